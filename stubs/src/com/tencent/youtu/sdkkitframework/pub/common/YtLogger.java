package com.tencent.youtu.sdkkitframework.pub.common;

import android.util.Log;

/** Stand-in for the YouTu detection framework's logger. */
public class YtLogger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
