package com.tencent.ocr.sdk.net;

import com.tencent.ocr.sdk.common.ImageResultCallback;

/**
 * Stand-in for the OCR SDK's request to its cloud recogniser, a vendor's service that can't be
 * had here: every request ends in the SDK's network error.
 */
public class OcrRequestTask implements Runnable {
    private final ImageResultCallback callback;

    public OcrRequestTask(String imageBase64, ImageResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailed("OcrSdk.NetworkError", "the cloud recogniser is not available");
    }
}
