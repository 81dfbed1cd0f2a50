/*
 * Draws a horizontal progress bar as three stacked rounded rectangles: a black outline at full
 * measured size, a light gray track inset 2 px, and a green fill inset 3 px. The fill's right edge
 * scales with currentCount / maxCount. onMeasure stores the size in measuredWidth and
 * measuredHeight, which onDraw reads. setCurrentCount clamps to maxCount and redraws.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 静态进度条，底图为灰色 滚动条为绿色
 */
public class ProgressViewTest extends View
{
	public int measuredHeight;
	public int measuredWidth;

	public Paint paint;

	public float maxCount = (float) 100.0; // 最大进度数值

	public float currentCount = (float) 3.0; // 当前进度数值

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// An UNSPECIFIED width, as inside a horizontal scroll container, yields a bar 0 px wide.
		if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)
		{
			// 宽度填充
			measuredWidth = widthSize;
		}
		else
		{
			measuredWidth = 0;
		}

		if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)
		{
			// 设置宽高默认值
			float dimen = getContext().getResources().getDisplayMetrics().density;
			int height = 20;
			// Converts 20 dp to pixels with rounding; at density 2.0 the bar is 40 px tall.
			measuredHeight = (int) (dimen * height + 0.5f);
		}
		else
		{
			// 高度填充
			measuredHeight = heightSize;

		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	public ProgressViewTest(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ProgressViewTest(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ProgressViewTest(Context context)
	{
		super(context);
	}

	public double getMaxCount()
	{
		return maxCount;
	}

	public void setMaxCount(float maxCount)
	{
		this.maxCount = maxCount;
	}

	// 实现动态效果的函数
	public void setCurrentCount(float currentCount)
	{
		// Only the upper bound is clamped. Values at or below maxCount, including negatives, are
		// stored as given.
		if (currentCount > maxCount)
		{
			this.currentCount = maxCount;
		}
		else
		{
			this.currentCount = currentCount;
		}
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// 构建画笔，该画笔是进度条的背景画笔（即灰度部分的画笔）
		paint = new Paint();
		paint.setAntiAlias(true);//抗锯齿
		// 设置画笔颜色为黑色(0xFF000000为黑，0xFFFFFFFF为白)
		paint.setColor(Color.BLACK);
		// 设置绘制的位置，即某个控件
		RectF rect = new RectF(0, 0, measuredWidth, measuredHeight);
		// 画一个圆角矩形，并设置圆角的高度
		canvas.drawRoundRect(rect, measuredHeight / 2, measuredHeight / 2,
				paint);

		// 绘制进度背景----start
		paint.setColor(Color.rgb(211, 211, 211));
		RectF rect2 = new RectF(2, 2, measuredWidth - 2, measuredHeight - 2);
		canvas.drawRoundRect(rect2, measuredHeight / 2, measuredHeight / 2,
				paint);
		// 绘制进度背景----end

		// 绘制滚动进度----start

		// 设置滚动距离的比例（即使用百分比的方式）
		float scale = currentCount / maxCount;
		// 设置滚动框的左坐标，上坐标，右坐标，下坐标
		RectF rect3 = new RectF(3, 3, (measuredWidth - 3) * scale,
				(measuredHeight - 3));
		// 设置画笔颜色为绿色
		if (scale != 0)
		{
			paint.setColor(Color.GREEN);
		}
		else
		{
			// Color 0 is fully transparent, so at zero progress the fill is invisible.
			paint.setColor(0);
		}
		// 画一个圆角矩形，并设置圆角的高度，其中rect3已经设置了长度，参考上面语句
		canvas.drawRoundRect(rect3, measuredHeight / 2, measuredHeight / 2,
				paint);

		// 绘制滚动进度----end
	}
}
