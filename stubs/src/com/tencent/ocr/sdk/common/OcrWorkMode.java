package com.tencent.ocr.sdk.common;

/** Stand-in for the OCR SDK's work modes: the second runs the card detector. */
public enum OcrWorkMode {
    OCR_NONE,
    OCR_DETECT
}
