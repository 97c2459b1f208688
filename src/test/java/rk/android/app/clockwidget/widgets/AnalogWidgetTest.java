/*
 * Tests AnalogWidget drawing through the ShadowAppWidgetManager host. A widget's clock comes from
 * the type PreferenceManager stores for its id, it redraws when its options change, and a click
 * starts ACTION_SHOW_ALARMS. shownClock reports which of clock1..clock5 is showing. Built-in types
 * 1 and 4 show clock 2 and 5, a saved clock of style 3 shows clock 4 with the foreground2 layer,
 * and a missing saved file leaves all five visible. Deleting one widget removes only that widget's
 * stored type.
 */
package rk.android.app.clockwidget.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.clockwidget.TestClocks.app;
import static rk.android.app.clockwidget.TestClocks.save;
import static rk.android.app.clockwidget.TestClocks.shownClock;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.manager.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class AnalogWidgetTest {

    /**
     * The five clock views of widget_analog, checked together when no clock was chosen.
     */
    private static final int[] CLOCKS = {R.id.clock1, R.id.clock2, R.id.clock3, R.id.clock4, R.id.clock5};

    private final AppWidgetManager manager = AppWidgetManager.getInstance(app());
    private final ShadowAppWidgetManager host = shadowOf(manager);
    private final PreferenceManager preferences = new PreferenceManager(app());

    /** Checks which of clock1..clock5 shows and which foreground layer a widget shows. */
    private static void assertShows(View widget, int clock, int foregroundId, int foreground) {
        assertEquals(clock, shownClock(widget));
        assertEquals(foreground, widget.findViewById(foregroundId).getVisibility());
    }

    @Test
    public void drawsBuiltInAndSavedClocksRedrawsOnResizeAndOpensAlarms() {
        // Views are rebuilt on each update, so visibility set by an earlier draw cannot carry over
        // into the next check.
        host.setAlwaysRecreateViewsDuringUpdate(true);
        int id = host.createWidget(AnalogWidget.class, R.layout.widget_analog);
        // No stored clock: built-in type 1, whose clock_type is 2 and has no foreground.
        assertShows(host.getViewFor(id), 2, R.id.foreground, View.GONE);

        preferences.setClockType(id, 4);
        // An empty options bundle is enough; the options-changed callback is what triggers the
        // redraw.
        manager.updateAppWidgetOptions(id, new Bundle());
        assertShows(host.getViewFor(id), 5, R.id.foreground, View.VISIBLE);

        // save gives a stored clock of style 3, whose id is then used as the widget's type.
        preferences.setClockType(id, save("Mine", 3).id);
        manager.updateAppWidgetOptions(id, new Bundle());
        View widget = host.getViewFor(id);
        assertShows(widget, 4, R.id.foreground2, View.VISIBLE);
        // A saved clock also sets the background image drawable.
        assertTrue(((ImageView) widget.findViewById(R.id.background)).getDrawable() != null);

        widget.performClick();
        Intent alarms = shadowOf(app()).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, alarms.getAction());
    }

    @Test
    public void aSavedClockWhoseFileIsGoneKeepsOnlyItsLayoutAndClickAction() {
        host.setAlwaysRecreateViewsDuringUpdate(true);
        int id = host.createWidget(AnalogWidget.class, R.layout.widget_analog);
        // 150 names no saved file. Drawing then leaves all five layout clocks as they are, but the
        // click action still works.
        preferences.setClockType(id, 150);
        manager.updateAppWidgetOptions(id, new Bundle());
        View widget = host.getViewFor(id);
        for (int clock : CLOCKS) {
            assertEquals(View.VISIBLE, widget.findViewById(clock).getVisibility());
        }
        widget.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(app()).getNextStartedActivity().getAction());
    }

    @Test
    public void deletingAWidgetForgetsItsClock() {
        int id = host.createWidget(AnalogWidget.class, R.layout.widget_analog);
        int other = host.createWidget(AnalogWidget.class, R.layout.widget_analog);
        preferences.setClockType(id, 5);
        preferences.setClockType(other, 6);
        // The deleted broadcast is sent straight to AnalogWidget with one widget id, and it needs
        // an idle to be delivered.
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(new ComponentName(app(), AnalogWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // The stored type is keyed by the widget id as a string in the
        // "PREFERENCES_CUSTOMISATIONS" preferences.
        assertFalse(app().getSharedPreferences("PREFERENCES_CUSTOMISATIONS", 0).contains(String.valueOf(id)));
        // The other widget's type, 6, survives the deletion.
        assertEquals(6, preferences.getClockType(other));
    }
}
