/*
 * Handles the response to a request made for BindHuifuPersonManageActivity. Both outcomes first
 * hide the loading indicator. On a body whose code equals "1", it stores data.reqSeq in AppState
 * before opening step two.
 */
package app.realname.listener;

import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import app.helper.TextHelper;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;
import cn.drarenia.buy.BaseActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

public class HuifuPersonCallback implements HttpHelper.ResponseCallback {

    public HuifuPersonCallback(BindHuifuPersonManageActivity activity, BaseActivity2 baseActivity) {
        this.activity = activity;
        this.baseActivity = baseActivity;
    }

    private final BindHuifuPersonManageActivity activity;
    private final BaseActivity2 baseActivity;

    @Override
    public void onSuccess(JsonObject body) throws IOException {
        baseActivity.dismissLoading(); // 请求完成
        // A null body or any other code leaves the screen where it is and stores nothing.
        if (body != null && TextHelper.jsonFieldEquals(body, "code", "1")) {
            // 响应的data数据
            AppState.reqSeq = UserApi.getJsonString(UserApi.parseJsonObject(body.get("data").toString()), "reqSeq");
            // Runs after the reqSeq assignment, so AppState already holds the new value when step
            // two opens.
            BindHuifuPersonManageActivity.openStepTwo(activity);
        }
    }

    @Override
    public void onError(IOException e) {
        baseActivity.dismissLoading(); // 请求完成
    }
}
