package cn.drarenia.buy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A wheel of text values: dragging moves the selection, and the listener hears the value chosen. */
public class DatePickerView extends View {
    public interface ValueSelectListener {
        void onSelect(String value);
    }

    private final List<String> data = new ArrayList<>();
    private int selected;
    private boolean loop = true;
    private boolean canScroll = true;
    private ValueSelectListener listener;
    private float lastY;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 36 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * density);
    }

    public void setData(List<String> values) {
        data.clear();
        data.addAll(values);
        selected = Math.min(selected, Math.max(0, data.size() - 1));
        invalidate();
    }

    public void setSelected(int index) {
        selected = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
    }

    public void setSelected(String value) {
        int i = data.indexOf(value);
        if (i >= 0) {
            setSelected(i);
        }
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void setOnSelectListener(ValueSelectListener listener) {
        this.listener = listener;
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    private int indexAt(int i) {
        int n = data.size();
        return loop ? ((i % n) + n) % n : i;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (Math.abs(offset) >= rowHeight) {
                    int next = offset > 0 ? selected - 1 : selected + 1;
                    offset += offset > 0 ? -rowHeight : rowHeight;
                    if (loop || (next >= 0 && next < data.size())) {
                        selected = indexAt(next);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelect(data.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int k = -2; k <= 2; k++) {
            int i = selected + k;
            if (data.isEmpty() || (!loop && (i < 0 || i >= data.size()))) {
                continue;
            }
            paint.setColor(k == 0 ? Color.parseColor("#FF333333") : Color.parseColor("#FFAAAAAA"));
            float y = centerY + k * rowHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(indexAt(i)), getWidth() / 2f, y, paint);
        }
    }
}
