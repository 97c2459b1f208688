/*
 * Tests that WallpaperService runs in the foreground with its notification and redraws
 * AnalogWidget instances when the wallpaper colours change. The TestWallpaper shadow is installed
 * for the whole class. The change is raised by calling onWallpaperColorsChanged, by reflection, on
 * the object held in WallpaperManager's static sGlobals field, which is the object that dispatches
 * to registered listeners. The main looper is then idled so the callback and the widget update
 * run.
 */
package rk.android.app.clockwidget.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.clockwidget.TestClocks.app;
import static rk.android.app.clockwidget.TestClocks.shownClock;

import android.app.Notification;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.graphics.Color;
import android.os.Looper;
import android.os.UserHandle;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.TestWallpaper;
import rk.android.app.clockwidget.manager.PreferenceManager;
import rk.android.app.clockwidget.widgets.AnalogWidget;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestWallpaper.class)
public class WallpaperServiceTest {

    @Test
    public void runsInTheForegroundAndRefreshesEveryWidgetWhenTheWallpaperColoursChange() throws Exception {
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app()));
        int id = host.createWidget(AnalogWidget.class, R.layout.widget_analog);
        // Creating and then starting the service (flags 0, start id 1) runs the path that posts
        // the foreground notification.
        ServiceController<WallpaperService> service = Robolectric.buildService(WallpaperService.class).create().startCommand(0, 1);

        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The notification uses the "Wallpaper Service" channel and the auto permission title
        // string.
        assertEquals("Wallpaper Service", notification.getChannelId());
        assertEquals(app().getString(R.string.permission_auto_title),
                notification.extras.getString(Notification.EXTRA_TITLE));

        // The system reports a colour change to the listeners that WallpaperManager holds.
        new PreferenceManager(app()).setClockType(id, 3);
        // Type 3 is stored only now, so seeing its clock (clock 4, type plus one) proves a redraw
        // happened after the colour change.
        Field globals = WallpaperManager.class.getDeclaredField("sGlobals");
        globals.setAccessible(true);
        Object system = globals.get(null);
        // The arguments are the new colours, the wallpaper they belong to (system) and the current
        // user.
        system.getClass().getMethod("onWallpaperColorsChanged", WallpaperColors.class, int.class, int.class)
                .invoke(system, new WallpaperColors(Color.valueOf(Color.RED), null, null),
                        WallpaperManager.FLAG_SYSTEM, UserHandle.myUserId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, shownClock(host.getViewFor(id)));
        service.destroy();
    }
}
