/*
 * Click handler that opens ChangeYSTPhoneFragment from EasyPay_ZijinDateActivity by starting it
 * with an explicit intent.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.ChangeYSTPhoneFragment;
import cn.drarenia.buy.Activity.RealNameRegist.EasyPay_ZijinDateActivity;

public class EasyPayChangePhoneListener implements View.OnClickListener {
    public final EasyPay_ZijinDateActivity activity;

    public EasyPayChangePhoneListener(EasyPay_ZijinDateActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The held activity is both the intent context and the launcher, and no extras are
        // attached.
        activity.startActivity(new Intent(activity, ChangeYSTPhoneFragment.class));
    }
}
