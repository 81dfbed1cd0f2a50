package app.shop.core.ui.realname;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;

import app.helper.TextHelper;
import app.realname.listener.PersonInfoLoadCallback;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/** Shows the step of the account opening that the server reports as next. */
public class QueryStepStatusCallback implements HttpHelper.ResponseCallback {
    public final BindHuifuPersonManageActivity activity;

    public QueryStepStatusCallback(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) throws IOException {
        activity.dismissLoading();
        if (json != null && TextHelper.jsonFieldEquals(json, "code", "1") && !json.get("data").isJsonNull()) {
            JsonObject data = TextHelper.parseJsonField(json, "data");
            String step = UserApi.getJsonString(data, "nextStep");
            // As on the business account's page, the first step is filled from the real-name record.
            if (step.equals("1")) {
                HttpHelper.postJsonRequest(new HashMap<>(), activity,
                        "https://unified-auth.shop.example/api/v1/individual/auth/queryAuthInfo", "queryAuthInfo",
                        new PersonInfoLoadCallback(activity));
            }
            BindHuifuPersonManageActivity.showStep(activity, step);
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
