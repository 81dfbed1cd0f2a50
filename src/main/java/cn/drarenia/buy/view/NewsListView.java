/*
 * A ListView that measures tall enough for all its rows, so it can sit inside a scrolling parent.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NewsListView extends ListView
{
	public NewsListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public NewsListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public NewsListView(Context context)
	{
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Shifting right by 2 keeps the size within the 30 bits a MeasureSpec holds. AT_MOST lets
		// the list take whatever height its rows need.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
