/*
 * Chooses two tint colors for the clock widget from MonetColors and keeps them in public fields
 * that callers read as color filters.
 */
package rk.android.app.clockwidget.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import rk.android.app.clockwidget.manager.PreferenceManager;
import rk.android.app.clockwidget.utils.monet.MonetColors;

public class Colors {

    public int background;
    public int foreground;
    Context context;
    MonetColors monetColors;

    public Colors(Context context) {
        this.context = context;
        monetColors = new MonetColors(context);
        // Below Android 12 the dark choice comes from the app preference; from 12 on it follows
        // the system night mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (new PreferenceManager(context).isDark()) {
                background = monetColors.accent2_800();
                foreground = monetColors.accent2_600();
            } else {
                background = monetColors.accent1_50();
                foreground = monetColors.accent1_100();
            }
        } else {
            int currentNightMode = this.context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                background = monetColors.accent2_800();
                foreground = monetColors.accent2_600();
            } else {
                background = monetColors.accent1_50();
                // The light foreground differs by version, accent1_100 in the older branch and
                // accent1_200 here, while the dark pair is the same in both.
                foreground = monetColors.accent1_200();
            }
        }
    }
}
