/*
 * A GridView that measures tall enough to show all its rows instead of a scrolling window.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs,
                      int defStyle) {

        super(context, attrs, defStyle);

    }

    public MyGridView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public MyGridView(Context context) {

        super(context);

    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //通过重新计算GridView的高度来改变GridView的显示的行数 也就是自定义gridview高度

        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,

                MeasureSpec.AT_MOST);

        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits, which sit below the two mode
        // bits; with AT_MOST, GridView sums its rows' heights.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
