package com.tencent.ocr.sdk.utils;

/** Stand-in for the OCR SDK's loading dialog settings. */
public class DialogStyle {
    public String loadingText;
}
