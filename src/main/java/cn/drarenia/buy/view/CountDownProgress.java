package cn.drarenia.buy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with the progress (0 to 100) and shows the seconds left of its countdown in
 * the middle; CountDownProgressTimer counts remainingTime down and turns both paints transparent
 * at the end.
 */
public class CountDownProgress extends View {
    /** Milliseconds left of the countdown. */
    public long remainingTime = 5000;
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public CountDownProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Called off the UI thread too, so it redraws with postInvalidate. */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        RectF ring = new RectF(inset, inset, inset + size, inset + size);
        canvas.drawArc(ring, -90, 360 * progress / 100, false, progressPaint);
        canvas.drawText(remainingTime / 1000 + "s", ring.centerX(), ring.centerY() + textPaint.getTextSize() / 3, textPaint);
    }
}
