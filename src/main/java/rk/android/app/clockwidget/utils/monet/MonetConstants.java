/*
 * Holds the lookup tables that MonetColors indexes by tone step. There are five arrays of
 * framework colour resource ids, one per system palette, and two pairs of percentage ramps. Every
 * array has 13 entries in the same order, so one index picks the matching tone in each of them.
 * For example, index 3 is system_accent1_100 in accent1, and saturation 16 with value 95 in the
 * first ramp.
 */
package rk.android.app.clockwidget.utils.monet;

/**
 * The tables that MonetColors reads, each indexed 0 to 12 like its getters (_0, _10, _50, _100 ...
 * _900, _1000): the system palette colour ids for Android 12+, and below that the saturation and
 * value percentages of a tone ramp from the lightest to the darkest.
 */
public class MonetConstants {

    /**
     * The android.R.color ids are compile-time constants, so building these arrays needs no
     * Android 12 classes; only resolving an id to a colour does. Position i matches the i-th
     * getter, from _0 at 0 to _1000 at 12.
     */
    public static final int[] accent1 = {
            android.R.color.system_accent1_0, android.R.color.system_accent1_10,
            android.R.color.system_accent1_50, android.R.color.system_accent1_100,
            android.R.color.system_accent1_200, android.R.color.system_accent1_300,
            android.R.color.system_accent1_400, android.R.color.system_accent1_500,
            android.R.color.system_accent1_600, android.R.color.system_accent1_700,
            android.R.color.system_accent1_800, android.R.color.system_accent1_900,
            android.R.color.system_accent1_1000
    };

    public static final int[] accent2 = {
            android.R.color.system_accent2_0, android.R.color.system_accent2_10,
            android.R.color.system_accent2_50, android.R.color.system_accent2_100,
            android.R.color.system_accent2_200, android.R.color.system_accent2_300,
            android.R.color.system_accent2_400, android.R.color.system_accent2_500,
            android.R.color.system_accent2_600, android.R.color.system_accent2_700,
            android.R.color.system_accent2_800, android.R.color.system_accent2_900,
            android.R.color.system_accent2_1000
    };

    public static final int[] accent3 = {
            android.R.color.system_accent3_0, android.R.color.system_accent3_10,
            android.R.color.system_accent3_50, android.R.color.system_accent3_100,
            android.R.color.system_accent3_200, android.R.color.system_accent3_300,
            android.R.color.system_accent3_400, android.R.color.system_accent3_500,
            android.R.color.system_accent3_600, android.R.color.system_accent3_700,
            android.R.color.system_accent3_800, android.R.color.system_accent3_900,
            android.R.color.system_accent3_1000
    };

    /**
     * The neutral palettes keep the accent order, so a caller that swaps palettes can keep its
     * index.
     */
    public static final int[] neutral1 = {
            android.R.color.system_neutral1_0, android.R.color.system_neutral1_10,
            android.R.color.system_neutral1_50, android.R.color.system_neutral1_100,
            android.R.color.system_neutral1_200, android.R.color.system_neutral1_300,
            android.R.color.system_neutral1_400, android.R.color.system_neutral1_500,
            android.R.color.system_neutral1_600, android.R.color.system_neutral1_700,
            android.R.color.system_neutral1_800, android.R.color.system_neutral1_900,
            android.R.color.system_neutral1_1000
    };

    public static final int[] neutral2 = {
            android.R.color.system_neutral2_0, android.R.color.system_neutral2_10,
            android.R.color.system_neutral2_50, android.R.color.system_neutral2_100,
            android.R.color.system_neutral2_200, android.R.color.system_neutral2_300,
            android.R.color.system_neutral2_400, android.R.color.system_neutral2_500,
            android.R.color.system_neutral2_600, android.R.color.system_neutral2_700,
            android.R.color.system_neutral2_800, android.R.color.system_neutral2_900,
            android.R.color.system_neutral2_1000
    };

    /**
     * Saturation climbs from 0 at index 0 to 95 at index 12, while VALUE falls from 100 to 0, and
     * each index pairs one entry of each. Index 6, for instance, gives saturation 60 and value 76.
     */
    public static final int[] SATURATION = {0, 4, 8, 16, 30, 45, 60, 70, 75, 80, 85, 90, 95};
    public static final int[] VALUE = {100, 99, 97, 95, 90, 84, 76, 66, 56, 45, 34, 22, 0};

    /**
     * A second pair whose saturation rises only one point per step, to 12 at most, with its own
     * value ramp. It lines up with the palettes by index just as the first pair does.
     */
    public static final int[] SATURATION_N = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    public static final int[] VALUE_N = {100, 99, 97, 94, 88, 80, 70, 60, 50, 40, 28, 16, 0};
}
