/*
 * A ScrollView that passes each scroll position change to one optional listener, along with itself
 * and the new and previous offsets. The listener lives in a public field, so it can be set
 * directly or through the setter.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// 可以探测到滚动
public class MyScrollView extends ScrollView
{
	public ScrollViewListener scrollViewListener = null;
	public interface ScrollViewListener
	{
		void onScroll(MyScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	public MyScrollView(Context context)
	{
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onScrollChanged(int x, int y, int oldx, int oldy)
	{
		super.onScrollChanged(x, y, oldx, oldy);
		// Without a listener the view still scrolls normally; the change is just not reported.
		if (this.scrollViewListener != null)
		{
			this.scrollViewListener.onScroll(this, x, y, oldx, oldy);
		}
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener)
	{
		this.scrollViewListener = scrollViewListener;
	}
}
