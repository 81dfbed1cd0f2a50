/*
 * Finishes one scroll step of a two-row advert view. When the slide animation ends, both rows go
 * back to their resting offsets and the row at index 0 is re-added last, so the other row becomes
 * the top one.
 */
package app.ui.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.drarenia.buy.view.JDAdverView;

import java.util.Objects;

public class AdverAnimationListener extends AnimatorListenerAdapter {
    public final JDAdverView view;

    public AdverAnimationListener(JDAdverView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        view.firstView.setTranslationY(0);
        view.secondView.setTranslationY(0);
        android.view.View scrolledOut = view.getChildAt(0);

        // Rises by one for each finished step.
        view.scrollDistance++;
        // Throws NullPointerException when the view has no adapter, before any child is moved.
        Objects.requireNonNull(view.adapter);
        // the row that scrolled out goes behind the other one for the next step
        view.removeView(scrolledOut);
        view.addView(scrolledOut);
    }
}
