package cn.drarenia.buy.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** A search field with a clear mark at its end, shown while it holds text; tapping the mark empties it. */
public class ClearableEditText extends AppCompatEditText {
    private final Drawable clearMark;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearMark = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clearMark.setBounds(0, 0, getLineHeight(), getLineHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setCompoundDrawables(null, null, s.length() > 0 ? clearMark : null, null);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
