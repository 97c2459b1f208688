/*
 * Home-screen widget provider that redraws each analog widget through WidgetUtils.updateAppWidget
 * whenever the system requests an update or a widget's size options change. When widgets are
 * removed it drops each one's stored clock type from PreferenceManager.
 */
package rk.android.app.clockwidget.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import rk.android.app.clockwidget.manager.PreferenceManager;
import rk.android.app.clockwidget.utils.WidgetUtils;

public class AnalogWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id in the batch is redrawn separately; an empty array does nothing.
        for (int appWidgetId : appWidgetIds) {
            WidgetUtils.updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Rebuilds the widget after the superclass has handled the new options.
        WidgetUtils.updateAppWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgets) {
        PreferenceManager preferenceManager = new PreferenceManager(context);
        super.onDeleted(context, appWidgets);
        // Removes the clock type saved under each deleted id, so stored settings do not outlive
        // their widget.
        for (int appWidgetId : appWidgets) {
            preferenceManager.removeClockType(appWidgetId);
        }
    }

    /**
     * No setup is done when the first widget is added, nor cleanup when the last is removed.
     */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

}
