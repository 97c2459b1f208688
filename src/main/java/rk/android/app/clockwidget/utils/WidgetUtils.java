/*
 * Builds the RemoteViews of the analog clock widget and pushes it to placed instances. A
 * per-widget number from PreferenceManager selects the clock. Values up to 10 name a built-in type
 * drawn from resources through ClockUtils, and larger values name a saved CustomClock file drawn
 * from its Base64 images. addWidgetToHome writes that number before pinning or updating, and
 * refreshWidget, which WallpaperService calls, asks AnalogWidget to redraw every instance.
 */
package rk.android.app.clockwidget.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.RemoteViews;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.constants.Constants;
import rk.android.app.clockwidget.manager.PreferenceManager;
import rk.android.app.clockwidget.serialization.CustomClock;
import rk.android.app.clockwidget.serialization.SerializationTools;
import rk.android.app.clockwidget.widgets.AnalogWidget;

public class WidgetUtils {

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                     int widgetId) {
        PreferenceManager preferenceManager
                = new PreferenceManager(context);
        int clockType = preferenceManager
                .getClockType(widgetId);
        CustomClock clock = new CustomClock();
        // A stored 12 loads files/widgets/12, while a stored 3 draws built-in type 3, so only a
        // saved id above 10 is read back as a file. A failed load leaves clock null, and the
        // widget then gets only the layout defaults and the click action.
        if(clockType > 10){
            clock = SerializationTools.loadClock(context, String.valueOf(clockType));
        }
        else {
            clock.isDefault = true;
            clock.type = clockType;
        }
        RemoteViews remoteViews = getWidgetPreview(context, clock);
        appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }

    /**
     * Get Widget Preview of Custom Clock
     * @param context Context
     * @param clock Custom Clock
     * @return RemoteViews: Preview of Widget
     */
    public static RemoteViews getWidgetPreview(Context context, CustomClock clock) {
        RemoteViews remoteViews;
        // From Android 12 the same layout is always used; before that, the app's dark preference
        // picks between two layouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_analog);
        } else {
            if (new PreferenceManager(context).isDark()) {
                remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.widget_analog_dark);
            } else {
                remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.widget_analog);
            }
        }
        if (clock != null) {
            if (clock.isDefault) {
                ClockUtils clockUtils = new ClockUtils(context, clock.type);
                // Built-in types hold 1-based values in clock_type, so view i shows only when the
                // type's entry equals i + 1; an entry of 1 shows CLOCKS_IDs[0] and hides the rest.
                for (int i = 0; i < Constants.TOTAL_CLOCK_TYPES; i++) {
                    remoteViews.setViewVisibility(Constants.CLOCKS_IDs[i],
                            clockUtils.getClockVisibility(i + 1));
                }
                remoteViews.setImageViewResource(R.id.background, clockUtils.getClockDial());
                remoteViews.setViewVisibility(R.id.foreground,
                        clockUtils.hasForeground());
                remoteViews.setImageViewResource(R.id.foreground, clockUtils.getForeground());
                // Built-in dials are tinted in code only before Android 12, and the foreground
                // tint is skipped when the foreground is hidden.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    Colors colors = new Colors(context);
                    remoteViews.setInt(R.id.background, "setColorFilter", colors.background);
                    if (clockUtils.hasForeground() == View.VISIBLE) {
                        remoteViews.setInt(R.id.foreground, "setColorFilter", colors.foreground);
                    }
                }
            } else {
                Colors colors = new Colors(context);
                // Custom clocks draw their Base64 dial and foreground as bitmaps, always tinted,
                // with the foreground in the separate foreground2 view.
                remoteViews.setImageViewBitmap(R.id.background, Utils.getBitmap(clock.dial));
                remoteViews.setInt(R.id.background, "setColorFilter", colors.background);
                if (clock.hasForeground) {
                    remoteViews.setViewVisibility(R.id.foreground2, View.VISIBLE);
                    remoteViews.setImageViewBitmap(R.id.foreground2, Utils.getBitmap(clock.foreground));
                    remoteViews.setInt(R.id.foreground2, "setColorFilter", colors.foreground);
                } else {
                    remoteViews.setViewVisibility(R.id.foreground2, View.GONE);
                }
                // Here the stored type is itself the 0-based view index, so type 0 shows
                // CLOCKS_IDs[0] and hides every other clock view.
                for (int i = 0; i < Constants.TOTAL_CLOCK_TYPES; i++) {
                    if (clock.type == i) {
                        remoteViews.setViewVisibility(Constants.CLOCKS_IDs[i], View.VISIBLE);
                    } else {
                        remoteViews.setViewVisibility(Constants.CLOCKS_IDs[i], View.GONE);
                    }
                }
            }
        }
        // The click action is attached even when clock is null.
        remoteViews.setOnClickPendingIntent(R.id.rl_back, getWidgetIntent(context));
        return remoteViews;
    }

    /**
     * Get Intent for Clock Widget
     * Launches Alarm Activity
     * @param context Context
     * @return PendingIntent
     */
    public static PendingIntent getWidgetIntent(Context context) {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        // Each call uses the same request code and intent, so the system hands back one shared
        // PendingIntent for all widgets.
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Refresh Widget
     * Updates every widget instance
     * @param context Context
     */
    public static void refreshWidget(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(
                new ComponentName(context, AnalogWidget.class));
        Intent intent = new Intent(context, AnalogWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        // The explicit broadcast carries the ids of all placed instances, and it is sent even when
        // that array is empty.
        context.sendBroadcast(intent);
    }

    /**
     * Add Widget to Home Screen
     * Requests the launcher to pin the widget to Home Screen.
     * @param context Context
     * @param clock Custom Clock
     */
    public static void addWidgetToHome(Context context, CustomClock clock) {
        PreferenceManager preferenceManager = new PreferenceManager(context);
        if (clock.isDefault) {
            // Saved under key -1 because the new widget has no id until the launcher places it.
            // Built-in clocks store their type and custom ones their id, which is what
            // updateAppWidget reads back.
            preferenceManager.setClockType(-1, clock.type);
        } else {
            preferenceManager.setClockType(-1, clock.id);
        }
        ComponentName myProvider = new ComponentName(context, AnalogWidget.class);
        AppWidgetManager appWidgetManager = context.getSystemService(AppWidgetManager.class);
        // When pinning is unsupported, only the preference write above takes effect.
        if (appWidgetManager.isRequestPinAppWidgetSupported()) {
            // The package keeps the intent explicit, which a mutable PendingIntent needs from
            // Android 14.
            Intent pinnedWidgetCallbackIntent = new Intent(Constants.ACTION_WIDGET_CALLBACK)
                    .setPackage(context.getPackageName());
            PendingIntent successPendingIntent;
            // From Android 12 the callback PendingIntent must be mutable so the system can add the
            // new widget id to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                successPendingIntent = PendingIntent.getBroadcast(context, 0,
                        pinnedWidgetCallbackIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                successPendingIntent = PendingIntent.getBroadcast(context, 0,
                        pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            Bundle options = new Bundle();
            // The launcher shows this preview while the user confirms the pin.
            options.putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW,
                    getWidgetPreview(context, clock));
            appWidgetManager.requestPinAppWidget(myProvider, options,
                    successPendingIntent);
        }
    }

    /**
     * Create Widget with Type
     *
     * @param context     Context
     * @param clock       Custom Clock
     * @param appWidgetId widget id
     */
    public static Intent addWidgetToHome(Context context, CustomClock clock, int appWidgetId) {
        PreferenceManager preferenceManager = new PreferenceManager(context);
        if (clock.isDefault) {
            preferenceManager.setClockType(appWidgetId, clock.type);
        } else {
            preferenceManager.setClockType(appWidgetId, clock.id);
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Draws the choice at once under the real widget id, then returns an intent carrying that
        // id, the form a widget configuration result takes.
        updateAppWidget(context, appWidgetManager, appWidgetId);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return resultValue;
    }
}
