package com.tencent.ocr.sdk.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the OCR SDK's picture view: it shows the crop picture fitted to the view and scales it on animation. */
public class ClipView extends ImageView {
    public final Handler handler = new Handler(Looper.getMainLooper());
    protected ClipBitmap clipBitmap = new ClipBitmap(null, 0);
    protected float zoom = 1f;

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClipBitmap(ClipBitmap clipBitmap, boolean reset) {
        this.clipBitmap = clipBitmap;
        if (reset) {
            zoom = 1f;
        }
        setImageBitmap(clipBitmap.bitmap);
        setImageMatrix(getUnrotatedMatrix());
    }

    /** Picture to view: rotated about its centre, then fitted into the view. */
    public Matrix getUnrotatedMatrix() {
        Matrix matrix = new Matrix();
        if (clipBitmap.bitmap == null || getWidth() == 0) {
            return matrix;
        }
        float scale = Math.min(getWidth() / (float) clipBitmap.getWidth(), getHeight() / (float) clipBitmap.getHeight()) * zoom;
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - clipBitmap.getWidth() * scale) / 2, (getHeight() - clipBitmap.getHeight() * scale) / 2);
        return matrix;
    }

    public void onAnimationUpdate(float position, float base, float limit) {
        zoom = Math.max(base, Math.min(limit, position));
        setImageMatrix(getUnrotatedMatrix());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
