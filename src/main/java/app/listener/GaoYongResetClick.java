/*
 * Closes the coupon dialog, then, if the adapter exists, resets to page 1, empties the shared
 * items list and requests that page again.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyGaoYongActivity;

public class GaoYongResetClick implements View.OnClickListener {

    public final MyGaoYongActivity activity;

    public GaoYongResetClick(MyGaoYongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.couponDialog.cancel();
        // With no adapter yet, only the dialog closes and no request is made.
        if(activity.adapter != null) {
            activity.page = 1;
            activity.items.clear();
            activity.adapter.notifyDataSetChanged();
            MyGaoYongActivity.requestPage(activity, activity.page);
        }
    }
}
