package com.tencent.ocr.sdk.common;

/** Stand-in for the OCR SDK's answer to one recognition request: it goes to the result listener. */
public class ImageResultCallback {
    private final OcrSDKKit.SdkResultListener<?> listener;

    public ImageResultCallback(OcrSDKKit.SdkResultListener<?> listener, String imageBase64) {
        this.listener = listener;
    }

    public void onFailed(String errorCode, String message) {
        listener.onError(errorCode, message);
    }
}
