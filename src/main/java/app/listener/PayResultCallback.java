/*
 * Network callback for the pay result screen. On a response with code "0", it sets a shared app
 * flag and parses the JSON string held in params. It then shows either a signing-in-progress state
 * or a signed state, depending on contract_status inside auth_data. It also sets the close button
 * to finish the screen.
 */
package app.listener;

import android.view.View;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.UserApi;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.PayResultActivity;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;

import java.io.IOException;

public class PayResultCallback implements HttpHelper.ResponseCallback {
    public final PayResultActivity activity;
    public PayResultCallback(PayResultActivity a){
        this.activity = a;
    }


    @Override
    public void onSuccess(JsonObject result) throws IOException {
        activity.dismissLoading();
        // When result is null or its code is not "0", nothing changes and the close button keeps
        // whatever listener it already had.
        if (result != null && TextHelper.jsonFieldEquals(result, "code", "0")) {
            AppState.isSelectingArea = true;
            // params holds JSON encoded as a string, so it is parsed a second time into an object.
            JsonObject objectAlipay = UserApi.parseJsonObject(result.get("params").getAsString());
            if (objectAlipay.has("auth_data") && objectAlipay.get("auth_data").getAsJsonObject() != null) {
                String status = UserApi.getJsonString(objectAlipay.get("auth_data").getAsJsonObject(), "contract_status");
                // Only a contract_status of exactly "0" shows the signing state; any other value,
                // including null, shows success.
                if (status != null && status.equals("0")) {
                    activity.Paysuccessimg.setVisibility(View.GONE);
                    activity.Payfailimg.setVisibility(View.VISIBLE);
                    activity.Payfailimg.setImageResource(R.drawable.icon_signing);
                    activity.msgText.setText("正在签署中...");
                } else {
                    activity.Paysuccessimg.setVisibility(View.VISIBLE);
                    activity.Payfailimg.setVisibility(View.GONE);
                    activity.Paysuccessimg.setImageResource(R.drawable.icon_success);
                    activity.msgText.setText("签署成功");
                }
            }
            // The close listener is set only after a "0" response, whether or not auth_data was
            // present.
            activity.btnPayResultClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
