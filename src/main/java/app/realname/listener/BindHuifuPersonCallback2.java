/*
 * Handles the response of a request made from BindHuifuPersonManageActivity. On a success code it
 * stores the "bank" field of "data" in the activity's bankName. It then starts binding through
 * activity.bindApply, combining that name with the bindType given at construction and the
 * activity's phone input, province, city and bind-card button.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

import com.google.gson.JsonObject;

import java.io.IOException;

public class BindHuifuPersonCallback2 implements HttpHelper.ResponseCallback {
    public final BindHuifuPersonManageActivity activity;
    public final String bindType;

    public BindHuifuPersonCallback2(final BindHuifuPersonManageActivity activity,
                                    final String bindType) {
        this.activity = activity;
        this.bindType = bindType;
    }

    @Override
    public void onSuccess(final JsonObject resultObj) throws IOException {
        // The indicator is dismissed before the code check, so a null or failed response also
        // hides it and then does nothing more.
        activity.dismissLoading();
        if (resultObj != null && TextHelper.jsonFieldEquals(resultObj, "code", "1")) {
            JsonObject data = TextHelper.parseJsonField(resultObj, "data");
            // bankName is written to the activity first, and bindApply receives the same value
            // read back from that field.
            activity.bankName = UserApi.getJsonString(data, "bank");
            activity.bindApply(
                    "0",
                    activity.bankName,
                    bindType,
                    activity.phoneInput.getText().toString(),
                    activity.province,
                    activity.city,
                    null,
                    activity,
                    activity.bindCardButton,
                    "0"
            );
        }
    }

    /**
     * On a network error only the loading indicator is dismissed, so binding is not attempted.
     */
    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
