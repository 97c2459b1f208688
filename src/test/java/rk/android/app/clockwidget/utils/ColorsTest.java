/*
 * Tests Colors, which picks a background and a foreground tint. With the default SDK it reads
 * system accent resources: accent1_50 and accent1_200 by day, accent2_800 and accent2_600 at
 * night. With SDK_INT forced to 30 it builds the tones from MonetColors on a wallpaper hue. That
 * hue comes from the wallpaper colours when TestWallpaper supplies them, and otherwise from the
 * image colour. The same background reaches the DesignActivity preview as an image tint and a
 * widget's background as an SRC_ATOP colour filter.
 */
package rk.android.app.clockwidget.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.clockwidget.TestClocks.app;
import static rk.android.app.clockwidget.TestClocks.save;

import android.Manifest;
import android.app.WallpaperColors;
import android.appwidget.AppWidgetManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.TestWallpaper;
import rk.android.app.clockwidget.activity.design.DesignActivity;
import rk.android.app.clockwidget.manager.PreferenceManager;
import rk.android.app.clockwidget.utils.monet.MonetColors;
import rk.android.app.clockwidget.views.AnalogClockView;
import rk.android.app.clockwidget.widgets.AnalogWidget;

@RunWith(RobolectricTestRunner.class)
public class ColorsTest {

    @Test
    public void previewsAndWidgetsAreTintedFromTheSystemPalette() {
        int background = app().getColor(android.R.color.system_accent1_50);
        Colors colors = new Colors(app());
        assertEquals(background, colors.background);
        assertEquals(app().getColor(android.R.color.system_accent1_200), colors.foreground);

        AnalogClockView preview = Robolectric.buildActivity(DesignActivity.class).setup().get().findViewById(R.id.analog_clock);
        assertEquals(background, preview.background.getImageTintList().getDefaultColor());

        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app()));
        int id = host.createWidget(AnalogWidget.class, R.layout.widget_analog);
        // The widget is pointed at a saved clock, and the empty options update triggers the redraw
        // that applies the tint.
        new PreferenceManager(app()).setClockType(id, save("Mine", 0).id);
        AppWidgetManager.getInstance(app()).updateAppWidgetOptions(id, new Bundle());
        // PorterDuffColorFilter equality compares colour and mode, so this checks both.
        assertEquals(new PorterDuffColorFilter(background, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) host.getViewFor(id).findViewById(R.id.background)).getColorFilter());
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeTakesTheDarkTones() {
        Colors colors = new Colors(app());
        assertEquals(app().getColor(android.R.color.system_accent2_800), colors.background);
        assertEquals(app().getColor(android.R.color.system_accent2_600), colors.foreground);
    }

    @Test
    @Config(shadows = TestWallpaper.class)
    public void beforeAndroid12TheHueComesFromTheWallpaperColoursElseFromItsImage() {
        // Forcing SDK_INT to 30 sends Colors down the path that works without system accent
        // resources.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        TestWallpaper.colors = new WallpaperColors(Color.valueOf(Color.BLUE), null, null);
        // The image is green while the wallpaper colours are blue; blue tones win, so the colours
        // take precedence.
        TestWallpaper.image = Color.GREEN;
        MonetColors blue = new MonetColors(Color.BLUE, Color.BLUE, Color.BLUE);
        Colors colors = new Colors(app());
        assertEquals(blue.accent1_50(), colors.background);
        // In light mode this path uses accent1_100 for the foreground, unlike accent1_200 from the
        // system palette.
        assertEquals(blue.accent1_100(), colors.foreground);

        TestWallpaper.colors = null;
        // With no wallpaper colours, the hue comes from the image, read here with storage
        // permission granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The app's dark option alone switches to the accent2 dark tones, with no night qualifier.
        new PreferenceManager(app()).setOptionDark(true);
        MonetColors green = new MonetColors(Color.GREEN, Color.GREEN, Color.GREEN);
        colors = new Colors(app());
        assertEquals(green.accent2_800(), colors.background);
        assertEquals(green.accent2_600(), colors.foreground);
    }
}
