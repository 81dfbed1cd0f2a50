package com.tencent.youtu.sdkkitframework.pub.framework;

/** Stand-in for the YouTu framework's state names. */
public class StateNameHelper {
    public enum StateType { OCR_AUTO_DETECT_STATE, OCR_MANUAL_DETECT_STATE }

    public static String getName(StateType type) {
        return type.name();
    }
}
