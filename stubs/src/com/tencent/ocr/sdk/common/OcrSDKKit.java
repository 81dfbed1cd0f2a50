package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ocr.sdk.activity.OcrDetectActivity;
import com.tencent.ocr.sdk.entity.OcrProcessResult;

/**
 * Stand-in for the OCR SDK's entry point: it opens the SDK's detect screen (OcrDetectActivity
 * with OcrDetectFragment, both of which run as written) and hands the outcome to the listener on
 * the main thread. The cloud recogniser can't be had (see OcrRequestTask).
 */
public class OcrSDKKit {
    private static final OcrSDKKit INSTANCE = new OcrSDKKit();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public <T> void startProcessOcrResultEntity(Activity activity, OcrType type, CustomConfigUi config, Class<T> resultClass,
                                                ISdkOcrEntityResultListener<T> listener) {
        OcrSdkManager.Holder.INSTANCE.start(activity, type, config, new SdkResultListener<>(this, listener));
        activity.startActivity(new Intent(activity, OcrDetectActivity.class));
    }

    /** Ends the wait for a recognition that has not answered within half a minute. */
    public void startWaitingResultTimeOut(String imageBase64) {
        OcrResultListener waiting = OcrSdkManager.Holder.INSTANCE.resultListener;
        mainHandler.postDelayed(() -> {
            if (waiting == OcrSdkManager.Holder.INSTANCE.resultListener && waiting != null) {
                waiting.onError("OcrSdk.ResultTimeOut", "wait result time out");
                OcrSdkManager.Holder.INSTANCE.clear();
            }
        }, 30000);
    }

    public void release() {
        OcrSdkManager.Holder.INSTANCE.clear();
    }

    /** Hands the SDK's outcome to the host's listener on the main thread. */
    public static class SdkResultListener<T> implements OcrResultListener {
        public final OcrSDKKit sdkKit;
        private final ISdkOcrEntityResultListener<T> listener;

        SdkResultListener(OcrSDKKit sdkKit, ISdkOcrEntityResultListener<T> listener) {
            this.sdkKit = sdkKit;
            this.listener = listener;
        }

        @Override
        public void onError(String errorCode, String message) {
            sdkKit.mainHandler.post(() -> listener.onProcessFailed(errorCode, message, new OcrProcessResult("", "")));
        }
    }
}
