/*
 * Continues the bank account submission after the server returns a request sequence. Both success
 * and error hide the loading indicator. For a code "1" response, the "reqSeq" value from data is
 * saved in AppState.bankCardReqSeq, and then submitBankAccount is run for the activity.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;
import cn.drarenia.buy.BaseActivity2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

/**
 * Keeps the returned request sequence and continues the bank account submission.
 */
public class BindHuifuResultCallback implements HttpHelper.ResponseCallback {

    public final BindHuifuIndividualManageActivity activity;
    public final BaseActivity2 baseActivity;

    public BindHuifuResultCallback(BindHuifuIndividualManageActivity activity, BaseActivity2 baseActivity) {
        this.activity = activity;
        this.baseActivity = baseActivity;
    }

    @Override
    public void onSuccess(JsonObject response) throws IOException {
        // Dismissed before the code check, so loading also ends for replies that carry a non-"1"
        // code.
        this.baseActivity.dismissLoading();

        if (response == null || !TextHelper.jsonFieldEquals(response, "code", "1")) {
            return;
        }

        JsonElement data = response.get("data");
        // The data element is serialized to text and parsed again into a JsonObject for
        // getJsonString.
        JsonObject jobj = UserApi.parseJsonObject(data.toString());
        // Stored before submitBankAccount is called, so that call already sees the new value in
        // AppState.bankCardReqSeq.
        AppState.bankCardReqSeq = UserApi.getJsonString(jobj, "reqSeq");
        BindHuifuIndividualManageActivity.submitBankAccount(this.activity);
    }

    @Override
    public void onError(IOException e) {
        this.baseActivity.dismissLoading();
    }
}
