package com.tencent.ocr.sdk.common;

import android.app.Activity;

import com.tencent.ocr.sdk.entity.OcrProcessResult;

/**
 * Stand-in for the OCR SDK (a camera and a cloud recogniser, neither of which can be had here):
 * every scan ends in the SDK's failure callback, so the screens fall back to typed-in details.
 */
public class OcrSDKKit {
    public static final String ERROR_UNAVAILABLE = "OcrSdk.Unavailable";
    private static final OcrSDKKit INSTANCE = new OcrSDKKit();

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public <T> void startProcessOcrResultEntity(Activity activity, OcrType type, CustomConfigUi config, Class<T> resultClass,
                                                ISdkOcrEntityResultListener<T> listener) {
        listener.onProcessFailed(ERROR_UNAVAILABLE, "证件识别暂不可用，请手动填写", new OcrProcessResult("", ""));
    }

    public void release() {
    }
}
