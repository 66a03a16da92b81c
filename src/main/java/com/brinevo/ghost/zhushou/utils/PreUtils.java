/*
 * Reads and writes strings in the private SharedPreferences file named by NAME. putString saves
 * through apply, which writes to disk later, but a later getString in the same process already
 * sees the new value.
 */
package com.brinevo.ghost.zhushou.utils;

import android.content.Context;

/**
 * SharedPreferences 存取
 */
public class PreUtils {
    private static final String NAME = "zhushou";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
