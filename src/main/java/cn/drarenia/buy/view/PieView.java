/*
 * Draws a ring chart. Wedges are filled in order from startAngle, each sized by a fraction in
 * values and colored by the hex string at the same index in labels. A smaller circle in the
 * while_color resource then covers the center. init loads four 0.25 fractions and four default
 * colors. onMeasure and onDraw share one layout: the circle starts at offsetX + marginX + marginY
 * plus the size of bounds, and init creates bounds as an empty Rect.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import common.util.ToastUtils;

import cn.drarenia.buy.R;

import app.helper.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class PieView extends View
{
	public Context context;
	public Paint paint;
	/**
	 * onMeasure reads it, so it must exist before measuring. The constructor ensures this by
	 * calling init.
	 */
	public Rect bounds;

	public float radius;

	public List<String> labels = new ArrayList<String>();
	// 数据。Float数组，根据总和的百分比
	public List<Float> values = new ArrayList<Float>();

	public List<String> savedLabels = new ArrayList<String>();
	public List<Float> savedValues = new ArrayList<Float>();

	// 开始的角度
	public float startAngle = 270;
	// 颜色
	public String colorA = "#bfa8a2";
	public String colorB = "#425563";
	public String colorC = "#057a83";
	public String colorD = "#f4640e";
	// 默认显示值
	public float[] defaultValues = { 25, 25, 25, 25 };
	public String[] defaultColors = { colorA, colorB, colorC, colorD };

	// 宽高距离
	public int offsetX;
	public int marginX;
	public int marginY;
	public float textSize;

	public PieView(Context context)
	{
		this(context, null);
	}

	public PieView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PieView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// 默认半径
		this.context = context;
		this.radius = (float) ToastUtils.dipToPx(this.context, 63);

		// 默认宽高距离
		this.offsetX = ToastUtils.dipToPx(this.context, 0);
		this.marginX = ToastUtils.dipToPx(this.context, 0);
		this.marginY = ToastUtils.dipToPx(this.context, 0);

		// 默认文本字体大小
		this.textSize = ToastUtils.dipToPx(this.context, 0);

		init();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = widthSpecSize;
		int height = heightSpecSize;
		// Only AT_MOST computes a size; other modes keep the spec size. With radius 100 px and
		// zero padding, offset, margins and bounds, the result is 200 px.
		if (heightSpecMode == MeasureSpec.AT_MOST)
		{
			// 计算高度
			height = 0 + (int) (this.radius * 2) + 2 * this.offsetX + getPaddingTop() + getPaddingBottom() + 2 * (this.marginX + this.marginY + bounds.height());
		}

		if (widthSpecMode == MeasureSpec.AT_MOST)
		{
			// 计算宽度
			width = 0 + (int) (this.radius * 2) + 2 * this.offsetX + getPaddingLeft() + getPaddingRight() + 2 * (this.marginX + this.marginY + bounds.width());
		}
		setMeasuredDimension(width, height);
	}

	private void init()
	{
		// 构建Paint
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 设置颜色
		paint.setColor(Color.RED);
		// 设置抗锯齿
		paint.setAntiAlias(true);
		// 设置样式
		paint.setStyle(Paint.Style.FILL);
		// 设置文本字体大小
		paint.setTextSize(textSize);

		values.clear();
		labels.clear();
		// Both lists were just cleared, so the defaults are loaded: each 25 becomes 0.25.
		if (values.size() == 0)
		{
			for (int i = 0; i < defaultValues.length; i++)
			{
				values.add(defaultValues[i] / 100);
			}// 百分比
		}
		else
		{
			values.addAll(savedValues);
		}

		if (labels.size() == 0)
		{
			for (int i = 0; i < defaultColors.length; i++)
			{
				// labels holds color strings, not text; onDraw parses each one with
				// Color.parseColor.
				labels.add(defaultColors[i]);
			}
		}
		else
		{
			labels.addAll(savedLabels);
		}

		bounds = new Rect();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		RectF oval = new RectF(0 + this.offsetX + marginX + marginY + bounds.width(), 0 + this.offsetX + marginX + marginY + bounds.height(), this.radius * 2 + this.offsetX + marginX + marginY + bounds.width(), this.radius * 2
				+ this.offsetX + marginX + marginY + bounds.height());

		List<Float> saveValue = new ArrayList<Float>();
		float angle = startAngle;

		// labels must be at least as long as values, because each wedge reads the color at its own
		// index.
		for (int i = 0; i < values.size(); i++)
		{
			// 设置填充
			paint.setStyle(Paint.Style.FILL);
			Log.i("icast", "颜色  " + labels.get(i) + "数据  " + String.valueOf(values.get(i)));
			paint.setColor(Color.parseColor(labels.get(i)));

			paint.setFilterBitmap(true);
			// 设置抗锯齿
			paint.setAntiAlias(true);

			int bfb = 0;

			// useCenter true draws a wedge to the center. The sweep is the fraction times 360, so
			// 0.25 gives 90 degrees, and angle then advances by that amount.
			canvas.drawArc(oval, angle, values.get(i) * 360 - bfb, true, paint);// 绘制区域
			// 开始角度
			angle += values.get(i) * 360;

			Log.e("itcast", TextHelper.newBuilderWith("startAngle=").append(angle + "--sweepAngle=" + (values.get(i) * 360 - bfb)).toString());
		}

		// 绘制中间的圆
		paint.setColor(context.getColor(R.color.while_color));
		paint.setStyle(Paint.Style.FILL);
		// The center circle's radius is radius / 1.8. With radius 100 px it covers the inner 55.6
		// px and leaves a ring.
		canvas.drawCircle(0 + this.radius + this.offsetX + marginX + marginY + bounds.width(), 0 + this.radius + this.offsetX + marginX + marginY + bounds.height(), (this.radius / 1.8f), paint);

	}

}
