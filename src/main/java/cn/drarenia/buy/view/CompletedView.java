/*
 * Draws a circular progress indicator: a filled disc, a full ring around it, and a round-capped
 * arc on the ring whose sweep grows with progress. The constructor reads the size and colors from
 * styled attributes once and builds the paints. onDraw finds the center from the current view size
 * on every pass. setProgress and setProgColor change the drawing state and then request a redraw.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.syneno.buy.R;

public class CompletedView extends View {
	/**
	 * 画实心圆的画笔
	 */
	public Paint bgPaint;
	/**
	 * 画圆环的画笔
	 */
	public Paint ringPaint;
	/**
	 * 画圆弧的画笔
	 */
	public Paint progPaint;

	/**
	 * 画点的画笔
	 */
	public Paint dotPaint;
	/**
	 * 画字体的画笔
	 */
	public Paint textPaint;
	/**
	 * 圆形颜色
	 */
	public int bgColor;


	/**
	 * 圆环颜色
	 */
	public int strokeColor;
	/**
	 * 圆弧颜色
	 */
	public int progColor;
	/**
	 * 半径
	 */
	public float radius;

	public float arcRadius;

	/**
	 * 圆环的宽度
	 */
	public float strokeWidth;
	/**
	 * 圆心坐标
	 */
	public int centerX;
	public int centerY;
	/**
	 * 当前进度
	 */
	public float progress;
	/**
	 * 最大进度
	 */
	public int maxProgress = 100;

	/**
	 * Attributes are read by index from TasksCompletedView, and any that are missing fall back to
	 * a radius of 80 px, a stroke of 10 px and white colors.
	 */
	public CompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//atts.xml中的样式
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
		//半径
		radius = array.getDimension(1, 80);
		//圆环的宽度
		strokeWidth = array.getDimension(4, 10);
		//圆形的颜色
		bgColor = array.getColor(0, Color.WHITE);
		//圆弧的颜色
		progColor = array.getColor(3, Color.WHITE);
		//圆环的颜色
		strokeColor = array.getColor(2, Color.WHITE);
		// Recycling must come after every read, because the TypedArray cannot be used after this
		// call.
		array.recycle();
		//长度=半径+圆环的宽度/2
		arcRadius = radius+strokeWidth/2;

		bgPaint = new Paint();
		//抗锯齿
		bgPaint.setAntiAlias(true);
		//颜色
		bgPaint.setColor(bgColor);
		bgPaint.setStyle(Paint.Style.FILL);

		// The ring is stroked along arcRadius, so with radius 80 and width 10 the stroke is
		// centered at 85 and covers 80 to 90, and its inner edge meets the disc.
		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(strokeColor);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);

		progPaint = new Paint();
		progPaint.setAntiAlias(true);
		progPaint.setColor(progColor);
		progPaint.setStyle(Paint.Style.STROKE);
		progPaint.setStrokeWidth(strokeWidth);
		// Round caps push each end of the arc out by half the stroke width.
		progPaint.setStrokeCap(Paint.Cap.ROUND);

		dotPaint = new Paint();
		dotPaint.setColor(progColor);
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setStrokeWidth(10);
		dotPaint.setStrokeCap(Paint.Cap.ROUND);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(progColor);
		textPaint.setTextSize(radius/2);
		//文字高度
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		float baseLineHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}

	public void setProgColor(int progColor) {
		// touches the compat helper class before resolving the color
		// The argument is a color resource id, not a color value; clearing the shader lets that
		// color show.
		this.progPaint.setColor(getContext().getColor(progColor));
		this.progPaint.setShader(null);
		// Unlike setProgress, this uses invalidate, so it must be called on the UI thread.
		this.invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Because the center is taken from the current size, the circle stays centered if the view
		// is resized.
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		//画实心圆
		canvas.drawCircle(centerX,centerY,radius,bgPaint);

		RectF bgOval = new RectF();
		//圆弧比圆的半径大圆环的宽度的一半
		bgOval.left = centerX - arcRadius;
		bgOval.top = centerY - arcRadius;
		// This works out to centerX + arcRadius, giving a square with sides of 2 * arcRadius.
		bgOval.right = centerX - arcRadius + arcRadius * 2;
		bgOval.bottom = centerY - arcRadius + arcRadius * 2;
		//画圆环
		canvas.drawArc(bgOval, 0, 360, false, ringPaint);

		// Zero or negative progress draws only the disc and the ring.
		if(progress > 0) {
			// The arc starts at -95°, just left of the top, and turns clockwise; for example,
			// progress 25 of 100 sweeps 90°.
			RectF oval = new RectF();
			oval.left = centerX - arcRadius;
			oval.top = centerY - arcRadius;
			oval.right = centerX - arcRadius + arcRadius * 2;
			oval.bottom = centerY - arcRadius + arcRadius * 2;
			//画圆弧
			canvas.drawArc(oval, -95, 360 * (progress / maxProgress), false, progPaint);
		}
	}

	/**
	 * postInvalidate may be called from any thread, and the value is stored without clamping.
	 */
	public void setProgress(float progress) {
		this.progress = progress;
		postInvalidate();
	}
}
