/*
 * Handles the reply to the Huifu person binding request. Each outcome dismisses the activity's
 * loading indicator. A code of "1" sets the account type to "4" and shows that step.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;

import com.google.gson.JsonObject;

import java.io.IOException;

public class BindHuifuPersonCallback3 implements HttpHelper.ResponseCallback {
    public final BindHuifuPersonManageActivity activity;

    public BindHuifuPersonCallback3(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject value) throws IOException {
        activity.dismissLoading();

        if (value != null && TextHelper.jsonFieldEquals(value, "code", "1")) {
            activity.accountType = "4";
            BindHuifuPersonManageActivity.showStep(activity, activity.accountType);
        }

        // Both AppState flags are set on every successful reply, whether or not the code was "1".
        // An error leaves them unchanged.
        AppState.isCollecting = true;
        AppState.isSelectingArea = true;
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
