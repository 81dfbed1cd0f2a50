package app.account;

import android.util.Log;

import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Fragment.BindRealnamActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Fills the real-name details screen from queryAuthInfo: the person's name, ID number and validity,
 * or for a business its name, credit code, validity, type, address and operator.
 */
public class BindRealnameAuthInfoCallback implements HttpHelper.ResponseCallback {
    public final BindRealnamActivity activity;

    public BindRealnameAuthInfoCallback(BindRealnamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject answer) throws IOException {
        activity.dismissLoading();
        JsonObject checked = HttpHelper.handleResponse(answer, activity, "queryAuthInfo");
        if (checked == null || !checked.has("data") || !checked.get("data").isJsonObject()) {
            return;
        }
        JsonObject data = checked.getAsJsonObject("data");
        activity.person_name.setText(UserApi.getJsonString(data, "name"));
        activity.person_id.setText(UserApi.getJsonString(data, "cardNum"));
        activity.person_end_time.setText(UserApi.getJsonString(data, "startTime") + " 至 " + UserApi.getJsonString(data, "endTime"));
        activity.com_name.setText(UserApi.getJsonString(data, "companyName"));
        activity.com_id.setText(UserApi.getJsonString(data, "unifiedCreditCode"));
        activity.com_invalid.setText(UserApi.getJsonString(data, "beginTime") + " 至 " + UserApi.getJsonString(data, "endTime"));
        activity.com_type.setText(UserApi.getJsonString(data, "tradeType"));
        activity.com_address.setText(UserApi.getJsonString(data, "companyAddress"));
        activity.menber_type.setText(UserApi.getJsonString(data, "name"));
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
        Log.i("itcast", "queryAuthInfo " + e);
    }
}
