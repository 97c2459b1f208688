package rk.android.app.clockwidget;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the phone's wallpaper. Robolectric 4.18.1's own WallpaperManager shadow names a
 * class of Android 16 and cannot load at SDK 35; this one takes its place, so the framework's
 * WallpaperManager runs, with the colours and the image that a test sets. The values are static,
 * so a test that reads them sets them first.
 */
@Implements(WallpaperManager.class)
public class TestWallpaper {

    /** What the system reports as the wallpaper's colours; null when it gives none. */
    public static WallpaperColors colors;
    /** The one colour of the wallpaper image. */
    public static int image;

    @Implementation
    protected WallpaperColors getWallpaperColors(int which) {
        return colors;
    }

    @Implementation
    protected Drawable getDrawable() {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(image);
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
    }
}
