package rk.android.app.clockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import rk.android.app.clockwidget.serialization.CustomClock;
import rk.android.app.clockwidget.serialization.SerializationTools;
import rk.android.app.clockwidget.utils.Utils;

/** What the tests share: saved clocks, files, and waiting for the app's background work. */
public final class TestClocks {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Saves a clock as DesignActivity does; its id is its file name under files/widgets/. */
    public static CustomClock save(String title, int type) {
        CustomClock clock = Utils.getDefaultClock(app());
        clock.title = title;
        clock.type = type;
        SerializationTools.saveClock(clock, app());
        return clock;
    }

    public static File widgetFile(int id) {
        return new File(app().getFilesDir(), "widgets/" + id);
    }

    /** Serializes an object into a file in the cache, as another app would hand one over. */
    public static File write(String name, Object object) throws IOException {
        File file = new File(app().getCacheDir(), name);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        }
        return file;
    }

    /** Runs the main looper until done holds, giving TaskRunner's background thread time. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The only clock of clock1..clock5 that a widget or preview shows; the others are gone. */
    public static int shownClock(View widget) {
        int shown = -1;
        int[] ids = {R.id.clock1, R.id.clock2, R.id.clock3, R.id.clock4, R.id.clock5};
        for (int i = 0; i < ids.length; i++) {
            int visibility = widget.findViewById(ids[i]).getVisibility();
            if (visibility == View.VISIBLE) {
                assertEquals(-1, shown);
                shown = i + 1;
            } else {
                assertEquals(View.GONE, visibility);
            }
        }
        return shown;
    }

    /** Taps the navigation (back) button of an activity's toolbar. */
    public static void clickToolbarBack(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Lays a list out around a position and returns that row. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
