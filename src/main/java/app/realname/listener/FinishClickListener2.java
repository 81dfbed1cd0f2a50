/*
 * Click listener that ends its EasyPay_ZijinDateActivity by calling finish, whatever view was
 * clicked.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity;

public class FinishClickListener2 implements View.OnClickListener {
    public final EasyPay_ZijinDateActivity activity;

    public FinishClickListener2(final EasyPay_ZijinDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
