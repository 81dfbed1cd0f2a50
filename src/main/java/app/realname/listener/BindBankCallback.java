/*
 * Handles the bank lookup for one card number. On code "1" it stores the returned "bank" value as
 * the activity's bankName, closes the keyboard and starts the bind request through bindApply. The
 * loading indicator is dismissed first on both success and network failure, and a network failure
 * also shows a short toast.
 */
package app.realname.listener;

import android.widget.Button;
import android.widget.Toast;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

public class BindBankCallback implements HttpHelper.ResponseCallback {
    public final BindHuifuPersonManageActivity activity;
    public final String cardNumber;
    /**
     * Passed through unchanged to bindApply.
     */
    public final Button button;

    public BindBankCallback(BindHuifuPersonManageActivity activity, String cardNumber, Button button) {
        this.activity = activity;
        this.cardNumber = cardNumber;
        this.button = button;
    }

    @Override
    public void onSuccess(JsonObject responseJson) throws IOException {
        activity.dismissLoading();
        if (responseJson != null) {
            if (TextHelper.jsonFieldEquals(responseJson, "code", "1")) {
                JsonObject jsonData = TextHelper.parseJsonField(responseJson, "data");
                 // bankName is written before bindApply runs, so the bind call uses the bank from
                 // this response.
                 activity.bankName = UserApi.getJsonString(jsonData, "bank");
                // The keyboard is closed, then bindApply gets the card number, the mobile text and
                // the activity's province and city. Codes other than "1" stop here.
                ToastUtils.hideKeyboard(activity.phoneInput);
                activity.bindApply("0", activity.bankName, cardNumber, activity.phoneInput.getText().toString(), activity.province, activity.city, null, activity, button, "1");
            }
        }

    }

    @Override
    public void onError(IOException error) {
        activity.dismissLoading();
        Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
