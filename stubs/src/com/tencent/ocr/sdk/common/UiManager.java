package com.tencent.ocr.sdk.common;

/** Stand-in for the OCR SDK's screen manager. */
public class UiManager {
    private static final UiManager INSTANCE = new UiManager();

    public static UiManager getInstance() {
        return INSTANCE;
    }
}
