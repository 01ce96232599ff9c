/*
 * Static wrapper over one private SharedPreferences file. The init method must run before any read
 * or write, because sp stays null until then.
 */
package com.belmetec.app.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences, opened once at start by init.
 */
public class SPHelper {
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void commitBoolean(String key, boolean value) {
        // The commit call writes synchronously and blocks the calling thread until the file is
        // written.
        sp.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
