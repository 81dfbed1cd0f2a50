package cn.drarenia.buy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The pull-to-refresh smiley: an arc that grows with the pull (progress 90..540 degrees) and spins while running. */
public class SmileyLoadingView extends View {
    public boolean running;
    private int progress = 90;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmileyLoadingView(Context context) {
        this(context, null);
    }

    public SmileyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FFE53935"));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        RectF box = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(box, running ? progress % 360 : 90, Math.min(progress - 90, 359), false, paint);
    }
}
