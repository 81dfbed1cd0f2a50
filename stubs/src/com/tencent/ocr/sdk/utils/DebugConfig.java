package com.tencent.ocr.sdk.utils;

/** Stand-in for the OCR SDK's debug switch: its screens log only while it is on. */
public class DebugConfig {
    public static class Holder {
        public static final DebugConfig INSTANCE = new DebugConfig();
    }

    public boolean logEnabled;
}
