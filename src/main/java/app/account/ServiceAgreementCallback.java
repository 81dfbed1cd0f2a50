/*
 * Handles the service-agreement response for RegisterFragment. On code "1" it opens
 * SSQWebViewActivity, passing the "data" string as the "url" extra and a fixed title.
 */
package app.account;

import android.content.Intent;

import app.util.HttpHelper;

import cn.drarenia.buy.Activity.SSQWebViewActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

public class ServiceAgreementCallback implements HttpHelper.ResponseCallback {
    public final RegisterFragment owner;

    public ServiceAgreementCallback(RegisterFragment registerFragment) {
        this.owner = registerFragment;
    }

    @Override // app.util.HttpHelper.ResponseCallback
    public void onSuccess(JsonObject json) throws IOException {
        this.owner.activity.dismissLoading();
        // Any other code only dismisses the loading dialog. "data" must be a JSON primitive that
        // getAsString can read.
        if (json.get("code").getAsString().equals("1")) {
            String asString = json.get("data").getAsString();
            Intent intent = new Intent(this.owner.activity, SSQWebViewActivity.class);
            intent.putExtra("url", asString);
            intent.putExtra("title", "易宝企业账户授权服务协议");
            this.owner.activity.startActivity(intent);
        }
    }

    @Override // app.util.HttpHelper.ResponseCallback
    public void onError(IOException e) {
        this.owner.activity.dismissLoading();
    }
}
