package cn.drarenia.buy.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3 x 3 gesture grid: dragging across the dots draws a pattern, and the listener gets the
 * cells in the order they were touched.
 */
public class LockPatternView extends View {
    public enum DisplayMode { DEFAULT, NORMAL, ERROR }

    public interface PatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> cells);
    }

    /** One dot of the grid; there is one instance per row and column. */
    public static final class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        /** 0 to 8, row by row. */
        public int getIndex() {
            return row * 3 + column;
        }
    }

    public final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            pattern.clear();
            mode = DisplayMode.DEFAULT;
            invalidate();
        }
    };

    private final List<Cell> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternListener listener;
    private DisplayMode mode = DisplayMode.DEFAULT;
    private float touchX, touchY;
    private boolean drawing;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    /** How the drawn pattern shows: DEFAULT and NORMAL in the theme colour, ERROR in red. */
    public void setPattern(DisplayMode mode) {
        this.mode = mode;
        invalidate();
    }

    public void clearPatternDelayed(long delayMs) {
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delayMs);
    }

    private float cellCenterX(int column) {
        return getWidth() * (column * 2 + 1) / 6f;
    }

    private float cellCenterY(int row) {
        return getHeight() * (row * 2 + 1) / 6f;
    }

    private Cell hit(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float dx = x - cellCenterX(c), dy = y - cellCenterY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(r, c);
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearPatternRunnable);
                pattern.clear();
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addHit();
                break;
            case MotionEvent.ACTION_MOVE:
                addHit();
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternComplete(new ArrayList<>(pattern));
                }
                break;
            default:
                drawing = false;
        }
        invalidate();
        return true;
    }

    private void addHit() {
        Cell cell = hit(touchX, touchY);
        if (cell != null && !pattern.contains(cell)) {
            pattern.add(cell);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = mode == DisplayMode.ERROR ? Color.parseColor("#FFE53935") : Color.parseColor("#FF1E88E5");
        float radius = Math.min(getWidth(), getHeight()) / 14f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                boolean on = pattern.contains(Cell.of(r, c));
                dotPaint.setColor(on ? color : Color.parseColor("#FFCCCCCC"));
                canvas.drawCircle(cellCenterX(c), cellCenterY(r), on ? radius : radius / 2, dotPaint);
            }
        }
        if (!pattern.isEmpty()) {
            Path path = new Path();
            path.moveTo(cellCenterX(pattern.get(0).column), cellCenterY(pattern.get(0).row));
            for (int i = 1; i < pattern.size(); i++) {
                path.lineTo(cellCenterX(pattern.get(i).column), cellCenterY(pattern.get(i).row));
            }
            if (drawing) {
                path.lineTo(touchX, touchY);
            }
            linePaint.setColor(color);
            canvas.drawPath(path, linePaint);
        }
    }
}
