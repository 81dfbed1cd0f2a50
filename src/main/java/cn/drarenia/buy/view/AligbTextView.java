package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose text sits at its left or its right edge. */
public class AligbTextView extends AppCompatTextView {
    public enum Align {
        ALIGN_LEFT, ALIGN_RIGHT
    }

    public AligbTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlign(Align align) {
        setGravity((align == Align.ALIGN_RIGHT ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
    }
}
