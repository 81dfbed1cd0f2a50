package com.tencent.ocr.sdk.clip;

import android.view.View;

/** Stand-in for the OCR SDK crop screen's button that cancels the crop. */
public class CancelClickListener implements View.OnClickListener {
    private final ClipImageActivity activity;

    public CancelClickListener(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipImageActivity.notifyCancel(activity);
        activity.finish();
    }
}
