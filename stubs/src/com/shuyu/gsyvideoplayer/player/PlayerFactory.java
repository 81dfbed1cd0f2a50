package com.shuyu.gsyvideoplayer.player;

/** Stand-in for GSYVideoPlayer's choice of decoder. */
public class PlayerFactory {
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
