/*
 * Clickable text span that asks the server for the service agreement when tapped. It shows the
 * RegistActivity's loading indicator and posts a JSON request under the register tag. The reply
 * goes to a ServiceAgreementCallback built for this fragment.
 */
package app.account;

import android.app.Activity;
import android.view.View;

import app.ui.misc.ColorClickSpan;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.RegistActivity;

import java.util.HashMap;
import java.util.Map;

public class RegisterAgreementClickListener extends ColorClickSpan {
    // 服务协议点击事件
    public final RegisterFragment fragment;

    public RegisterAgreementClickListener(RegisterFragment fragment, Activity activity, int colorRes) {
        super(activity, colorRes);
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        this.fragment.activity.showLoading();
        // The map stays empty, so the endpoint is called with no parameters.
        Map<String, Object> params = new HashMap<>();
        RegistActivity registActivity = fragment.activity;
        registActivity.getApplication();
        HttpHelper.postJsonRequest(params, registActivity, "https://unified-auth.vendor.example/api/v1/user/service/agreement/showYbPayUserServiceAgreement", "register", new ServiceAgreementCallback(fragment));
    }

}
