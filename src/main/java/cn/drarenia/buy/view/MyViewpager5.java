/*
 * A ViewPager that stops its grandparent from intercepting touches while a gesture runs more
 * horizontal than vertical. It never intercepts from its own children, and it handles swipes only
 * when scrollable is true. dispatchTouchEvent runs first on every event and keeps the previous raw
 * screen point in lastX and lastY.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewpager5 extends ViewPager
{
	public boolean scrollable = true;

	public MyViewpager5(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MyViewpager5(Context context)
	{
		super(context);
	}

	public void setIsScroll(boolean scrollable)
	{
		this.scrollable = scrollable;
	}

	// 处理ViewPager与ScrollView冲突的问题
	public int lastX = 0;
	public int lastY = 0;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// 如果是按下事件的话，禁止父类拦截事件
			getParent().getParent().requestDisallowInterceptTouchEvent(true);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int disX = Math.abs(x - lastX);
			int disY = Math.abs(y - lastY);
			// 如果是滑动，当X轴的发生距离大于Y轴时，也就是向右或者向左滑动的距离大于上下滑动的距离
			// 禁止父类拦截
			if (disX + 0 > disY + 0)
			{
				getParent().getParent().requestDisallowInterceptTouchEvent(true);
			}
			else
			{
				getParent().getParent().requestDisallowInterceptTouchEvent(false);
			}
			// Down and move events update the last point, so each move is compared with the previous
			// point of the same gesture.
			lastX = x;
			lastY = y;
			break;

		}

		return super.dispatchTouchEvent(event);
	}

	// 从不拦截事件，交给子view处理
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// With scrollable false the pager consumes no touches, so swiping does not change the
		// page.
		if (scrollable)
		{
			return super.onTouchEvent(event);
		}
		else
		{
			return false;
		}
	}
}
