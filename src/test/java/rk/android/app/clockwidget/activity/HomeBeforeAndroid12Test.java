/*
 * Runs HomeActivity with Build.VERSION.SDK_INT forced to 30 and the wallpaper shadow in place,
 * covering the options the app keeps for Android 11 and lower. These are the dark option, which
 * recolours the preview and every placed widget; the refresh option, which starts or stops
 * WallpaperService; and the storage permission flow taken when the system reports no wallpaper
 * colours. The forced value changes only what code reads from SDK_INT; the framework underneath
 * stays at Robolectric's own SDK.
 */
package rk.android.app.clockwidget.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.clockwidget.TestClocks.app;
import static rk.android.app.clockwidget.activity.HomeActivityTest.launch;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.WallpaperColors;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.TestWallpaper;
import rk.android.app.clockwidget.manager.PreferenceManager;
import rk.android.app.clockwidget.service.WallpaperService;
import rk.android.app.clockwidget.utils.Colors;
import rk.android.app.clockwidget.views.AnalogClockView;
import rk.android.app.clockwidget.widgets.AnalogWidget;

/** The home screen's jobs that run only below Android 12. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestWallpaper.class)
public class HomeBeforeAndroid12Test {

    @Before
    public void onAndroid11WithWallpaperColours() {
        // This is set before each test but after Robolectric has created the application, so the
        // application's onCreate still saw the real SDK.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        // A non-null colour set takes the path that needs no permission; the third test clears it
        // to reach the permission dialog.
        TestWallpaper.colors = new WallpaperColors(Color.valueOf(Color.RED), null, null);
    }

    private static String startedService() {
        // Pops the next started service and throws NullPointerException if none was started, so a
        // bare call also asserts that one was.
        return shadowOf(app()).getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void darkRowStoresTheOptionRecoloursThePreviewAndRedrawsEveryWidget() {
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app()));
        // A widget placed before launch shows that a dark toggle redraws the existing widgets, not
        // only the preview.
        int id = host.createWidget(AnalogWidget.class, R.layout.widget_analog);
        HomeActivity home = launch();
        AnalogClockView preview = home.findViewById(R.id.analog_clock);
        int light = preview.background.getImageTintList().getDefaultColor();

        home.findViewById(R.id.custom_dark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new PreferenceManager(app()).isDark());
        // Dark mode gives the widget root this colour drawable. Turning it off removes the
        // background, so getBackground returns null.
        assertEquals(0xCC212121, ((ColorDrawable) host.getViewFor(id).getBackground()).getColor());
        int dark = preview.background.getImageTintList().getDefaultColor();
        assertEquals(new Colors(app()).background, dark);
        assertTrue(light != dark);

        home.findViewById(R.id.custom_dark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new PreferenceManager(app()).isDark());
        assertNull(host.getViewFor(id).getBackground());
    }

    @Test
    public void refreshRowStartsAndStopsTheWallpaperService() {
        // Calls onCreate again now that SDK_INT reads 30, since the first call ran before @Before;
        // the channel check shows that the pre-12 setup ran.
        app().onCreate();
        assertEquals(app().getString(R.string.permission_auto_title), app().getSystemService(NotificationManager.class)
                .getNotificationChannel("Wallpaper Service").getName());
        HomeActivity home = launch();
        // Auto refresh starts enabled, so launching starts the service. One tap turns the option
        // off and stops the service, and a second tap starts it again.
        assertEquals(WallpaperService.class.getName(), startedService());

        home.findViewById(R.id.custom_refresh).performClick();
        assertFalse(new PreferenceManager(app()).isRefreshAuto());
        assertEquals(WallpaperService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        home.findViewById(R.id.custom_refresh).performClick();
        assertEquals(WallpaperService.class.getName(), startedService());
    }

    @Test
    public void withoutWallpaperColoursHomeAsksForStorageThenOpensSettingsOrRunsTheSetup() {
        TestWallpaper.colors = null;
        HomeActivity home = launch();
        // Consumes the start made at launch, so the check after the grant sees a new start.
        startedService();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.button_ok);
        assertEquals(app().getString(R.string.permission_info),
                ((TextView) ((ViewGroup) ok.getParent()).getChildAt(0)).getText().toString());
        ok.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);

        // A denial shows a toast and sends the user to this app's details screen in Settings,
        // addressed by a package: URI.
        home.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app().getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());

        // The grant is recorded before the callback runs, so any permission check the activity
        // makes then also sees it as granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(WallpaperService.class.getName(), startedService());
    }
}
