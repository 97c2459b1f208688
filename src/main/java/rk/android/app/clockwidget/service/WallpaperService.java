/*
 * Runs as a foreground service that refreshes every clock widget whenever the system reports a
 * wallpaper color change. onCreate registers the color listener and onStartCommand posts the
 * ongoing notification. onDestroy removes the listener so the manager keeps no reference to a
 * stopped service.
 */
package rk.android.app.clockwidget.service;

import android.app.PendingIntent;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import rk.android.app.clockwidget.BuildConfig;
import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.constants.Constants;
import rk.android.app.clockwidget.utils.WidgetUtils;

public class WallpaperService extends Service {

    boolean isRunning;
    WallpaperManager wallpaperManager;
    WallpaperManager.OnColorsChangedListener callback;

    public WallpaperService() {
        isRunning = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Tapping the notification opens the settings of this app's notification channel, where
        // the channel can be turned off.
        Intent notificationIntent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, BuildConfig.APPLICATION_ID)
                .putExtra(Settings.EXTRA_CHANNEL_ID, Constants.NOTIFICATION_CHANNEL);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, Constants.NOTIFICATION_CHANNEL)
                .setContentTitle(getString(R.string.permission_auto_title))
                .setContentText(getString(R.string.permission_auto_info))
                .setSmallIcon(R.drawable.ic_notificaiton)
                .setColor(getColor(R.color.lightPrimary))
                .setContentIntent(pendingIntent);
        startForeground(Constants.NOTIFICATION_ID, builder.build());
        // START_NOT_STICKY tells the system not to recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        callback = (colors, which) -> {
            // Callbacks arrive one at a time on the handler's thread, so the flag only blocks a
            // nested call made during refreshWidget itself.
            if (!isRunning) {
                isRunning = true;
                WidgetUtils.refreshWidget(getApplicationContext());
                isRunning = false;
            }
        };
        // A Handler built with no looper uses the current thread's looper, which in onCreate is
        // the main thread, so the callbacks run there.
        wallpaperManager.addOnColorsChangedListener(callback, new Handler());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wallpaperManager.removeOnColorsChangedListener(callback);
    }
}
