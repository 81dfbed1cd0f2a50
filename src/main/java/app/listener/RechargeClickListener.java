/*
 * Recharge button handler for AdvancedPlayActivity2. Only the HF pay channel opens
 * CommonWebViewActivity5 with the recharge page, titled 充值 (recharge). Any other channel shows a
 * toast saying the account type is not yet supported.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.update.UpdateHelper;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.Activity.CommonWebViewActivity5;
import cn.drarenia.buy.global.GlobalApplication;

public class RechargeClickListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;

    public RechargeClickListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.payChannel.equals("HF")) {
            Intent intent = new Intent(activity, CommonWebViewActivity5.class);
            // The page address carries GlobalApplication.cachedName as the token query parameter,
            // then fixed stage and source values, then the app's version name from UpdateHelper.
            intent.putExtra("url", "https://front.example/#/assount_app/hf/hf_recharge"
                    + "?token=" + GlobalApplication.cachedName
                    + "&stage=3&source=SYNENO_APP&version=" + UpdateHelper.getVersionName(activity));
            intent.putExtra("title", "充值");
            activity.startActivity(intent);
        } else {
            common.util.ToastUtils.showToast("当前账户类型暂不支持");
        }
    }
}
