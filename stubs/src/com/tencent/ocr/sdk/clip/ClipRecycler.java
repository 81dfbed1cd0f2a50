package com.tencent.ocr.sdk.clip;

/** Stand-in for the OCR SDK's release of a crop picture the view no longer shows. */
public class ClipRecycler {
    private final ClipImageActivity activity;

    public ClipRecycler(ClipImageActivity activity) {
        this.activity = activity;
    }

    public void recycle(ClipBitmap clipBitmap) {
        if (clipBitmap.bitmap != null && clipBitmap != activity.sourceBitmap) {
            clipBitmap.bitmap.recycle();
        }
    }
}
