package rk.android.app.clockwidget.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.res.ResourcesCompat;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.constants.Constants;
import rk.android.app.clockwidget.serialization.CustomClock;

public class Utils {

    /**
     * Get List of Clock Dial Ids
     * @return clock dial ids
     */
    public static List<Integer> getDials() {
        List<Integer> clockDials = new ArrayList<>();
        // Copied into a new list, so callers can change it without touching the Constants arrays.
        for (int i = 0; i < Constants.CLOCK_DIALS.length; i++) {
            clockDials.add(Constants.CLOCK_DIALS[i]);
        }
        return clockDials;
    }

    /**
     * Get List of Clock Hand Ids
     * @return clock hand ids
     */
    public static List<Integer> getHands() {
        List<Integer> clockHands = new ArrayList<>();
        for (int i = 0; i < Constants.CLOCK_HOURS.length; i++) {
            clockHands.add(Constants.CLOCK_HOURS[i]);
        }
        return clockHands;
    }

    /**
     * Get List of Clock Foreground Ids
     * @return clock foreground ids
     */
    public static List<Integer> getForegrounds() {
        List<Integer> clockForegrounds = new ArrayList<>();
        for (int i = 0; i < Constants.CLOCK_FOREGROUND.length; i++) {
            clockForegrounds.add(Constants.CLOCK_FOREGROUND[i]);
        }
        return clockForegrounds;
    }

    /**
     * Get Default Clock
     * @param context Context
     * @return CustomClock
     */
    public static CustomClock getDefaultClock(Context context) {
        CustomClock customClock = new CustomClock();
        // Built as a non-default clock, so widgets draw it from the embedded dial and foreground
        // images rather than resource arrays. Type 0 shows CLOCKS_IDs[0].
        customClock.isDefault = false;
        customClock.title = "Clock";
        customClock.dial = getIconString(context, R.drawable.clock_dial1);
        customClock.foreground = getIconString(context, R.drawable.clock_dial6_foreground);
        customClock.type = 0;
        customClock.hasForeground = true;
        return customClock;
    }

    /**
     * Get Icon String
     * @param context Context
     * @param resourceId Icon Resource ID
     * @return Base64 encoded String of Icon
     */
    public static String getIconString(Context context, int resourceId) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resourceId, context.getTheme());
        // An unresolvable resource falls back to clock_dial1. null is returned only if that also
        // fails.
        if (drawable == null) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.clock_dial1, context.getTheme());
        }
        if (drawable != null) {
            return Utils.getIconString(Objects.requireNonNull(getBitmap(drawable)));
        }
        return null;
    }

    /**
     * Get Icon String
     * @param drawable Drawable Icon
     * @return Base64 encoded String of Icon
     */
    public static String getIconString(Drawable drawable) {
        return getIconString(Objects.requireNonNull(getBitmap(drawable)));
    }

    /**
     * Get Icon String
     * @param bitmap Bitmap Icon
     * @return Base64 encoded String of Icon
     */
    public static String getIconString(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect. Base64.DEFAULT inserts line breaks,
        // and getBitmap decodes with the same flag.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Get Bitmap for Custom Icon
     * @param iconString Custom Icon string
     * @return Bitmap of Custom Icon
     */
    public static Bitmap getBitmap(String iconString) {
        byte[] bitmapdata = Base64.decode(iconString, Base64.DEFAULT);
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length);
    }

    /**
     * Get bitmap for drawable
     * @param drawable Drawable Icon
     * @return Bitmap Icon
     */
    public static Bitmap getBitmap(Drawable drawable) {
        // Drawables without an intrinsic height, such as plain colors, give null. Callers that
        // wrap this in requireNonNull then throw.
        if (drawable.getIntrinsicHeight() > 0) {
            float maxHeight = 300f;
            float intrinsicHeight = drawable.getIntrinsicHeight();
            float intrinsicWidth = drawable.getIntrinsicWidth();
            float ratio = intrinsicWidth / intrinsicHeight;
            // Height is capped at 300 px and width scaled to keep the ratio. For example, 600x400
            // becomes 450x300. Smaller drawables keep their size.
            if (intrinsicHeight > maxHeight) {
                intrinsicHeight = maxHeight;
                intrinsicWidth = intrinsicHeight * ratio;
            }
            Bitmap bitmap = Bitmap.createBitmap((int) intrinsicWidth, (int) intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Open link in default webBrowser
     * @param context Context
     * @param link link to be opened
     */
    public static void openLink(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        context.startActivity(intent);
    }

    /**
     * Get PendingIntent for App
     * @param context Context
     * @param name package name of app
     * @return PendingIntent of installed app or playstore details of not installed app.
     */
    public static PendingIntent getPackageIntent(Context context, String name) {
        // An installed package gets its launch intent. Otherwise the intent opens its store page
        // by package name.
        if (isPackageInstalled(context, name)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(name);
            return PendingIntent.getActivity(context, 0, launchIntent,
                    PendingIntent.FLAG_IMMUTABLE);
        } else {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+name));
            return PendingIntent.getActivity(context, 0, storeIntent,
                    PendingIntent.FLAG_IMMUTABLE);
        }
    }

    /**
     * Check whether package is Installed or not
     * @param context Context
     * @param name package name
     * @return true if installed else false
     */
    public static boolean isPackageInstalled(Context context, String name) {
        try {
            // Flags 0 is enough, because only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(name, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Check whether night mode enabled or not
     * @param context Context
     * @return true if night mode enabled else false
     */
    public static boolean isNightMode(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
