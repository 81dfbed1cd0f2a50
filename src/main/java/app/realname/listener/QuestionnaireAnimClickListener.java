/*
 * Hides the questionnaire popup and its mask on click, each with its own slide animation. Clicks
 * within 300 ms of the last accepted one are ignored.
 */
package app.realname.listener;

import android.view.View;
import android.view.animation.AnimationUtils;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;
import cn.drarenia.buy.R;

public class QuestionnaireAnimClickListener implements View.OnClickListener {
    public final QuestionnaireActivity activity;

    public QuestionnaireAnimClickListener(QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long currentMillis = System.currentTimeMillis();
        // This is a debounce. For example, with lastClickTime at 1000, a click at 1250 is ignored
        // and a click at 1301 is accepted.
        if (currentMillis - this.activity.lastClickTime > 300) {
            // The clock is read again here rather than reusing currentMillis, so the stored time
            // can be slightly later.
            this.activity.lastClickTime = System.currentTimeMillis();
            // Each layout is hidden with its own slide animation.
            this.activity.popupLayout.setVisibility(View.GONE);
            this.activity.popupLayout.setAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.push_in_right));
            this.activity.maskLayout.setVisibility(View.GONE);
            this.activity.maskLayout.setAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.push_out_right));
        }
    }
}
