/*
 * Each helper opens the private "preferences" file again and reads or writes one typed key. Writes
 * go through apply, which updates the in-memory copy at once and saves to disk in the background,
 * so a read right after a write sees the new value.
 */
package com.ixdevo.selenagomezvideosongs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static reads and writes of the app's shared preferences; unset keys read as "", false and 0.
 */
public class Preferences {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * A key stored with a different type makes the typed getters throw ClassCastException rather
     * than return the default.
     */
    public static String getPreference(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setPreference(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getPreference_boolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setPreference_boolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getPreference_int(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void setPreference_int(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
