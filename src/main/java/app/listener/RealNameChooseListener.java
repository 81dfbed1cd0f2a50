/*
 * Click handler on the real-name join screen that starts RealnameChooseActivity with a plain
 * intent and no extras; the join screen is not finished here.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity;
import cn.drarenia.buy.Activity.RealName_JoinActivity;

public class RealNameChooseListener implements View.OnClickListener {
    private final RealName_JoinActivity activity;

    public RealNameChooseListener(RealName_JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RealnameChooseActivity.class));
    }
}
