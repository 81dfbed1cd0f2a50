package com.shuyu.gsyvideoplayer.utils;

/** Stand-in for GSYVideoPlayer's decoding switches. */
public class GSYVideoType {
    private static boolean mediaCodec;

    public static void enableMediaCodec() {
        mediaCodec = true;
    }
}
