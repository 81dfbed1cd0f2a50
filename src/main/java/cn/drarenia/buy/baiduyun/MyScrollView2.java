/*
 * Reports the vertical scroll position to a single listener, both during touch and while the
 * content keeps moving after the finger lifts. Each touch event records and reports the current Y.
 * On ACTION_UP, scrollHandler polls getScrollY every 5 ms, rescheduling itself while the value
 * keeps changing and stopping at the first unchanged reading. lastScrollY is shared by the touch
 * path and the polling path.
 */
package cn.drarenia.buy.baiduyun;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView2 extends ScrollView {
    public ScrollListener scrollListener; //滑动监听
    public int lastScrollY;
    /**
     * The Handler is bound to the looper of the thread that builds the view, normally the UI
     * thread. For example, if the finger lifts at Y 100 and later polls read 140, 170 and 170, the
     * listener gets 140, 170 and 170, and polling stops after the second 170.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = getScrollY();
            // The listener is called on every poll, including the final unchanged one, so it
            // always receives the resting position.
            if(lastScrollY != scrollY){
                lastScrollY = scrollY;
                //再次调用延迟5毫秒
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }

            //滑动监听
            if(scrollListener != null){
                //此处为回调，没有使用EventBus和Handler的消息机制
                scrollListener.onScrollChanged(scrollY);
            }

        }
    };

    public MyScrollView2(Context context) {
        this(context,null);
    }

    public MyScrollView2(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyScrollView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            // The baseline is refreshed only when a listener is set; without one, ACTION_UP still
            // starts the polling.
            lastScrollY = getScrollY();
            scrollListener.onScrollChanged(lastScrollY);
        }
        if(ev.getAction() == MotionEvent.ACTION_UP){
            //手指离开时延迟5毫秒调用获取Y
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(ScrollListener listener){
        this.scrollListener = listener;
    }

    public interface ScrollListener {
        void onScrollChanged(int scrollY);
    }
}
