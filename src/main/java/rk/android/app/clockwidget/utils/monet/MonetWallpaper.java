/*
 * Renders the current wallpaper into a bitmap, or the app's launcher icon when permissions are
 * missing. It runs a Palette over that bitmap once in the constructor and exposes three seed
 * colors from it. Each color getter tries the swatches in its own order and ends in a fixed color,
 * so callers always get a value.
 */
package rk.android.app.clockwidget.utils.monet;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.palette.graphics.Palette;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.manager.PermissionManager;

public class MonetWallpaper {

    /**
     * Passed as the Palette default and read back as "no swatch"; a swatch whose color is exactly
     * -1, opaque white, is therefore skipped like a missing one.
     */
    private static final int DEF_COLOR = -1;

    Palette palette;

    public MonetWallpaper(Context context) {
        // Palette generation runs synchronously on the calling thread.
        palette = Palette.from(getBitmap(getWallpaper(context))).generate();
    }

    public static Drawable getWallpaper(Context context){
        // Both PermissionManager.hasPermission and READ_EXTERNAL_STORAGE must pass before the
        // wallpaper drawable is read; otherwise the launcher icon is used.
        if(PermissionManager.hasPermission(context)){
            WallpaperManager manager = WallpaperManager.getInstance(context);
            if(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED){
                return manager.getDrawable();
            }
        }
        return ResourcesCompat.getDrawable(context.getResources(),
                R.mipmap.ic_launcher, context.getTheme());
    }

    public static Bitmap getBitmap(Drawable drawable){
        // Draws at the drawable's intrinsic size; createBitmap throws when width or height is zero
        // or negative, as for drawables without an intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Tries dominant, then vibrant, then muted, then fixed blue.
     */
    public int dominant_color(){
        int result = palette.getDominantColor(DEF_COLOR);
        if(result != DEF_COLOR)
            return result;
        result = palette.getVibrantColor(DEF_COLOR);
        if(result != DEF_COLOR)
            return result;
        result = palette.getMutedColor(DEF_COLOR);
        if(result != DEF_COLOR)
            return result;
        return Color.BLUE;
    }

    /**
     * Tries vibrant, then muted, then dominant, then fixed yellow.
     */
    public int vibrant_color(){
        int result = palette.getVibrantColor(DEF_COLOR);
        if(result != DEF_COLOR)
            return result;
        result = palette.getMutedColor(DEF_COLOR);
        if(result != DEF_COLOR)
            return result;
        result = palette.getDominantColor(DEF_COLOR);
        if(result != DEF_COLOR)
            return result;
        return Color.YELLOW;
    }

    /**
     * Tries muted, then vibrant, then dominant, then fixed light gray.
     */
    public int muted_color(){
        int result = palette.getMutedColor(DEF_COLOR);
        if(result != DEF_COLOR)
            return result;
        result = palette.getVibrantColor(DEF_COLOR);
        if(result != DEF_COLOR)
            return result;
        result = palette.getDominantColor(DEF_COLOR);
        if(result != DEF_COLOR)
            return result;
        return Color.LTGRAY;
    }


}
