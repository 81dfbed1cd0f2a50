/*
 * Rounds the corners of a RelativeLayout by limiting both its own drawing and its children's
 * drawing to a rounded rectangle the size of the view. onSizeChanged keeps the shared rect at the
 * current bounds, and buildClipPath turns that rect and the radius into the shared path on each
 * draw. On API 28 and up the canvas is clipped to the path. On older versions the content is drawn
 * into an offscreen layer and then masked by drawing the path with a DST_IN paint.
 */
package cn.drarenia.buy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.syneno.buy.R;

public class RoundRelativeLayout extends RelativeLayout {

    /**
     * Read from styleable index 0 and defaults to true; only draw() checks it, so dispatchDraw
     * clips the children whatever its value.
     */
    public boolean clipEnabled;

    /**
     * Corner radius in pixels, read as a dimension from styleable index 1; the default of 0 gives
     * square corners.
     */
    public float radius;

    public Path path;
    public RectF rect;
    public Paint paint;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
        radius = a.getDimension(1, 0);
        clipEnabled = a.getBoolean(0, true);
        a.recycle();

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();

        // DST_IN keeps the layer pixels already drawn only where the path is painted, so drawing
        // the rounded path after the content erases the corners outside it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public final Path buildClipPath() {
        // The path is reset and rebuilt on every call, so a new radius or size takes effect on the
        // next draw without any other bookkeeping.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        return path;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.save();
            canvas.clipPath(buildClipPath());
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            // The offscreen layer covers only rect, so the mask drawn afterwards affects just this
            // view's area before the layer is composited back.
            canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.drawPath(buildClipPath(), paint);
            canvas.restore();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (clipEnabled) {
                canvas.save();
                canvas.clipPath(buildClipPath());
                super.draw(canvas);
                canvas.restore();
            } else {
                super.draw(canvas);
            }
        } else {
            if (clipEnabled) {
                canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
                super.draw(canvas);
                canvas.drawPath(buildClipPath(), paint);
                canvas.restore();
            } else {
                super.draw(canvas);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drawing reads this rect, so the rounded shape always follows the latest width and
        // height, for example 0,0 to 300,200 for a 300 by 200 view.
        rect.set(0, 0, w, h);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // postInvalidate schedules a redraw, which rebuilds the path with the new radius; it can
        // be called from a thread other than the UI thread.
        postInvalidate();
    }
}
