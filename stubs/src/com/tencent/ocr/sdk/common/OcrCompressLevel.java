package com.tencent.ocr.sdk.common;

/** Stand-in for the OCR SDK's picture compression levels. */
public enum OcrCompressLevel {
    NORMAL_LEVEL,
    MINIMUM_LEVEL
}
