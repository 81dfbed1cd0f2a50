/*
 * Makes QuestionnaireWrongActivity's firstLayout and secondLayout visible with slide-in
 * animations, reversing HideAnimationListener, then refreshes resultAdapter.
 */
package app.realname.listener;

import cn.drarenia.buy.R;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireWrongActivity;

public class ShowAnimationListener implements View.OnClickListener {
    public final QuestionnaireWrongActivity activity;

    public ShowAnimationListener(QuestionnaireWrongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstLayout.setVisibility(View.VISIBLE);
        activity.firstLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_right));
        activity.secondLayout.setVisibility(View.VISIBLE);
        activity.secondLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_left));
        // notifyDataSetChanged runs once both layouts are visible again, so the adapter rebinds
        // all of its items.
        activity.resultAdapter.notifyDataSetChanged();
    }
}
