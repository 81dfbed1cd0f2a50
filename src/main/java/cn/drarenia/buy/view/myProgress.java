/*
 * Circular progress indicator: a full ring in the first color, up to four colored arcs drawn over
 * it, and text near the centre. Colors, stroke width, radius and text settings are read from
 * styleable attributes in the constructor, which also builds one Paint per color. onDraw picks the
 * arcs to draw from progress, using the thresholds 0.25, 0.9 and 0.95. setCurrentProgress stores a
 * new value and requests a redraw, and onMeasure forces a square view sized to the smaller
 * dimension.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import cn.syneno.buy.R;

public class myProgress extends android.view.View {
    public myProgress(Context context) {
        this(context, null);
    }

    public myProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public myProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 下标为 R.styleable.myProgress 中各属性的位置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.myProgress);
        // Each default is the field's current value, which is 0 here because these fields have no
        // initializer. A missing color attribute therefore gives 0, which is fully transparent.
        firstColor = typedArray.getColor(0, firstColor);
        secondColor = typedArray.getColor(3, secondColor);
        thirdColor = typedArray.getColor(9, thirdColor);
        fourthColor = typedArray.getColor(8, fourthColor);
        fifthColor = typedArray.getColor(2, fifthColor);
        // strokeWidth is still 0, so the dp fallback also converts to 0; a visible stroke comes
        // only from the attribute. The same applies to textSize two lines below.
        strokeWidth = (int) typedArray.getDimension(1,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics()));
        radius = (int) typedArray.getDimension(7, radius);
        // getString returns null when the attribute is absent, and onDraw calls text.length(), so
        // the text attribute is required.
        text = typedArray.getString(4);
        textSize = typedArray.getDimensionPixelSize(6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
        textColor = typedArray.getColor(5, textColor);


        // The paints are built after strokeWidth is read, because createPaint copies strokeWidth
        // into each one; building them earlier would give every stroke a width of 0.
        firstPaint = createPaint(firstColor);
        secondPaint = createPaint(secondColor);
        thirdPaint = createPaint(thirdColor);
        fourthPaint = createPaint(fourthColor);
        fifthPaint = createPaint(fifthColor);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        textPaint = paint;

        // This black paint replaces the one built above, so textColor is not used when drawing.
        // Its size of 14 is overwritten in onDraw by textSize.
        int color = Color.parseColor("#000000");
        Paint blackPaint = new Paint();
        blackPaint.setAntiAlias(true);
        blackPaint.setDither(true);
        blackPaint.setTextSize(14);
        blackPaint.setColor(color);
        textPaint = blackPaint;

        typedArray.recycle();
    }

    public int firstColor;
    public int secondColor;
    public int thirdColor;
    public int fourthColor;
    public int fifthColor;
    public Paint firstPaint;
    public Paint secondPaint;
    public Paint thirdPaint;
    public Paint fourthPaint;
    public Paint fifthPaint;
    public Paint textPaint;
    public int strokeWidth;
    public int radius;
    public String text;
    public int textSize;
    public int textColor;

    // 各段进度的分界点
    public float firstThreshold = 0.25f;
    public float secondThreshold = 0.9f;
    public float thirdThreshold = 0.95f;
    public float fullThreshold = 1f;

    /**
     * A fraction of the ring. Values from 0 to 1 draw arcs; any other value draws only the text
     * and the base ring.
     */
    public float progress = 0f;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setTextSize(textSize);
        Rect widthBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), widthBounds);
        Rect heightBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), heightBounds);
        // x centres the text by its width. y puts the baseline at the centre plus the text height,
        // so the text sits just below the middle: for a height of 200 and 20-px text, the baseline
        // is at 120.
        canvas.drawText(text,
                getWidth() / 2 - widthBounds.width() / 2f,
                getHeight() / 2 + heightBounds.height(), textPaint);




        firstPaint.setStyle(Paint.Style.STROKE);

        // The base ring is drawn on every frame, underneath all the arcs.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, firstPaint);

        // Angles start at 3 o'clock and run clockwise. In this band the arc sweeps up to
        // progress.
        if (progress >= 0f && progress <= firstThreshold) {
            drawArc(canvas, secondPaint, 0, 360 * progress);
        } else if (progress > firstThreshold && progress <= secondThreshold) {
            // Later bands redraw each finished band in full and then add the current band from its
            // start angle. At progress 0.5, the second color covers 0° to 90° and the third color
            // sweeps a further 90°, ending at 180°.
            drawArc(canvas, secondPaint, 0, 360 * firstThreshold);
            drawArc(canvas, thirdPaint, 360 * firstThreshold, 360 * (progress - firstThreshold));
        } else if (progress > secondThreshold && progress <= thirdThreshold) {
            drawArc(canvas, secondPaint, 0, 360 * firstThreshold);
            drawArc(canvas, thirdPaint, 360 * firstThreshold, 360 * (secondThreshold - firstThreshold));
            // At progress 0.92, the fourth color starts at 324° and sweeps 7.2°.
            drawArc(canvas, fourthPaint, 360 * secondThreshold, 360 * (progress - secondThreshold));
        } else if (progress > thirdThreshold && progress <= fullThreshold) {
            drawArc(canvas, secondPaint, 0, 360 * firstThreshold);
            drawArc(canvas, thirdPaint, 360 * firstThreshold, 360 * (secondThreshold - firstThreshold));
            drawArc(canvas, fourthPaint, 360 * secondThreshold, 360 * (thirdThreshold - secondThreshold));
            // The fifth color starts at 342° and reaches 360° when progress is 1.
            drawArc(canvas, fifthPaint, 360 * thirdThreshold, 360 * (progress - thirdThreshold));
        } else {
            // Out-of-range progress returns here, after the text and base ring have already been
            // drawn.
            return;
        }

    }

    /**
     * The arc's box is a square with sides of 2 * radius around the view centre, the same circle
     * as the base ring, so the arcs lie on it. The style is set to STROKE on every call, and
     * useCenter is false, so no wedge lines are drawn to the centre.
     */
    public final void drawArc(Canvas canvas, Paint paint, float startAngle, float swipAngle) {
        paint.setStyle(Paint.Style.STROKE);
        float left = getWidth() / 2 - radius;
        float top = getHeight() / 2 - radius;
        float right = getWidth() / 2 + radius;
        float bottom = getHeight() / 2 + radius;
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawArc(rectF, startAngle, swipAngle, false, paint);

        canvas.save();
    }


    public final Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        // Round caps stretch each arc by half the stroke width past both of its end angles, so
        // neighbouring bands overlap slightly.
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the spec sizes are used, whatever the mode, and the smaller one sets both sides: a
        // 300x200 spec gives a 200x200 view.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth > measuredHeight ? measuredHeight : measuredWidth,
                measuredWidth > measuredHeight ? measuredHeight : measuredWidth);
    }

    /**
     * The value is stored as given, without clamping; onDraw then skips the arcs for values
     * outside 0 to 1.
     */
    public synchronized void setCurrentProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

}
