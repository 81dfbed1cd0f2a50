package com.tencent.ocr.sdk.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the OCR SDK's tips line on the detect screen; -2 leaves a setting as laid out. */
public class OcrDetectTipsView extends TextView {
    public OcrDetectTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowText(String text) {
        setText(text);
    }

    public void setShowBackground(boolean show) {
        setBackgroundColor(show ? 0x99000000 : Color.TRANSPARENT);
    }

    public void setShowIcon(boolean show) {
        setCompoundDrawablePadding(show ? 8 : 0);
    }

    public void setShowTextColor(int color) {
        if (color != -2) {
            setTextColor(color);
        }
    }

    public void setShowTextSize(int size) {
        if (size != -2) {
            setTextSize(size);
        }
    }
}
