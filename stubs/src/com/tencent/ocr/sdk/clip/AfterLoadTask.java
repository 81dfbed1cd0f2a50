package com.tencent.ocr.sdk.clip;

/** Stand-in for the OCR SDK's step after the crop picture is loaded: the crop box goes on it. */
public class AfterLoadTask implements Runnable {
    private final ClipImageActivity activity;

    public AfterLoadTask(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addCropBoxOnUi();
    }
}
