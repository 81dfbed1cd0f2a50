package com.tencent.ocr.sdk.holder;

/** Stand-in for the OCR SDK's answer when the detector holds no frame to send: the scan starts over. */
public class NoBestFrameTask implements Runnable {
    private final YouTuSdkHolder holder;

    public NoBestFrameTask(YouTuSdkHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        YouTuSdkHolder.logMessage(holder, "YouTuSdkHolder", "no best frame, detect again");
        holder.resetFramework();
    }
}
