package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The front pane of a SwipeLayout row: it holds the row's content and slides to show the back view. */
public class FrontLayout extends LinearLayout {
    public FrontLayout(Context context) {
        super(context);
    }

    public FrontLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
