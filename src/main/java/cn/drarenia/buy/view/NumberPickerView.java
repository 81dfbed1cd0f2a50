package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Arrays;

/** A wheel of displayed values picked by index, telling its listeners of scrolling and of the value chosen. */
public class NumberPickerView extends DatePickerView {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;

    public interface OnScrollListener {
        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    private OnScrollListener scrollListener;
    private OnValueChangeListener valueListener;
    private OnValueChangeListenerInScrolling scrollingListener;
    private int downValue;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        valueListener = listener;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        scrollingListener = listener;
    }

    public void updateDisplayedValues(String[] values) {
        setData(Arrays.asList(values));
    }

    public void setWrapSelectorWheel(boolean wrap) {
        setIsLoop(wrap);
    }

    public void setValue(int value) {
        setSelected(value);
    }

    public int getValue() {
        return getSelectedIndex();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int before = getValue();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downValue = before;
        }
        boolean handled = super.onTouchEvent(event);
        if (handled && event.getActionMasked() == MotionEvent.ACTION_DOWN && scrollListener != null) {
            scrollListener.onScrollStateChange(this, SCROLL_STATE_TOUCH_SCROLL);
        }
        int after = getValue();
        if (after != before && scrollingListener != null) {
            scrollingListener.onValueChangeInScrolling(this, before, after);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChange(this, SCROLL_STATE_IDLE);
            }
            if (after != downValue && valueListener != null) {
                valueListener.onValueChange(this, downValue, after);
            }
        }
        return handled;
    }
}
