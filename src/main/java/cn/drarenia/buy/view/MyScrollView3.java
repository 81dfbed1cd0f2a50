/*
 * A ScrollView that stops claiming a gesture once it runs more sideways than vertical, leaving it
 * to the child. ACTION_DOWN records the start point, and each ACTION_MOVE measures total distance
 * from it.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView3 extends ScrollView
{
	public float downX = 0;
	public float downY = 0;

	public MyScrollView3(Context context)
	{
		this(context, null);
	}

	public MyScrollView3(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public MyScrollView3(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	// 判断ScrollView与ViewPage事件冲突问题。
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e)
	{
		float x = e.getX();
		float y = e.getY();
		switch (e.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			this.downX = x;
			this.downY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaX = Math.abs(x - this.downX);
			float deltaY = Math.abs(y - this.downY);
			// For example, 30 px right and 10 px down returns false. A tie falls through to
			// ScrollView's own check.
			if (deltaX > deltaY)
			{
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return super.onInterceptTouchEvent(e);
	}
}
