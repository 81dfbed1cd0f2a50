package com.tencent.ocr.sdk.clip;

import android.graphics.Bitmap;

/** Stand-in for the OCR SDK's crop picture: a bitmap and its rotation in degrees. */
public class ClipBitmap {
    public Bitmap bitmap;
    public int rotation;

    public ClipBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public int getWidth() {
        return bitmap == null ? 0 : rotation % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
    }

    public int getHeight() {
        return bitmap == null ? 0 : rotation % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
    }
}
