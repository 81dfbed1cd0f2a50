/*
 * On click, when the payment result page's topPage is "Signcontract", sends a request with empty
 * parameters to a fixed endpoint and lets PayResultCallback handle the reply. A topPage of
 * "RechargePage", any other value or null does nothing.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.PayResultActivity;

import java.util.HashMap;

import app.util.HttpHelper;

public class SignContractClickListener implements View.OnClickListener {
    public final PayResultActivity activity;

    public SignContractClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.topPage != null) {
            if (activity.topPage.equals("Signcontract")) {
                HttpHelper.request(new HashMap<>(), activity, activity.getApplication(), "https://info.shop.example/apps/center", new PayResultCallback(activity));
            }else if(activity.topPage !=null && activity.topPage.equals("RechargePage")){
            }
        }
    }
}
