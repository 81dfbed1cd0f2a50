/*
 * Opens QualityreportActivity with type "PLATFORMTASK" plus bidId and actTitle. When extraTwo is
 * "0" it only shows a toast that the contract is not signed. The Intent is kept in
 * activity.launchIntent, replacing any earlier one.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.AboutStoreActivity;
import cn.drarenia.buy.Activity.QualityreportActivity;

public class PlatformTaskClick implements View.OnClickListener {
    public final AboutStoreActivity activity;

    public PlatformTaskClick(AboutStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // extraTwo must be non-null; equals on a null field throws NullPointerException.
        if(activity.extraTwo.equals("0")){
            ToastUtils.showToast("暂未签署合同");
            return;
        }
        activity.launchIntent = new Intent(activity, QualityreportActivity.class);
        activity.launchIntent.putExtra("type", "PLATFORMTASK");
        activity.launchIntent.putExtra("id", activity.bidId);
        activity.launchIntent.putExtra("title", activity.actTitle);
        activity.startActivity(activity.launchIntent);
    }
}
