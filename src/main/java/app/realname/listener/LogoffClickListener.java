/*
 * Checks the agreed flag that AgreementToggleListener toggles. Only when the flag is set does it
 * show loading and post an empty JSON request to the logoff eligibility endpoint, with the result
 * going to UnRegistCheckCallback.
 */
package app.realname.listener;

import android.view.View;

import app.util.HttpHelper;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;

import java.util.HashMap;

public class LogoffClickListener implements View.OnClickListener {
    public LogoffClickListener(Un_RegistActivity activity) {
        this.activity = activity;
    }

    private final Un_RegistActivity activity;

    @Override
    public void onClick(View view) {
        if (!activity.agreed) {
            ToastUtils.showToast("请阅读并同意《示例账号注销协议》");
            // Returning here means no loading indicator is shown and no request is sent.
            return;
        }
        activity.showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        activity.getApplication();
        HttpHelper.postJsonRequest(
                paramsMap,
                activity,
                "https://unified-auth.example/api/v1/user/canLogoff",
                "queryCompanyApplyAuthInfo",
                new UnRegistCheckCallback(activity));
    }
}
