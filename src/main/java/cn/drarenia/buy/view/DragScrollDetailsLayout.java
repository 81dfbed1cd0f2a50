package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A product page made of a summary above its details; its listener hears the drag between them. */
public class DragScrollDetailsLayout extends LinearLayout {
    public interface OnDragListener {
        void onScrollToBottom();

        void onDragChanged(DragScrollDetailsLayout layout, int currentStatus, int previousStatus, int currentOrientation, int previousOrientation);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
