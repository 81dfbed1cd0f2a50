package com.tencent.ocr.sdk.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.ArrayList;

/** Stand-in for the OCR SDK's crop view: the picture and the crop boxes drawn over it. */
public class ClipImageView extends ClipView {
    public ClipImageActivity activity;
    public final ArrayList<CropBox> cropBoxes = new ArrayList<>();
    private ClipRecycler recycler;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecycler(ClipRecycler recycler) {
        this.recycler = recycler;
    }

    @Override
    public void setClipBitmap(ClipBitmap clipBitmap, boolean reset) {
        ClipBitmap old = this.clipBitmap;
        super.setClipBitmap(clipBitmap, reset);
        if (recycler != null && old != null && old.bitmap != null && old.bitmap != clipBitmap.bitmap) {
            recycler.recycle(old);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CropBox box : cropBoxes) {
            box.draw(canvas);
        }
    }
}
