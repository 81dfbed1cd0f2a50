package com.tencent.ocr.sdk.holder;

import android.graphics.YuvImage;

/** Stand-in for the OCR SDK's detector events, which the detect fragment (BaseFragment$3) handles. */
public interface DetectEventListener {
    void eventCardNotFound();

    void eventCheckNoPass();

    void eventCheckPass();

    void eventTimeoutBegin();

    void isRstFail();

    void logMessage(String tag, String message);

    void needAskForFocus();

    void onEventAutoDetectTimeout();

    void sendTouTuErrorMsg(int errorCode, String message);

    void sendYouTuFrameYuvImage(YuvImage yuvImage);

    void updateUiTips(String tip);
}
