package com.tencent.ocr.sdk.clip;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/** Stand-in for the OCR SDK's crop box: the crop rect on the picture and how it is drawn on the view. */
public class CropBox {
    public enum ModifyMode { None, Move, Grow }

    public final View view;
    public Matrix matrix;
    public RectF cropRect;
    public RectF imageRect;
    public Rect drawRect;
    public boolean maintainAspectRatio;
    public float initialAspectRatio;
    public boolean selected;
    public ModifyMode modifyMode = ModifyMode.None;
    public final Paint outsidePaint = new Paint();
    public final Paint outlinePaint = new Paint();
    public final Paint handlePaint = new Paint();
    public int highlightColor = Color.WHITE;
    public float outlineWidth;
    public float handleRadius;

    public CropBox(View view) {
        this.view = view;
    }

    /** The crop rect in view coordinates. */
    public Rect computeLayout() {
        RectF mapped = new RectF(cropRect);
        matrix.mapRect(mapped);
        return new Rect(Math.round(mapped.left), Math.round(mapped.top), Math.round(mapped.right), Math.round(mapped.bottom));
    }

    public void draw(Canvas canvas) {
        canvas.drawRect(0, 0, view.getWidth(), drawRect.top, outsidePaint);
        canvas.drawRect(0, drawRect.bottom, view.getWidth(), view.getHeight(), outsidePaint);
        outlinePaint.setStrokeWidth(outlineWidth);
        outlinePaint.setColor(selected ? highlightColor : Color.GRAY);
        canvas.drawRect(drawRect, outlinePaint);
        canvas.drawCircle(drawRect.left, drawRect.top, handleRadius, handlePaint);
        canvas.drawCircle(drawRect.right, drawRect.bottom, handleRadius, handlePaint);
    }
}
