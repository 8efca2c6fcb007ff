/*
 * Reads and writes booleans and strings in one private SharedPreferences file, app_preferences,
 * looked up from the application on each call.
 */
package lib.app.base.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class PreferenceUtil {
    private static SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void put(String key, boolean value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after already sees the new value.
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
