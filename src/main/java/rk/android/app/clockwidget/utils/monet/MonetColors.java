/*
 * Produces three accent and two neutral tonal palettes, thirteen tones each, from one of two
 * sources. On Android 12 and later the Context constructor keeps only Resources and Theme, and
 * each getter reads a color resource ID from MonetConstants, chosen by the seed field's sentinel
 * value. On older versions the constructor derives seed colors from WallpaperColors. When those
 * are unavailable and storage permission is granted, it uses a Palette of the wallpaper bitmap
 * instead, and each getter keeps the seed's hue while taking saturation and value from tables
 * indexed by tone. isPermissionRequired reports ahead of construction whether that Palette route
 * will be needed.
 */
package rk.android.app.clockwidget.utils.monet;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.core.app.ActivityCompat;

public class MonetColors{

    /**
     * Assigned only below Android 12, and null there when WallpaperManager returns no colors.
     */
    WallpaperColors wallpaperColors;

    /**
     * The negative defaults act as sentinels. On Android 12 and later they stay untouched, and
     * getMonetColor maps -1, -2 and -3 to the accent1, accent2 and accent3 arrays. Below Android
     * 12 they are overwritten by real ARGB seeds, or, if no source is found, they are read as ARGB
     * ints themselves by the HSV path.
     */
    private int primary = -1, secondary = -2, tertiary = -3;
    /**
     * -5 selects the neutral2 array; -4 reaches neutral1 through the default branch.
     */
    private int neutral1 = -4, neutral2 = -5;

    //for version greater than or
    //equal to Android 12
    Resources resources;
    /**
     * Both stay null below Android 12 and with the three-color constructor, which sends every
     * getter down the HSV path.
     */
    Resources.Theme theme;

    /**
     * Leaves resources null, so every tone is derived by HSV on any version; neutral1 and neutral2
     * keep their sentinels -4 and -5, which the HSV path reads as ARGB colors.
     */
    public MonetColors(@ColorInt int primary, @ColorInt int secondary, @ColorInt int tertiary){
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public MonetColors(Context context){
        // Seeds are left as sentinels here so the getters resolve through resource IDs and this
        // theme.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            resources = context.getResources();
            theme = context.getTheme();
        }else{
            // FLAG_SYSTEM requests the home screen wallpaper's colors; a null result is exactly
            // the condition isPermissionRequired tests for.
            wallpaperColors = WallpaperManager.getInstance(context)
                    .getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
            if(wallpaperColors != null){
                primary = getPrimaryColors().toArgb();
                secondary = getSecondaryColor().toArgb();
                tertiary = getTertiaryColor().toArgb();

                // Neutral seeds reuse the primary and secondary colors; only the SATURATION_N and
                // VALUE_N tables make neutral tones differ from accent tones.
                neutral1 = getPrimaryColors().toArgb();
                neutral2 = getSecondaryColor().toArgb();
            }else{
                // Without READ_EXTERNAL_STORAGE nothing is assigned and all five seeds keep their
                // sentinel values.
                if(ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                     == PackageManager.PERMISSION_GRANTED){
                    // Each Palette getter falls back among dominant, vibrant and muted swatches,
                    // so the seeds can coincide when the wallpaper yields few swatches.
                    MonetWallpaper wallpaper = new MonetWallpaper(context);
                    this.primary = wallpaper.dominant_color();
                    this.secondary = wallpaper.vibrant_color();
                    this.tertiary = wallpaper.muted_color();

                    neutral1 = wallpaper.dominant_color();
                    neutral2 = wallpaper.vibrant_color();
                }
            }
        }
    }

    /**
     * Mirrors the constructor's branching: true only below Android 12 when WallpaperColors are
     * null, the one case where seeds come from the wallpaper bitmap and READ_EXTERNAL_STORAGE is
     * checked.
     */
    public static boolean isPermissionRequired(Context context) {
        if(Build.VERSION.SDK_INT  < Build.VERSION_CODES.S){
                return WallpaperManager.getInstance(context)
                        .getWallpaperColors(WallpaperManager.FLAG_SYSTEM) == null;
        }
        return false;
    }

    /**
     * Returns the first non-null of the primary, secondary and tertiary WallpaperColors entries,
     * then a fixed fallback color.
     */
    private Color getPrimaryColors() {
        Color result;
        result = wallpaperColors.getPrimaryColor();

        if (result != null)
            return result;

        result = wallpaperColors.getSecondaryColor();

        if (result != null)
            return result;

        result = wallpaperColors.getTertiaryColor();

        if (result != null)
            return result;
        return Color.valueOf(0xFFCCCCCC);
    }

    /**
     * Same chain starting at secondary: secondary, tertiary, primary, then the fixed fallback, so
     * with only a primary color present all three seeds are equal.
     */
    private Color getSecondaryColor() {
        Color result;
        result = wallpaperColors.getSecondaryColor();

        if (result != null)
            return result;

        result = wallpaperColors.getTertiaryColor();

        if (result != null)
            return result;

        result = wallpaperColors.getPrimaryColor();

        if (result != null)
            return result;
        return Color.valueOf(0xFFCCCCCC);
    }

