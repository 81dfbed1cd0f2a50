package com.tencent.ocr.sdk.common;

import com.tencent.ocr.sdk.entity.OcrProcessResult;

/** Stand-in for the OCR SDK's result callback. */
public interface ISdkOcrEntityResultListener<T> {
    void onProcessSucceed(T result, OcrProcessResult processResult);

    void onProcessFailed(String errorCode, String message, OcrProcessResult processResult);
}
