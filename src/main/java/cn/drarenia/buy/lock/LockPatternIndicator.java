package cn.drarenia.buy.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/** The small 3 x 3 preview above the grid that shows the first drawing while it is confirmed. */
public class LockPatternIndicator extends View {
    /** A dot of the preview; state 1 is part of the drawing, 0 is not. */
    public static class IndicatorCell {
        public int state;
    }

    public final IndicatorCell[][] cells = new IndicatorCell[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                cells[r][c] = new IndicatorCell();
            }
        }
    }

    public void setIndicator(List<LockPatternView.Cell> pattern) {
        for (LockPatternView.Cell cell : pattern) {
            cells[cell.row][cell.column].state = 1;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                paint.setColor(cells[r][c].state == 1 ? Color.parseColor("#FF1E88E5") : Color.parseColor("#FFCCCCCC"));
                canvas.drawCircle(getWidth() * (c * 2 + 1) / 6f, getHeight() * (r * 2 + 1) / 6f, radius, paint);
            }
        }
    }
}
