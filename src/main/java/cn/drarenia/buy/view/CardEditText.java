package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A bank card number field: its watcher groups the digits in fours and writes them back. */
public class CardEditText extends AppCompatEditText {
    /** The number as the field shows it, grouped in fours. */
    public String formattedText = "";
    /** Set while the watcher writes the grouped number back, so that write is not grouped again. */
    public boolean isFormatting;

    public CardEditText(Context context) {
        super(context);
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
