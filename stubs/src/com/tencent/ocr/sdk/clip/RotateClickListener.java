package com.tencent.ocr.sdk.clip;

import android.view.View;

/** Stand-in for the OCR SDK crop screen's button that turns the picture a quarter. */
public class RotateClickListener implements View.OnClickListener {
    private final ClipImageActivity activity;

    public RotateClickListener(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rotation = (activity.rotation + 90) % 360;
        if (activity.sourceBitmap != null) {
            activity.sourceBitmap.rotation = activity.rotation;
            activity.clipView.cropBoxes.clear();
            activity.clipView.setClipBitmap(activity.sourceBitmap, true);
            activity.addCropBoxOnUi();
        }
    }
}
