package com.tencent.ocr.sdk.holder;

import com.tencent.youtu.sdkkitframework.pub.framework.FSMManager;

/** Stand-in for the OCR SDK's note to the detector that a photo was taken by hand: detection stops. */
public class TakePhotoTask implements Runnable {
    private final YouTuSdkHolder holder;

    public TakePhotoTask(YouTuSdkHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        FSMManager.getInstance().started = false;
        YouTuSdkHolder.logMessage(holder, "YouTuSdkHolder", "take photo");
    }
}
