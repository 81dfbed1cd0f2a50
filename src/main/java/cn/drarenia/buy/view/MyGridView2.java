/*
 * A GridView that measures tall enough for all its rows and draws 2px border lines between its
 * cells after the children are drawn. The column count comes from the grid width over the first
 * cell's width. Each cell gets a right line, a bottom line or both, depending on its place in the
 * grid. Empty cells in a short last row get right lines drawn from the last cell's position.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import cn.syneno.buy.R;

/**
 * 自定义的GridView，添加分割线
 */
public class MyGridView2 extends GridView {

    public MyGridView2(Context context) {
        super(context);
    }

    public MyGridView2(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);

    }

    public MyGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        View firstChild = getChildAt(0);
        if (firstChild == null) { // 没有子项时不画线
            return;
        }
        // Integer division, e.g. 1080 / 360 = 3 columns.
        int columns = getWidth() / firstChild.getWidth();// 计算列数
        int childCount = getChildCount();
        Paint paint;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(getContext().getResources().getColor(
                R.color.border));// 表格的颜色
        int i = 0;
        while (i < childCount) {
            float left, top, right, bottom;
            View cellView;
            cellView = getChildAt(i);
            i++;
            // i is now the 1-based cell number, so i % columns == 0 marks the last cell of a row.
            // E.g. with 7 cells in 3 columns, cells 1 to 6 get bottom lines, all of them except 3
            // and 6 get right lines, and cell 7 gets only a right line.
            if (i % columns == 0) {//每行最后一个格子
                //最后一列不画竖线
                left = cellView.getLeft();
                top = cellView.getBottom();
                right = cellView.getRight();
                bottom = cellView.getBottom();
            } else if (i <= childCount - childCount % columns) { //倒数第一行下面不画横线
                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), paint);
                left = cellView.getLeft();
                top = cellView.getBottom();
                right = cellView.getRight();
                bottom = cellView.getBottom();
            } else {
                left = cellView.getRight();
                top = cellView.getTop();
                right = cellView.getRight();
                bottom = cellView.getBottom();
            }
            canvas.drawLine(left, top, right, bottom, paint);
        }
        if (childCount % columns != 0) {
            // For 7 cells in 3 columns this draws two lines, at the last cell's right edge and one
            // cell width further.
            for (int j = 0; j < (columns - childCount % columns); j++) {
                View lastView = getChildAt(childCount - 1);
                canvas.drawLine(
                        lastView.getRight() + lastView.getWidth() * j,
                        lastView.getTop(),
                        lastView.getRight() + lastView.getWidth() * j,
                        lastView.getBottom(), paint);
                // 为最后一行空缺的格子补画竖线
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same full-height measure as MyGridView.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
