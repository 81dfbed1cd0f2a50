/*
 * A ScrollView that reports its vertical offset to one listener on each touch event it handles,
 * and keeps reporting after the finger lifts while a fling settles. On ACTION_UP it posts a
 * message 5 ms later. The handler compares getScrollY with lastScrollY and posts again until two
 * reads match. lastScrollY is shared by onTouchEvent and the handler.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView2 extends ScrollView
{
	public OnScrollListener scrollListener;
	public int lastScrollY;

	public MyScrollView2(Context context)
	{
		this(context, null);
	}

	public MyScrollView2(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public MyScrollView2(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public interface OnScrollListener
	{
		public void onScroll(int scrollY);
	}

	// 主要是用在用户手指离开MyScrollView的时候获取MyScrollView滚动的Y距离，然后回调给onScroll方法中
	public Handler scrollHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int scrollY = MyScrollView2.this.getScrollY();

			// 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
			if (lastScrollY != scrollY)
			{
				lastScrollY = scrollY;
				// The loop continues only while the offset keeps changing. Once two reads 5 ms
				// apart agree, it stops after one final callback.
				scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
			}
			if (scrollListener != null)
			{
				scrollListener.onScroll(scrollY);
			}
		}
	};

	public void setOnScrollListener(OnScrollListener onScrollListener)
	{
		this.scrollListener = onScrollListener;
	}

	// 防止对焦错误
	@Override
	public int computeScrollDeltaToGetChildRectOnScreen(Rect rect)
	{
		return 0;
	}

	// 覆写onTouchEvent
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (scrollListener != null)
		{
			// The stored offset is the baseline that the handler's first comparison after
			// ACTION_UP uses.
			scrollListener.onScroll(lastScrollY = this.getScrollY());
		}
		switch (ev.getAction())
		{
		// 手指离开后5毫秒记录的Y值和当前的Y值做比较
		case MotionEvent.ACTION_UP:
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
