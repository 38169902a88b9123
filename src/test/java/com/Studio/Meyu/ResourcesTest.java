/*
 * Checks, under Robolectric, that the generated R class, the merged manifest and the packaged
 * resources agree with each other. Each test reads real values through the application context and
 * its PackageManager rather than mocks. The first test walks every R id reflectively. The others
 * probe specific entries: the manifest label and metadata, the permission, styleable indexes,
 * colour state lists, the notification layout and the themes. The tests share no state beyond the
 * two fields and can run in any order.
 */
package com.Studio.Meyu;

import static android.R.attr.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.*;
import android.content.res.*;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * JUnit builds a fresh instance for each test, so these are read after Robolectric has set up
     * the application for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    @Test
    public void everyIdOfRNamesItsOwnResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // Skipped because R.styleable holds int[] arrays and attribute indexes, not resource
            // ids, so getInt would fail or compare meaningless values.
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), app.getResources().getResourceTypeName(id));
                // Resource names may contain dots that become underscores in R field names, such
                // as the style read later as R.style.Theme_IAPTheme.
                assertEquals(field.getName(), app.getResources().getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void appStartsFromTheManifest() throws Exception {
        ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals("com.Studio.Meyu", app.getPackageName());
        assertEquals(app.getString(R.string.app_name), info.loadLabel(pm).toString());
        // Bundle.getInt returns 0 for a missing key, so a manifest without this metadata fails
        // unless the integer resource is also 0.
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void appDefinesAndRequestsItsC2dPermission() throws Exception {
        // Signature protection limits holders to apps signed with the same certificate, and the
        // second check shows the app also requests the permission it defines.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).getProtection());
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
    }

    @Test
    public void viewAttributesReadAtTheirStyleableIndex() {
        AttributeSet set = Robolectric.buildAttributeSet().addAttribute(R.attr.buttonSize, "wide").addAttribute(R.attr.colorScheme, "auto")
                .addAttribute(R.attr.scopeUris, "email").addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.imageAspectRatio, "1.5").addAttribute(R.attr.circleCrop, "true")
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adSizes, "BANNER,SMART").addAttribute(R.attr.adUnitId, "unit").build();
        // One attribute set feeds three styleables, and each TypedArray picks only its own
        // attributes by index. The enum names are expected to resolve to numbers, for example
        // "wide" to 1 and "auto" to 2.
        TypedArray a = app.obtainStyledAttributes(set, R.styleable.SignInButton);
        assertEquals(1, a.getInt(R.styleable.SignInButton_buttonSize, 0));
        assertEquals(2, a.getInt(R.styleable.SignInButton_colorScheme, 0));
        assertEquals("email", a.getString(R.styleable.SignInButton_scopeUris));
        a = app.obtainStyledAttributes(set, R.styleable.LoadingImageView);
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        a = app.obtainStyledAttributes(set, R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("BANNER,SMART", a.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
    }

    @Test
    public void signInTextColoursFollowTheButtonState() throws Exception {
        String[] names = {"_pressed", "_focused", "_disabled", "_default"};
        // Index i pairs each colour suffix with a state set. The empty set lacks state_enabled and
        // is expected to give the disabled colour, while {state_enabled} alone is expected to fall
        // through to the default entry.
        int[][] states = {{state_pressed}, {state_focused}, {}, {state_enabled}};
        for (String list : new String[] {"common_google_signin_btn_text_dark", "common_google_signin_btn_text_light"}) {
            ColorStateList colors = app.getColorStateList(R.color.class.getField(list).getInt(null));
            for (int i = 0; i < 4; i++) {
                int color = app.getColor(R.color.class.getField(list + names[i]).getInt(null));
                // The fallback 0 would only pass if the expected colour were itself 0.
                assertEquals(color, colors.getColorForState(states[i], 0));
            }
        }
        assertTrue(app.getColorStateList(R.color.common_google_signin_btn_tint).isStateful());
    }

    @Test
    public void backgroundImageNotificationShowsItsTexts() throws Exception {
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.onesignal_bgimage_notif_layout);
        views.setTextViewText(R.id.os_bgimage_notif_title, "Title");
        views.setTextViewText(R.id.os_bgimage_notif_body, "Body");
        views.setImageViewResource(R.id.os_bgimage_notif_bgimage, R.drawable.app_banner);
        // apply inflates the layout and replays the queued setter actions. The FrameLayout only
        // supplies layout parameters; the result is never attached.
        View shown = views.apply(app, new FrameLayout(app));
        assertEquals("Title", ((TextView) shown.findViewById(R.id.os_bgimage_notif_title)).getText().toString());
        assertEquals("Body", ((TextView) shown.findViewById(R.id.os_bgimage_notif_body)).getText().toString());
        assertNotNull(((ImageView) shown.findViewById(R.id.os_bgimage_notif_bgimage)).getDrawable());
        assertNotNull(app.getDrawable(R.drawable.ic_stat_onesignal_default));
        assertNotNull(app.getDrawable(R.drawable.ic_onesignal_large_icon_default));
        assertNotNull(app.getDrawable(R.drawable.ic_os_notification_fallback_white_24dp));
        // Opening throws if the raw resource is missing, so closing it at once is enough to prove
        // it exists.
        app.getResources().openRawResource(R.raw.notification).close();
    }

    @Test
    public void themesSetTheirWindows() {
        TypedArray unity = new ContextThemeWrapper(app, R.style.UnityThemeSelector).obtainStyledAttributes(new int[] {windowNoTitle, windowFullscreen});
        // The default false makes a theme that leaves either attribute unset fail.
        assertTrue(unity.getBoolean(0, false) && unity.getBoolean(1, false));
        TypedArray iap = new ContextThemeWrapper(app, R.style.Theme_IAPTheme).obtainStyledAttributes(new int[] {windowIsTranslucent});
        assertTrue(iap.getBoolean(0, false));
    }
}
