package com.tencent.ocr.sdk.component;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the OCR SDK's camera mask: it dims the preview outside the card frame, draws the
 * frame (in the pass colour once the detector passes the card) and the tip under it.
 */
public class CameraMaskView extends View {
    public ValueAnimator scanAnimator;
    public boolean animating;
    public int rectColor = Color.WHITE;
    public String bottomText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect previewRect = new Rect();
    private Rect detectRect = new Rect();
    private String maskTips = "";
    private int tipsLightColor = Color.GREEN;
    private int detectState;

    public CameraMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The preview is the camera frame, upright on the screen; the card frame is centred in it at a card's proportions. */
    public void setCurrentCamera(Camera.Size size) {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        previewRect = landscape ? new Rect(0, 0, size.width, size.height) : new Rect(0, 0, size.height, size.width);
        int width = previewRect.width() * 17 / 20;
        int height = width * 54 / 86;
        int left = (previewRect.width() - width) / 2;
        int top = (previewRect.height() - height) / 2;
        detectRect = new Rect(left, top, left + width, top + height);
        postInvalidate();
    }

    public Rect getPreViewRect() {
        return previewRect;
    }

    public Rect getDetectRect() {
        return detectRect;
    }

    public Rect getCenterMarkRect() {
        return detectRect;
    }

    public void setTitleSize(int size) {
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity * size);
    }

    public void setIsShowIdcardLogo(boolean show) {
    }

    public void setMaskViewType(int type) {
    }

    public void setOcrStyle(Activity activity, int style) {
    }

    public void setDetectState(int state) {
        detectState = state;
        postInvalidate();
    }

    public void setMaskTips(String tips) {
        maskTips = tips;
        setContentDescription(tips);
        postInvalidate();
    }

    public void setMaskTipsLightColor(int color) {
        tipsLightColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (detectRect.isEmpty()) {
            return;
        }
        float scale = previewRect.width() == 0 ? 1f : getWidth() / (float) previewRect.width();
        Rect frame = new Rect((int) (detectRect.left * scale), (int) (detectRect.top * scale),
                (int) (detectRect.right * scale), (int) (detectRect.bottom * scale));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(detectState == 1 ? tipsLightColor : rectColor);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(detectState == 1 ? tipsLightColor : Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(maskTips, getWidth() / 2f, frame.bottom + paint.getTextSize() * 2, paint);
        if (bottomText != null) {
            canvas.drawText(bottomText, getWidth() / 2f, frame.bottom + paint.getTextSize() * 4, paint);
        }
    }
}
