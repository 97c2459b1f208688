/*
 * Stores the app's settings and per-widget clock types in one private SharedPreferences file. Each
 * setter opens an editor and commits with apply(), which updates the in-memory values at once and
 * writes to disk in the background, so a getter called right after sees the new value. Each getter
 * supplies its own default for an absent key. Clock types are keyed by the widget ID as text and
 * share the file with the named keys. getCount is not a plain read: every call increments the
 * stored counter first.
 */
package rk.android.app.clockwidget.manager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import rk.android.app.clockwidget.constants.Constants;

public class PreferenceManager {
    /**
     * The single preferences handle that every method reads and edits.
     */
    SharedPreferences sharedPreferences;

    public PreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences(Constants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void clearPreferences() {
        // Removes every key, per-widget clock types included, so each getter afterwards returns
        // its default.
        sharedPreferences.edit().clear().apply();
    }

    public void setFirstLaunch(boolean firstLaunch) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.FIRST_LAUNCH, firstLaunch);
        editor.apply();
    }

    public boolean isFirstLaunch() {
        // An absent key counts as a first launch, so this is true until setFirstLaunch(false) is
        // stored.
        return sharedPreferences.getBoolean(PREF_CONSTANTS.FIRST_LAUNCH, true);
    }

    public void setNightMode(int mode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.NIGHT_MODE, mode);
        editor.apply();
    }

    public int getNightMode() {
        // When nothing is saved, this falls back to AppCompatDelegate's current default night
        // mode, read at call time.
        return sharedPreferences.getInt(PREF_CONSTANTS.NIGHT_MODE, AppCompatDelegate.getDefaultNightMode());
    }

    public void setVersionNumber(int versionNumber) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.VERSION_NUMBER, versionNumber);
        editor.apply();
    }

    public int getVersionNumber() {
        return sharedPreferences.getInt(PREF_CONSTANTS.VERSION_NUMBER, 0);
    }

    public void setOption1(int option1) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.OPTION_1, option1);
        editor.apply();
    }

    public int getOption1() {
        return sharedPreferences.getInt(PREF_CONSTANTS.OPTION_1, 0);
    }

    public void setOption2(int option2) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREF_CONSTANTS.OPTION_2, option2);
        editor.apply();
    }

    public int getOption2() {
        // The default here is 1, unlike getOption1, which defaults to 0.
        return sharedPreferences.getInt(PREF_CONSTANTS.OPTION_2, 1);
    }

    public void setOptionGoogleTap(boolean optionGoogleTap) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.OPTION_GOOGLE_TAP, optionGoogleTap);
        editor.apply();
    }

    public boolean getOptionGoogleTap() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.OPTION_GOOGLE_TAP, true);
    }

    public void setOptionDark(boolean optionDark) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.OPTION_DARK, optionDark);
        editor.apply();
    }

    public boolean isDark() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.OPTION_DARK, false);
    }

    public void setRefreshAuto(boolean optionRefreshAuto) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_CONSTANTS.OPTION_REFRESH_AUTO, optionRefreshAuto);
        editor.apply();
    }

    public boolean isRefreshAuto() {
        return sharedPreferences.getBoolean(PREF_CONSTANTS.OPTION_REFRESH_AUTO, true);
    }

    public void setClockType(int appWidgetId, int clockType) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is the widget ID in decimal, e.g. widget 42 is stored under "42".
        editor.putInt(String.valueOf(appWidgetId), clockType);
        editor.apply();
    }

    public int getClockType(int appWidgetId) {
        // A widget with no stored entry reports clock type 1.
        return sharedPreferences.getInt(String.valueOf(appWidgetId), 1);
    }

    public void removeClockType(int appWidgetId) {
        // Deletes only that widget's key, after which getClockType returns the default 1 again.
        sharedPreferences.edit().remove(String.valueOf(appWidgetId)).apply();
    }

    public void addCount() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Reads the stored value or 100 and adds one, so the first call on a fresh file stores
        // 101.
        editor.putInt(PREF_CONSTANTS.COUNT, sharedPreferences.getInt(PREF_CONSTANTS.COUNT, 100) + 1);
        editor.apply();
    }

    public int getCount() {
        // Because reading also increments, the first call on a fresh file returns 101 and the next
        // returns 102; apply has already updated memory, so the read sees the new value.
        addCount();
        return sharedPreferences.getInt(PREF_CONSTANTS.COUNT, 100);
    }

    /**
     * None of these keys is a digit string, so they cannot collide with the widget-ID keys used by
     * setClockType.
     */
    private static class PREF_CONSTANTS {
        public static final String FIRST_LAUNCH = "first.launch";
        public static final String VERSION_NUMBER = "version.number";
        public static final String NIGHT_MODE = "night.mode";
        public static final String OPTION_1 = "option.one";
        public static final String OPTION_2 = "option.two";
        public static final String OPTION_GOOGLE_TAP = "option.google.tap";
        public static final String OPTION_DARK = "option.dark";
        public static final String OPTION_REFRESH_AUTO = "option.refresh";
        public static final String COUNT = "count";
    }
}
