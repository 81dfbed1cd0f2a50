package com.tencent.ocr.sdk.clip;

import android.view.View;

/** Stand-in for the OCR SDK crop screen's button that crops the picture. */
public class OkClickListener implements View.OnClickListener {
    private final ClipImageActivity activity;

    public OkClickListener(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipImageActivity.startCrop(activity);
    }
}
