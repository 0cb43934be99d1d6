/*
 * Static helpers over private SharedPreferences files, with each file opened by name on every call
 * and each write committed before the method returns.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in named SharedPreferences files.
 */
public class SharedPrefsUtil {

    public static void putValue(Context context, String name, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit() blocks until the value is written to disk, unlike apply().
        editor.commit();
    }

    public static String getValue(Context context, String name, String key, String defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * Removes every value of the file.
     */
    public static void clearName(Context context, String name) {
        // clear() drops every key of that one file on commit; other files are untouched.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
