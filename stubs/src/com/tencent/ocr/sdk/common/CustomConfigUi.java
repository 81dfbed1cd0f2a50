package com.tencent.ocr.sdk.common;

/** Stand-in for the OCR SDK's camera screen settings. */
public class CustomConfigUi {
}
