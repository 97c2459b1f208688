/*
 * Loads the clock list for the analog screen: the built-in clocks first, then the clocks saved
 * under a folder. Progress and the finished list are reported through iOnDataFetched.
 */
package rk.android.app.clockwidget.activity.analog.sync;

import android.content.res.Resources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.serialization.CustomClock;
import rk.android.app.clockwidget.serialization.SerializationTools;
import rk.android.app.clockwidget.utils.sync.BaseTask;

public class ClocksTask extends BaseTask {
    private final iOnDataFetched listener;
    Resources resources;
    File path;

    public ClocksTask(iOnDataFetched listener, Resources resources, File path) {
        this.listener = listener;
        this.resources = resources;
        this.path = path;
    }

    @Override
    public Object call() {
        final int[] clock_types = resources.getIntArray(R.array.clock_type);
        final List<CustomClock> clocks = new ArrayList<>();
        // Adds one default clock per entry of the clock_type array, with its type set to the
        // index, not the entry's value: three entries give types 0, 1 and 2. Defaults thus fill
        // positions 0 to n-1, ahead of the saved clocks.
        for (int i = 0; i < clock_types.length; i++) {
            CustomClock clock = new CustomClock();
            clock.type = i;
            clock.isDefault = true;
            clocks.add(clock);
        }
        clocks.addAll(SerializationTools.getClocks(path));
        return clocks;
    }

    @Override
    public void setUiForLoading() {
        listener.showProgressBar();
    }

    @Override
    public void setDataAfterLoading(Object result) {
        // The data is handed over before the progress bar is hidden.
        listener.setDataInPageWithResult(result);
        listener.hideProgressBar();
    }

    public interface iOnDataFetched {
        void showProgressBar();

        void setDataInPageWithResult(Object result);

        void hideProgressBar();
    }
}
