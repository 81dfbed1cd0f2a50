package com.shuyu.gsyvideoplayer.utils;

/** Stand-in for GSYVideoPlayer's debug logging switch. */
public class Debuger {
    private static boolean debug;

    public static void enable() {
        debug = true;
    }
}
