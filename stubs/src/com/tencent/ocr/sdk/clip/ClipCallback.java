package com.tencent.ocr.sdk.clip;

/** Stand-in for the OCR SDK's crop screen outcome. */
public interface ClipCallback {
    void onCancel();

    void onError(String message);

    void onSuccess(String base64);

    void showLoading();
}
