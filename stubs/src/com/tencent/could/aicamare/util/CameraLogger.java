package com.tencent.could.aicamare.util;

import android.util.Log;

import app.camera.kit.core.callback.CameraLogCallback;

/** Stand-in for the OCR SDK camera kit's logger: writes to logcat and to the given callback. */
public class CameraLogger {
    public enum LOG_LEVEL { LEVEL_VERBOSE, LEVEL_INFO, LEVEL_ERROR }

    public static LOG_LEVEL logLevel = LOG_LEVEL.LEVEL_ERROR;

    public static void info(String tag, String message, CameraLogCallback callback) {
        if (logLevel.ordinal() <= LOG_LEVEL.LEVEL_INFO.ordinal()) {
            Log.i(tag, message);
        }
        if (callback != null) {
            callback.logger(tag, message);
        }
    }

    public static void error(String tag, String message, CameraLogCallback callback) {
        Log.e(tag, message);
        if (callback != null) {
            callback.logger(tag, message);
        }
    }
}