    /**
     * Order is tertiary, secondary, primary, then the fixed fallback.
     */
    private Color getTertiaryColor() {
        Color result;
        result = wallpaperColors.getTertiaryColor();

        if (result != null)
            return result;

        result = wallpaperColors.getSecondaryColor();

        if (result != null)
            return result;

        result = wallpaperColors.getPrimaryColor();

        if (result != null)
            return result;
        return Color.valueOf(0xFFCCCCCC);
    }

    /**
     * index runs 0 to 12 from the public getters, so each MonetConstants array read here needs
     * thirteen entries.
     */
    private static int getMonetColor(Resources resources, Resources.Theme theme,
                                    @ColorInt int base, int index){
        // The resources null check sends the three-color constructor to the HSV path even on
        // Android 12 and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && resources != null) {
            switch (base) {
                case -3: return resources.getColor(MonetConstants.accent3[index], theme);
                case -2: return resources.getColor(MonetConstants.accent2[index], theme);
                // Sentinel -1 reaches this default branch.
                default: return resources.getColor(MonetConstants.accent1[index], theme);
            }
        }else{
            float[] hsv = new float[3];
            // Only the hue of base survives; saturation and value are replaced with table
            // percentages divided by 100 into the 0 to 1 range HSVToColor expects. For
            // accent1_500, index 7 keeps the primary hue, sets saturation to SATURATION[7]/100 and
            // value to VALUE[7]/100, and HSVToColor returns an opaque color.
            Color.colorToHSV(base, hsv);
            hsv[1] = MonetConstants.SATURATION[index]/100f;
            hsv[2] = MonetConstants.VALUE[index]/100f;
            return Color.HSVToColor(hsv);
        }
    }

    /**
     * Neutral counterpart of getMonetColor with the same index range and version checks, but it
     * picks between the neutral1 and neutral2 arrays and uses the SATURATION_N and VALUE_N tables.
     */
    private static int getMonetNeutralColor(Resources resources, Resources.Theme theme,
                                     @ColorInt int base, int index){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S  && resources != null) {
            switch (base) {
                case -5: return resources.getColor(MonetConstants.neutral2[index], theme);
                // -4, like any base other than -5, falls to neutral1.
                default: return resources.getColor(MonetConstants.neutral1[index], theme);
            }
        }else{
            float[] hsv = new float[3];
            Color.colorToHSV(base, hsv);
            hsv[1] = MonetConstants.SATURATION_N[index]/100f;
            hsv[2] = MonetConstants.VALUE_N[index]/100f;
            return Color.HSVToColor(hsv);
        }
    }

    //neutral1
    public int neutral1_0() {
        // Getter suffixes name tones while the last argument is the array index: tone 0 is index
        // 0, 10 is 1, 50 is 2, then one step per hundred up to 1000 at index 12.
        return getMonetNeutralColor(resources ,theme, neutral1, 0);
    }

    public int neutral1_10() {
        return getMonetNeutralColor(resources ,theme, neutral1, 1);
    }

    public int neutral1_50() {
        return getMonetNeutralColor(resources ,theme, neutral1, 2);
    }

    public int neutral1_100() {
        return getMonetNeutralColor(resources ,theme, neutral1, 3);
    }

    public int neutral1_200() {
        return getMonetNeutralColor(resources ,theme, neutral1, 4);
    }

    public int neutral1_300() {
        return getMonetNeutralColor(resources ,theme, neutral1, 5);
    }

    public int neutral1_400() {
        return getMonetNeutralColor(resources ,theme, neutral1, 6);
    }

    public int neutral1_500() {
        return getMonetNeutralColor(resources ,theme, neutral1, 7);
    }

    public int neutral1_600() {
        return getMonetNeutralColor(resources ,theme, neutral1, 8);
    }

    public int neutral1_700() {
        return getMonetNeutralColor(resources ,theme, neutral1, 9);
    }

    public int neutral1_800() {
        return getMonetNeutralColor(resources ,theme,neutral1, 10);
    }

    public int neutral1_900() {
        return getMonetNeutralColor(resources ,theme, neutral1, 11);
    }

    public int neutral1_1000() {
        return getMonetNeutralColor(resources ,theme, neutral1, 12);
    }

    //neutral2
    public int neutral2_0() {
        return getMonetNeutralColor(resources ,theme, neutral2, 0);
    }

    public int neutral2_10() {
        return getMonetNeutralColor(resources ,theme,neutral2, 1);
    }

    public int neutral2_50() {
        return getMonetNeutralColor(resources ,theme, neutral2, 2);
    }

    public int neutral2_100() {
        return getMonetNeutralColor(resources ,theme, neutral2, 3);
    }

    public int neutral2_200() {
        return getMonetNeutralColor(resources ,theme, neutral2, 4);
    }

    public int neutral2_300() {
        return getMonetNeutralColor(resources ,theme, neutral2, 5);
    }

    public int neutral2_400() {
        return getMonetNeutralColor(resources ,theme, neutral2, 6);
    }

    public int neutral2_500() {
        return getMonetNeutralColor(resources ,theme, neutral2, 7);
    }

    public int neutral2_600() {
        return getMonetNeutralColor(resources ,theme, neutral2, 8);
    }

    public int neutral2_700() {
        return getMonetNeutralColor(resources ,theme, neutral2, 9);
    }

    public int neutral2_800() {
        return getMonetNeutralColor(resources ,theme,neutral2, 10);
    }

    public int neutral2_900() {
        return getMonetNeutralColor(resources ,theme, neutral2, 11);
    }

    public int neutral2_1000() {
        return getMonetNeutralColor(resources ,theme, neutral2, 12);
    }

    //accent1(primary)
    public int accent1_0() {
        // Accent getters use the same tone-to-index mapping as the neutral ones, with primary,
        // secondary and tertiary seeding accent1, accent2 and accent3.
        return getMonetColor(resources, theme, primary, 0);
    }

    public int accent1_10() {
        return getMonetColor(resources, theme, primary, 1);
    }

    public int accent1_50() {
        return getMonetColor(resources, theme, primary, 2);
    }

    public int accent1_100() {
        return getMonetColor(resources, theme, primary, 3);
    }

    public int accent1_200() {
        return getMonetColor(resources, theme, primary, 4);
    }

    public int accent1_300() {
        return getMonetColor(resources, theme, primary, 5);
    }

    public int accent1_400() {
        return getMonetColor(resources, theme, primary, 6);
    }

    public int accent1_500() {
        return getMonetColor(resources, theme, primary, 7);
    }

    public int accent1_600() {
        return getMonetColor(resources, theme, primary, 8);
    }

    public int accent1_700() {
        return getMonetColor(resources, theme, primary, 9);
    }

    public int accent1_800() {
        return getMonetColor(resources, theme, primary, 10);
    }

    public int accent1_900() {
        return getMonetColor(resources, theme, primary, 11);
    }

    public int accent1_1000() {
        return getMonetColor(resources, theme, primary, 12);
    }

    //accent2(secondary)
    public int accent2_0() {
        return getMonetColor(resources, theme, secondary, 0);
    }

    public int accent2_10() {
        return getMonetColor(resources, theme, secondary, 1);
    }

    public int accent2_50() {
        return getMonetColor(resources, theme, secondary, 2);
    }

    public int accent2_100() {
        return getMonetColor(resources, theme, secondary, 3);
    }

    public int accent2_200() {
        return getMonetColor(resources, theme, secondary, 4);
    }

    public int accent2_300() {
        return getMonetColor(resources, theme, secondary, 5);
    }

    public int accent2_400() {
        return getMonetColor(resources, theme, secondary, 6);
    }

    public int accent2_500() {
        return getMonetColor(resources, theme, secondary, 7);
    }

    public int accent2_600() {
        return getMonetColor(resources, theme, secondary, 8);
    }

    public int accent2_700() {
        return getMonetColor(resources, theme, secondary, 9);
    }

    public int accent2_800() {
        return getMonetColor(resources, theme, secondary, 10);
    }

    public int accent2_900() {
        return getMonetColor(resources, theme, secondary, 11);
    }

    public int accent2_1000() {
        return getMonetColor(resources, theme, secondary, 12);
    }

    //accent3(tertiary)
    public int accent3_0() {
        return getMonetColor(resources, theme, tertiary, 0);
    }

    public int accent3_10() {
        return getMonetColor(resources, theme, tertiary, 1);
    }

    public int accent3_50() {
        return getMonetColor(resources, theme, tertiary, 2);
    }

    public int accent3_100() {
        return getMonetColor(resources, theme, tertiary, 3);
    }

    public int accent3_200() {
        return getMonetColor(resources, theme, tertiary, 4);
    }

    public int accent3_300() {
        return getMonetColor(resources, theme, tertiary, 5);
    }

    public int accent3_400() {
        return getMonetColor(resources, theme, tertiary, 6);
    }

    public int accent3_500() {
        return getMonetColor(resources, theme, tertiary, 7);
    }

    public int accent3_600() {
        return getMonetColor(resources, theme, tertiary, 8);
    }

    public int accent3_700() {
        return getMonetColor(resources, theme, tertiary, 9);
    }

    public int accent3_800() {
        return getMonetColor(resources, theme, tertiary, 10);
    }

    public int accent3_900() {
        return getMonetColor(resources, theme, tertiary, 11);
    }

    public int accent3_1000() {
        // Index 12 is the highest any getter passes.
        return getMonetColor(resources, theme,tertiary, 12);
    }
}
