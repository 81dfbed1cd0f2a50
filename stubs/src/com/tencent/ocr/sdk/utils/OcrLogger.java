package com.tencent.ocr.sdk.utils;

import android.util.Log;

/** Stand-in for the OCR SDK's logger: its screens log only while it is on. */
public class OcrLogger {
    public static class Holder {
        public static final OcrLogger INSTANCE = new OcrLogger();
    }

    public boolean enabled;

    public void log(String message) {
        if (enabled) {
            Log.i("OcrLogger", message);
        }
    }
}
