/*
 * On releases older than Android 12 (API level S), registers a low-importance notification channel
 * at process start, under the channel id from Constants and using the auto-permission title and
 * info strings; on newer releases no channel is created.
 */
package rk.android.app.clockwidget;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import rk.android.app.clockwidget.constants.Constants;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Only below API level S; this matches HomeActivity, which hides the refresh option and
        // does not touch WallpaperService from S onward.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            NotificationChannel channel = new NotificationChannel(Constants.NOTIFICATION_CHANNEL, getString(R.string.permission_auto_title), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(getString(R.string.permission_auto_info));
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
