/*
 * Opens HuifuSetpsdFragment2 from EasyPay_ZijinDateActivity and forwards the activity's
 * passwordAction as the "set_type" extra.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity;
import cn.drarenia.buy.Activity.RealNameRegist.HuifuSetpsdFragment2;

public class ZijinDateSetPasswordListener implements View.OnClickListener {
    public final EasyPay_ZijinDateActivity activity;

    public ZijinDateSetPasswordListener(EasyPay_ZijinDateActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HuifuSetpsdFragment2.class);
        // passwordAction is read at click time, so the value the activity holds at that moment is
        // the one sent.
        intent.putExtra("set_type", activity.passwordAction);
        activity.startActivity(intent);
    }
}
