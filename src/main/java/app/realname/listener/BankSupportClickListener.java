/*
 * Opens a supported-banks page in CommonWebViewActivity22 when clicked, passing the page address
 * and a fixed title as the "url" and "title" extras. The page depends on the host activity's
 * bindType. "quick_pay" gets a page whose query carries GlobalApplication.cachedName as the token
 * plus the app version name. Any other value gets an info page with only the version.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.CommonWebViewActivity22;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;
import cn.drarenia.buy.global.GlobalApplication;

import app.helper.TextHelper;
import app.update.UpdateHelper;

public class BankSupportClickListener implements View.OnClickListener {
    public final BindHuifuIndividualManageActivity activity;

    public BankSupportClickListener(final BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url;
        Intent intent = new Intent(activity, CommonWebViewActivity22.class);
        // bindType must be non-null here, because calling equals on null throws
        // NullPointerException.
        if ( activity.bindType.equals("quick_pay") ) {
            url = TextHelper.newBuilderWith("https://unified-front.appvendor.example/#/assount_app/hf/fast_support_bank?token=").append(GlobalApplication.cachedName).append("&stage=3&source=EXAMPLE_APP&version=").append(UpdateHelper.getVersionName(activity.getApplicationContext())).toString();
        } else{
            url = TextHelper.newBuilderWith("https://info.appvendor.example/hf-account-bank?from=1&version=").append(UpdateHelper.getVersionName(activity.getApplicationContext())).toString();
        }
        intent.putExtra("url", url);
        intent.putExtra("title", "支持银行");
        activity.startActivity(intent);
    }
}
