package com.tencent.ocr.sdk.common;

/** Stand-in for the OCR SDK's internal result listener. */
public interface OcrResultListener {
    void onError(String errorCode, String message);
}
