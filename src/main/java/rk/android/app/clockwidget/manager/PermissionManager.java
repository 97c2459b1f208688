/*
 * Checks whether the app holds the permission to read external storage and reports the answer
 * either as a boolean or through a callback. checkPermission calls exactly one of the listener's
 * two methods, synchronously, before it returns.
 */
package rk.android.app.clockwidget.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionManager {
    public static final int READ_EXTERNAL_STORAGE_CODE = 101;

    /**
     * True whenever the permission is anything other than granted, denied included.
     */
    private static boolean shouldAskPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static void checkPermission(Context context, PermissionAskListener listener) {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;

        if (shouldAskPermission(context, permission)) {
            listener.onNeedPermission();
        } else {
            listener.onPermissionGranted();
        }
    }

    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public interface PermissionAskListener {
        void onNeedPermission();

        void onPermissionGranted();
    }
}
