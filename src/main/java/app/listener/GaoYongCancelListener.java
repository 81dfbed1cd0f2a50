/*
 * Cancels the coupon dialog held by MyGaoYongActivity when clicked, so that dialog must already
 * exist on the activity.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyGaoYongActivity;

public class GaoYongCancelListener implements View.OnClickListener {
    public final MyGaoYongActivity activity;

    public GaoYongCancelListener(MyGaoYongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.couponDialog.cancel();
    }
}
