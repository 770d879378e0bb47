/*
 * Static access to one private preferences file. Every getter and put goes through the field that
 * openFile sets, and put picks the typed setter from the value's runtime class.
 */
package com.zalbetro.sdk.manager.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's one preferences file; openFile must run before the first read or write.
 */
public class PreferUtils {
    private static SharedPreferences preferences;

    public static void openFile(Context context) {
        preferences = context.getSharedPreferences("zalbetro_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * Integer and Boolean get their own setters, and everything else is cast to String. A Long or
     * Float therefore throws ClassCastException, and a null value removes the key, as putString
     * does with null.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply writes to disk in the background, while reads through the same preferences see the
        // new value at once.
        editor.apply();
    }
}
