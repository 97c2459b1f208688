/*
 * Drives AnalogActivity, the clock list, which shows eight built-in clocks at positions 0 to 7 and
 * then the clocks saved under files/widgets. Loading runs on TaskRunner's background thread, so
 * open() builds the activity and polls until the adapter reaches the expected count; later reloads
 * are awaited the same way. The tests cover reloading, pinning a widget through the launcher and
 * the Receiver callback, the widget configure flow, opening the designer, deleting and sharing
 * saved clocks, and importing a serialized clock from a picked file.
 */
package rk.android.app.clockwidget.activity.analog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.clockwidget.TestClocks.app;
import static rk.android.app.clockwidget.TestClocks.clickToolbarBack;
import static rk.android.app.clockwidget.TestClocks.idleUntil;
import static rk.android.app.clockwidget.TestClocks.row;
import static rk.android.app.clockwidget.TestClocks.save;
import static rk.android.app.clockwidget.TestClocks.shownClock;
import static rk.android.app.clockwidget.TestClocks.widgetFile;
import static rk.android.app.clockwidget.TestClocks.write;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.activity.analog.adapter.ClockAdapter;
import rk.android.app.clockwidget.activity.analog.adapter.ClockViewHolder;
import rk.android.app.clockwidget.activity.design.DesignActivity;
import rk.android.app.clockwidget.manager.PreferenceManager;
import rk.android.app.clockwidget.serialization.CustomClock;
import rk.android.app.clockwidget.serialization.SerializationTools;
import rk.android.app.clockwidget.utils.Utils;
import rk.android.app.clockwidget.views.AnalogClockView;
import rk.android.app.clockwidget.widgets.AnalogWidget;

