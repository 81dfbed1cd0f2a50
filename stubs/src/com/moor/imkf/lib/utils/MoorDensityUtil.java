package com.moor.imkf.lib.utils;

import android.content.res.Resources;

/** Stand-in for the 7moor SDK's dp to px helper. */
public class MoorDensityUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
