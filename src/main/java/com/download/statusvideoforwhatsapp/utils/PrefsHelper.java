/*
 * Each helper opens the named file with getSharedPreferences in MODE_PRIVATE, reads or writes one
 * key and returns; nothing is kept here.
 */
package com.download.statusvideoforwhatsapp.utils;

import android.content.Context;

/** Values kept in the named SharedPreferences files. */
public class PrefsHelper {

    /**
     * Readers give defaultValue when the key is absent.
     */
    public static String getString2(Context context, String prefsName, String key, String defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void saveString(Context context, String prefsName, String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String prefsName, String key, int defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void saveInt(Context context, String prefsName, String key, int value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
