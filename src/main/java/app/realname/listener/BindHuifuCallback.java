package app.realname.listener;

import android.widget.Button;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;
import common.util.ToastUtils;

/**
 * Reads the bank name of the card and then binds it.
 */
public class BindHuifuCallback implements HttpHelper.ResponseCallback {

    public final BindHuifuIndividualManageActivity activity;
    public final String cardNumber;
    public final Button button;

    public BindHuifuCallback(BindHuifuIndividualManageActivity activity, String cardNumber, Button button) {
        this.activity = activity;
        this.cardNumber = cardNumber;
        this.button = button;
    }

    /**
     * Only a code "1" response goes on. It stores the bank name from data, then binds the card
     * with the reserved phone as typed at the moment the response arrives.
     */
    @Override
    public void onSuccess(JsonObject response) throws IOException {
        if (response == null || !TextHelper.jsonFieldEquals(response, "code", "1")) {
            return;
        }

        JsonObject data = TextHelper.parseJsonField(response, "data");
        this.activity.bankName = UserApi.getJsonString(data, "bank");

        ToastUtils.hideKeyboard(this.activity.smsCodeEdit);
        // "2" and "1" are passed through unchanged. BindHuifuPersonCallback binds the same card
        // with "0" as the last argument.
        this.activity.applyBindBank(
                "2",
                this.activity.bankName,
                this.cardNumber,
                this.activity.reservedPhoneEdit.getText().toString(),
                this.activity.province,
                this.activity.city,
                this.activity.district,
                this.activity,
                "1");
    }

    /**
     * A failed request is ignored, so the screen and the button stay as they are.
     */
    @Override
    public void onError(IOException e) {
    }
}
