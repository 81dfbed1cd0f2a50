/*
 * Slides a view vertically by a fixed pixel offset over 200 ms with deceleration, moving the
 * view's actual Y position on each frame.
 */
package app.calendar;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class VerticalSlideAnimation
        extends Animation {
    public View view;
    public float startY;
    public int offset;

    public VerticalSlideAnimation(View view, int offset) {
        this.view = view;
        this.offset = offset;
        setDuration(200L);
        setInterpolator(new DecelerateInterpolator(1.5f));
        // The start is captured at construction, so a move of the view between creating and
        // starting the animation is not accounted for.
        startY = view.getY();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // interpolatedTime runs from 0 to 1; e.g. offset 100 at 0.5 puts the view 50 px below the
        // start.
        view.setY(startY + offset * interpolatedTime);
    }
}
