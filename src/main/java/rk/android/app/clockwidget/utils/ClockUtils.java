/*
 * Looks up a built-in clock's layout variant, dial, foreground and title from parallel resource
 * arrays, each indexed by the type given to the constructor.
 */
package rk.android.app.clockwidget.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;

import rk.android.app.clockwidget.R;

public class ClockUtils {
    Resources resources;
    int type;

    public ClockUtils(Context context, int clockType) {
        resources = context.getResources();
        type = clockType;
    }

    public int getClockVisibility(int clockType) {
        int[] types = resources.getIntArray(R.array.clock_type);
        // Compares this type's array entry with the value asked for; if clock_type[type] is 2,
        // only getClockVisibility(2) returns VISIBLE.
        return types[type] == clockType ? View.VISIBLE : View.GONE;
    }

    public int hasForeground() {
        int[] types = resources.getIntArray(R.array.has_foreground);
        return types[type] != 0 ? View.VISIBLE : View.GONE;
    }

    public int getForeground() {
        TypedArray typedArray = resources.obtainTypedArray(R.array.clock_foreground);
        // The second argument is returned when the entry is not a resource reference, and recycle
        // must come after the id is read.
        int id = typedArray.getResourceId(type, R.drawable.clock_dial2_foreground);
        typedArray.recycle();
        return id;
    }

    public int getClockDial() {
        TypedArray typedArray = resources.obtainTypedArray(R.array.clock_dial);
        int id = typedArray.getResourceId(type, R.drawable.clock_dial1);
        typedArray.recycle();
        return id;
    }

    public String getClockName() {
        return resources.getStringArray(R.array.clock_titles)[type];
    }
}
