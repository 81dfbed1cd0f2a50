/*
 * Extends ScrollView so that one outside listener is told of each scroll position change, getting
 * the new and old offsets passed through unchanged.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollChangedListener {        //创建滑动接口
        void onScrolled(ScrollViewExtend obsevableScrollView, int x, int y, int oldx, int oldy);        //接口中的方法
    }

    /**
     * Holds at most one listener; a later setScrollViewListener call replaces it, and passing null
     * stops the notifications.
     */
    public OnScrollChangedListener scroll = null;        //OnScrollChangedListener的实例化对象
    public void setScrollViewListener(OnScrollChangedListener sl)         //提供接口的方法
    {
        scroll = sl;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {   //ScrollView自带方法
        super.onScrollChanged(x, y, oldx, oldy);
        int offsetY = getScrollY();
        // Reads the first child, so the view needs a child whenever it scrolls.
        int content = getChildAt(0).getBottom();
        int orientation = content - (offsetY + getHeight());
        if(scroll!=null)
        {
            // Passes this view and the exact offsets ScrollView reported, so the listener can
            // compare y with oldy to tell the scroll direction.
            scroll.onScrolled(this, x, y, oldx, oldy);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {   //ScrollView自带方法
        super.onLayout(changed, l, t, r, b);
        if(getChildAt(0).getHeight() >= getHeight()){
            int offsetY = getScrollY();
            int content = getChildAt(0).getBottom();
            int orientation = content - (offsetY + getHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {     //ScrollView自带方法
        // Touch handling is left entirely to ScrollView.
        return super.dispatchTouchEvent(ev);
    }
}