@RunWith(RobolectricTestRunner.class)
public class AnalogActivityTest {

    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app()));

    private static ClockAdapter adapter(Activity activity) {
        return (ClockAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter();
    }

    /** Starts the list and waits for TaskRunner to fill it with count clocks. */
    private static ActivityController<AnalogActivity> open(Intent intent, int count) throws Exception {
        ActivityController<AnalogActivity> controller = Robolectric.buildActivity(AnalogActivity.class, intent).setup();
        // Waits for an exact count. idleUntil gives up after 500 rounds of about 10 ms, so a list
        // that settles on any other count fails.
        idleUntil(() -> adapter(controller.get()).getItemCount() == count);
        return controller;
    }

    private static AnalogClockView clock(Activity activity, int position) {
        // row() scrolls and lays the list out first, since rows off screen have no view holder to
        // find.
        return (AnalogClockView) row(activity.findViewById(R.id.list), position);
    }

    @Test
    public void listsTheBuiltInClocksThenTheSavedOnesAndReloads() throws Exception {
        save("Mine", 0);
        // Nine rows means the eight built-ins plus the one saved clock, which comes after them at
        // position 8.
        AnalogActivity list = open(new Intent(app(), AnalogActivity.class), 9).get();
        for (int i = 0; i < 8; i++) {
            assertTrue(adapter(list).getItem(i).isDefault);
            assertEquals(i, adapter(list).getItem(i).type);
        }
        assertEquals("Mine", clock(list, 8).name.getText().toString());

        save("Second", 1);
        // Each reload re-reads the saved files: one more save makes 10 rows after the menu
        // refresh, and another makes 11 after a swipe.
        shadowOf(list).clickMenuItem(R.id.action_refresh);
        idleUntil(() -> adapter(list).getItemCount() == 10);

        save("Third", 2);
        // No swipe gesture is simulated. Instead, the listener is read from SwipeRefreshLayout's
        // private mListener field and called, so the test depends on that field's name. The check
        // after it shows that the spinner stops once loading ends.
        Field swipe = SwipeRefreshLayout.class.getDeclaredField("mListener");
        swipe.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) swipe.get(list.findViewById(R.id.swipeToRefresh))).onRefresh();
        idleUntil(() -> adapter(list).getItemCount() == 11);
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.swipeToRefresh)).isRefreshing());
    }

    @Test
    public void pickingAClockAsksTheLauncherToPinAWidgetThatTheReceiverDraws() throws Exception {
        // With pin support on, the shadow accepts the pin request. Idling the looper then delivers
        // the callback broadcast that the Receiver handles.
        host.setRequestPinAppWidgetSupported(true);
        AnalogActivity list = open(new Intent(app(), AnalogActivity.class), 8).get();
        clock(list, 3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        int[] ids = AppWidgetManager.getInstance(app()).getAppWidgetIds(new ComponentName(app(), AnalogWidget.class));
        assertEquals(1, ids.length);
        // Tapping position 3 leaves type 3 under -1, and the Receiver copies it to the new id.
        // shownClock counts from 1, so type 3 shows clock4.
        assertEquals(3, new PreferenceManager(app()).getClockType(ids[0]));
        assertEquals(4, shownClock(host.getViewFor(ids[0])));
        // Android 14 refuses a mutable callback whose intent names no package.
        assertNotNull(PendingIntent.getBroadcast(app(), 0, new Intent("action.widget.callback")
                .setPackage(app().getPackageName()), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
    }

    @Test
    public void configuringAWidgetDrawsItAndReturnsItsIdOrCancels() throws Exception {
        int id = host.createWidget(AnalogWidget.class, R.layout.widget_analog);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app(), AnalogActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        AnalogActivity list = open(configure, 8).get();
        clock(list, 3).performClick();
        ShadowActivity shadow = shadowOf(list);
        // In configure mode a pick answers the launcher instead of pinning a widget. The result is
        // RESULT_OK with the same id, the activity finishes, and the widget is drawn with clock4
        // for position 3.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(id, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(list.isFinishing());
        assertEquals(4, shownClock(host.getViewFor(id)));

        AnalogActivity back = open(configure, 8).get();
        // Leaving through the toolbar's back button answers RESULT_CANCELED instead.
        clickToolbarBack(back);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());
    }

    @Test
    public void fabOpensTheDesigner() throws Exception {
        AnalogActivity list = open(new Intent(app(), AnalogActivity.class), 8).get();
        list.findViewById(R.id.fab).performClick();
        assertEquals(DesignActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingRemovesTheFileAndTheRightRowEvenAfterAnEarlierRemoval() throws Exception {
        save("First", 0);
        save("Second", 1);
        save("Third", 2);
        AnalogActivity list = open(new Intent(app(), AnalogActivity.class), 11).get();
        CustomClock first = adapter(list).getItem(8);
        CustomClock middle = adapter(list).getItem(9);
        CustomClock last = adapter(list).getItem(10);
        // Bound before the first removal, so its bound position goes stale.
        View middleDelete = clock(list, 9).delete;

        // This removal shifts the list, so position 9 now holds last. The middle button was bound
        // at position 9, so deleting middle rather than last shows that delete acts on the clock
        // the row now shows.
        clock(list, 8).delete.performClick();
        assertFalse(widgetFile(first.id).exists());
        middleDelete.performClick();
        assertFalse(widgetFile(middle.id).exists());
        assertTrue(widgetFile(last.id).exists());
        // Removing two of eleven leaves 9 rows, with last moved up to position 8.
        assertEquals(9, adapter(list).getItemCount());
        assertEquals(last.title, adapter(list).getItem(8).title);
    }

    @Test
    public void sharingOffersTheClockFileThroughTheFileProvider() throws Exception {
        save("My Clock", 2);
        AnalogActivity list = open(new Intent(app(), AnalogActivity.class), 9).get();
        clock(list, 8).share.performClick();

        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The title My Clock becomes the file name my_clock.clock in files/temp, served under the
        // provider's temp path. Reading the URI back gives the same title.
        assertEquals("content://rk.android.app.clockwidget.provider/temp/my_clock.clock", uri.toString());
        assertEquals("My Clock", SerializationTools.receiveClock(app(), uri).title);
        assertTrue(new File(app().getFilesDir(), "temp/my_clock.clock").exists());

        // The same row, recycled for a built-in clock, offers no share.
        RecyclerView rows = list.findViewById(R.id.list);
        ClockViewHolder holder = (ClockViewHolder) rows.getChildViewHolder(clock(list, 8));
        // Rebinding the holder to position 0, a built-in clock, must hide the share button that
        // the saved clock had made visible.
        adapter(list).onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.clock.share.getVisibility());
    }

    @Test
    public void importReadsThePickedFileSavesAndListsItOrShowsAnError() throws Exception {
        CustomClock shared = Utils.getDefaultClock(app());
        shared.title = "Shared";
        // Writes two serialized files to the cache: a real CustomClock, and a String that the
        // import must reject.
        File clockFile = write("shared.clock", shared);
        File notAClock = write("other.clock", "not a clock");

        ActivityController<AnalogActivity> controller = open(new Intent(app(), AnalogActivity.class), 8);
        AnalogActivity list = controller.get();
        shadowOf(list).clickMenuItem(R.id.action_import);
        Intent picker = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());

        // The picker results arrive while the activity is paused, as they would while the picker
        // is on top.
        controller.pause();
        shadowOf(list).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAClock)));
        assertEquals(app().getString(R.string.toast_error), ShadowToast.getTextOfLatestToast());
        // A failed import leaves no clock file under id 101, the id that the successful import
        // below is saved under.
        assertFalse(widgetFile(101).exists());

        shadowOf(list).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clockFile)));
        assertEquals(app().getString(R.string.toast_import), ShadowToast.getTextOfLatestToast());
        controller.resume();
        idleUntil(() -> adapter(list).getItemCount() == 9);
        assertEquals("Shared", adapter(list).getItem(8).title);
        assertTrue(widgetFile(101).exists());
    }
}
