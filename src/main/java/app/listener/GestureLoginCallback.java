package app.listener;

import android.content.Intent;

import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

/** After the gesture of another account on this device is drawn: that account's user info is loaded and the main tabs open. */
public class GestureLoginCallback implements HttpHelper.ResponseCallback {
    public final BaseActivity2 context;
    public final BaseActivity2 activity;

    public GestureLoginCallback(BaseActivity2 context, BaseActivity2 activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject answer) throws IOException {
        activity.dismissLoading();
        JsonObject data = UserApi.dataOf(HttpHelper.handleResponse(answer, activity, "UserCenter"));
        if (data == null) {
            return;
        }
        UserApi.saveUser(activity, data);
        activity.startActivity(new Intent(activity, MainTabActivity2.class).putExtra("id", 0));
        activity.finish();
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
