/*
 * On each frame, sets the nav layout's floating height to the animated value and moves its icon,
 * when there is one, up by a third of it.
 */
package app.ui.misc.nav;

import android.animation.ValueAnimator;

import cn.drarenia.buy.view.meituannav.MeiTuanNavLayout;

public class NavOffsetAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final MeiTuanNavLayout navView;

    public NavOffsetAnimator(MeiTuanNavLayout navView) {
        this.navView = navView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Needs a float animator; for example, a value of 60 gives height 60 and an icon
        // translation of -20.
        float value = (float) animation.getAnimatedValue();
        if (navView.iconView != null) {
            navView.iconView.setTranslationY(-value / 3);
        }
        navView.setFloatHeight(value);
    }
}
