/*
 * Closes the activity's couponDialog with cancel() when the bound view is clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyGaoYongActivity;

public class MyGaoYongCancelListener implements View.OnClickListener {
    public final MyGaoYongActivity activity;

    public MyGaoYongCancelListener(MyGaoYongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.couponDialog.cancel();
    }
}
