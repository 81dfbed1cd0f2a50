package cn.drarenia.buy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view with rounded corners; radius is in pixels, refreshShape applies a changed radius. */
public class VolleyRoundImageView extends AppCompatImageView {
    public Context context;
    public float radius;
    private final Path clip = new Path();

    public VolleyRoundImageView(Context context) {
        this(context, null);
    }

    public VolleyRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void refreshShape() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
