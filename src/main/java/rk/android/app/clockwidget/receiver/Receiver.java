package rk.android.app.clockwidget.receiver;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import rk.android.app.clockwidget.manager.PreferenceManager;
import rk.android.app.clockwidget.utils.WidgetUtils;

/**
 * Answers "action.widget.callback", the callback that WidgetUtils.addWidgetToHome hands the
 * launcher when it asks to pin a widget. The launcher adds the new widget's id; that widget gets
 * the clock stored under -1 and is drawn at once.
 */
public class Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        PreferenceManager preferenceManager = new PreferenceManager(context);
        preferenceManager.setClockType(appWidgetId, preferenceManager.getClockType(-1));
        WidgetUtils.updateAppWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
    }
}
