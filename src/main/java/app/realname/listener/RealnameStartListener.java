package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameSuccessActivity;

/**
 * Starts RealnameChooseActivity without finishing this one. The Intent is kept in activity.resultIntent
 * and replaces any earlier one.
 */
public class RealnameStartListener implements View.OnClickListener {
    public final RealnameSuccessActivity activity;

    public RealnameStartListener(RealnameSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultIntent = new Intent(activity, RealnameChooseActivity.class);
        activity.startActivity(activity.resultIntent);
    }
}
