/*
 * A NestedScrollView that passes each scroll change to one optional listener and lets a flag
 * decide whether move events are taken from its children.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

// 可以探测到滚动
public class MyScrollView4 extends NestedScrollView
{
	public NestedScrollViewListener scrollViewListener = null;
	/**
	 * When true, every ACTION_MOVE is intercepted. When false, moves are left to the children.
	 * Defaults to true.
	 */
	public boolean needScroll = true;

	public interface NestedScrollViewListener
	{
		void onScroll(MyScrollView4 scrollView, int x, int y, int oldx, int oldy);
	}

	public MyScrollView4(Context context)
	{
		super(context);
	}

	public MyScrollView4(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public MyScrollView4(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onScrollChanged(int x, int y, int oldx, int oldy)
	{
		super.onScrollChanged(x, y, oldx, oldy);
		if (this.scrollViewListener != null)
		{
			this.scrollViewListener.onScroll(this, x, y, oldx, oldy);
		}
	}

	public void setScrollViewListener(NestedScrollViewListener scrollViewListener)
	{
		this.scrollViewListener = scrollViewListener;
	}

	public void setNeedScroll(boolean needScroll)
	{
		this.needScroll = needScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{

		case MotionEvent.ACTION_MOVE:
			// Only ACTION_MOVE is decided by the flag; every other action falls through to
			// NestedScrollView's own interception.
			return needScroll;
		}

		return super.onInterceptTouchEvent(ev);
	}
}
