package com.moor.imkf.lib.utils.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.moor.imkf.utils.YKFUtils;

/** Stand-in for the 7moor SDK's settings store, kept in the app's preferences. */
public class MoorSPUtils {
    private static final MoorSPUtils INSTANCE = new MoorSPUtils();

    public static MoorSPUtils getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int defaultValue) {
        SharedPreferences sp = YKFUtils.getInstance().getApplication().getSharedPreferences("moor_sdk", Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }
}
