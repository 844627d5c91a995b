// Stand-in for Trinea android-common (cn.trinea.android.common.util, not served by any registry): SharedPreferences in one file.
package cn.trinea.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Every key lives in the private preferences file PREFERENCE_NAME. Puts commit and return the result. */
public final class PreferencesUtils {
    public static String PREFERENCE_NAME = "TrineaAndroidCommon";

    private PreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    /** Null when absent. */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /** -1 when absent. */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }

    public static boolean putLong(Context context, String key, long value) {
        return prefs(context).edit().putLong(key, value).commit();
    }

    /** -1 when absent. */
    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, -1);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    /** False when absent. */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }
}
