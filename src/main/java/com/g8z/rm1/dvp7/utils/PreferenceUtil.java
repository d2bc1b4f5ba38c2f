/*
 * Reads and writes single values in the app's default SharedPreferences, which every method
 * fetches again from App.getInstance(). The put overloads pick a writer by the argument's static
 * type, so put(key, 1) stores an int and put(key, 1L) a long, and each write is committed with
 * apply(). Getters return the given default when the key is absent.
 */
package com.g8z.rm1.dvp7.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.g8z.rm1.dvp7.application.App;

import java.util.Set;

public class PreferenceUtil {
    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    /**
     * Used by NotifyUtil for the once-only asked keys and the permission tip flags.
     */
    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void put(String key, float value) {
        putFloat(key, value);
    }

    public static void put(String key, long value) {
        putLong(key, value);
    }

    public static void put(String key, Set<String> value) {
        putStringSet(key, value);
    }

    private static void putString(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate getString sees the new value.
        editor.apply();
    }

    private static void putInt(String key, int value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private static void putBoolean(String key, boolean value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static void putFloat(String key, float value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * Public, unlike the other typed writers, so callers may use it directly as well as through
     * put(String, long).
     */
    public static void putLong(String key, long value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private static void putStringSet(String key, Set<String> value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }


    public static long getLong(String key, long defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        // Returns defValue only when the key is missing; a key stored with another type throws
        // ClassCastException instead.
        return sp.getLong(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return sp.getInt(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return sp.getFloat(key, defValue);
    }


    public static String getString(String key, String defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return sp.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        // NotifyUtil passes false as the default, so a key that was never written counts as not
        // yet asked.
        return sp.getBoolean(key, defValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return sp.getStringSet(key, defValue);
    }

    /**
     * A null array is skipped; otherwise all keys are removed in one editor and committed
     * together, and keys that are not stored are ignored.
     */
    public static void remove(String... keys) {
        if (keys != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
            SharedPreferences.Editor editor = sp.edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }
}
