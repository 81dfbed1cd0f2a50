/*
 * Finishes ChangphoneFinishActivity on click with no result or data handed back, so the user
 * returns to the screen below it.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.ChangphoneFinishActivity;

public class ChangphoneDoneListener implements View.OnClickListener {
    public final ChangphoneFinishActivity activity;

    public ChangphoneDoneListener(ChangphoneFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
