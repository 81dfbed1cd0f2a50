/*
 * Hides QuestionnaireWrongActivity's firstLayout and secondLayout, attaching a slide-out animation
 * to each: right for firstLayout, left for secondLayout. ShowAnimationListener makes both visible
 * again with slide-in animations.
 */
package app.realname.listener;

import cn.drarenia.buy.R;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireWrongActivity;

public class HideAnimationListener implements View.OnClickListener {
    public final QuestionnaireWrongActivity activity;

    public HideAnimationListener(QuestionnaireWrongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.secondLayout.setVisibility(View.GONE);
        // Each layout's visibility is set to GONE before its animation is attached.
        activity.secondLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_left));
        activity.firstLayout.setVisibility(View.GONE);
        activity.firstLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_right));
    }
}
