/*
 * Handles the card lookup reply. For a code "1" response, the "bank" value from data is stored in
 * activity.bankName. applyBindBank is then called with that name, the card number given at
 * construction, the SMS code input, the activity's province, city and district, and the flags "2"
 * and "0". Other responses and I/O errors are ignored.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

/**
 * Reads the bank name of the card and then applies the binding.
 */
public class BindHuifuPersonCallback implements HttpHelper.ResponseCallback {

    public final BindHuifuIndividualManageActivity activity;
    public final String cardNumber;

    public BindHuifuPersonCallback(BindHuifuIndividualManageActivity activity, String cardNumber) {
        this.activity = activity;
        this.cardNumber = cardNumber;
    }

    @Override
    public void onSuccess(JsonObject response) throws IOException {
        if (response == null || !TextHelper.jsonFieldEquals(response, "code", "1")) {
            return;
        }

        JsonObject data = TextHelper.parseJsonField(response, "data");
        this.activity.bankName = UserApi.getJsonString(data, "bank");

        String bankName = this.activity.bankName;
        String cardNumber = this.cardNumber;
        // The SMS code is read when the reply arrives, not when the request was made, so edits
        // typed while the request ran are included.
        String smsCode = this.activity.smsCodeEdit.getText().toString();
        String province = this.activity.province;
        String city = this.activity.city;
        String district = this.activity.district;

        this.activity.applyBindBank(
                "2",
                bankName, cardNumber, smsCode,
                province, city, district,
                this.activity,
                "0");
    }

    @Override
    public void onError(IOException e) {
    }
}
