/*
 * Holds app-wide keys, action strings and tables of layout ids and drawable resources shared by
 * the widget screens. The scalar keys are final, while the resource tables and TOTAL_CLOCK_TYPES
 * are not. The resource tables are plain static arrays indexed by position. TOTAL_CLOCK_TYPES is
 * filled in the static block from the length of CLOCKS_IDs.
 */
package rk.android.app.clockwidget.constants;

import rk.android.app.clockwidget.R;

public class Constants {

    public static final String SHARED_PREFERENCE_NAME = "PREFERENCES_CUSTOMISATIONS";


    public static final String EXTRA_WIDGET_ID = "widget.id";
    public static final String EXTRA_IMPORT = "import";

    public static final String ACTION_WIDGET_CALLBACK = "action.widget.callback";


    public static final int TOOLBAR_DEFAULT_ELEVATION = 0;
    public static final int TOOLBAR_SCROLL_ELEVATION = 8;
    /**
     * A negative direction as taken by View.canScrollVertically, where -1 asks whether the view
     * can still scroll up.
     */
    public static final int SCROLL_DIRECTION_UP = -1;

    /**
     * Not final because it is assigned in the static block below. With five ids in CLOCKS_IDs it
     * ends up as 5.
     */
    public static int TOTAL_CLOCK_TYPES;

    public static final int CLOCK_COUNT = 8;

    public static int CLOCKS_IDs[] = new int[]{
            R.id.clock1,
            R.id.clock2,
            R.id.clock3,
            R.id.clock4,
            R.id.clock5
    };

    static {
        // Static initializers run in source order, so this runs after CLOCKS_IDs is built. Adding
        // an id to that array raises the count with no other change.
        TOTAL_CLOCK_TYPES = CLOCKS_IDs.length;
    }


    public static int CLOCK_DIALS[] = new int[]{
            R.drawable.clock_dial1,
            R.drawable.clock_dial2,
            R.drawable.clock_dial3,
            R.drawable.clock_dial4,
            R.drawable.clock_dial5,
            R.drawable.clock_dial6
    };

    public static int CLOCK_FOREGROUND[] = new int[]{
            R.drawable.clock_dial2_foreground,
            R.drawable.clock_dial5_foreground,
            R.drawable.clock_dial6_foreground,
            R.drawable.clock_dial7_foreground,
            R.drawable.foreground_avengers,
            R.drawable.foreground_spiderman,
            R.drawable.foreground_batman,
            R.drawable.foreground_flash,
            R.drawable.foreground_capshield,
            R.drawable.foreground_hydra,
            R.drawable.foreground_ironman,
            R.drawable.foreground_superman
    };


    public static int CLOCK_HOURS[] = new int[]{
            R.drawable.clock_hour1,
            R.drawable.clock_hour2,
            R.drawable.clock_hour3,
    };

    /**
     * DialAdapter indexes this table by list position in hands mode, so its length of three bounds
     * how many hand choices that list can show.
     */
    public static int CLOCK_MINUTES[] = new int[]{
            R.drawable.clock_minute1,
            R.drawable.clock_minute2,
            R.drawable.clock_minute2,
    };

    public static final String LINK_TWITTER = "https://social.example/clockdesigner";
    public static final String LINK_TELEGRAM = "https://messenger.example/clock_channel";

    public static final String NOTIFICATION_CHANNEL = "Wallpaper Service";
    public static final int NOTIFICATION_ID = 101;


    //dialogs and fragments
    public static final String OPTIONS_DIALOG_TAG = "options.tag";


    /**
     * The platform's action string for opening the system list of alarms.
     */
    public static final String ALARM_ACTION = "android.intent.action.SHOW_ALARMS";

}
