/*
 * Applies the user-info response to app-wide state and to SettingFragment's rows. onSuccess logs
 * the raw reply, then posts the rest to the UI thread through fragment.runOnUiThread. There the
 * code check runs, AppState's login flag, auth type, id, name and avatar are set, and the static
 * SettingFragment.loginPwdType is stored. Finally the password and referrer rows are updated.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.SettingFragment;

import com.google.gson.JsonObject;

import java.io.IOException;

public class UserInfoCallback implements HttpHelper.ResponseCallback {

    public final SettingFragment fragment;

    public UserInfoCallback(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        Log.i("MainActivity", TextHelper.newBuilderWith("onNext  value= /api/v1/user/info").append(jsonObject.toString()).toString());


        // The shared-state writes and the view updates both run inside this Runnable, so they
        // happen together on the UI thread.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (jsonObject == null || !TextHelper.jsonFieldEquals(jsonObject, "code", "1") || jsonObject.get("data").isJsonNull()) {
                    return;
                }

                String data = jsonObject.get("data").toString();
                // Set only after the code check passes, so a rejected reply leaves the login flag
                // as it was.
                AppState.isLogin = true;


                //解析数据
                JsonObject dataObj = UserApi.parseJsonObject(data);
                AppState.authType = UserApi.getJsonString(dataObj, "authType");
                // Kept in a static field, so the value is shared by every SettingFragment and read
                // by the check below.
                SettingFragment.loginPwdType = UserApi.getJsonString(dataObj, "hasSetPwd");
                AppState.userId = UserApi.getJsonString(dataObj, "id");
                AppState.userName = UserApi.getJsonString(dataObj, "name");
                AppState.avatar = UserApi.getJsonString(dataObj, "avatar");
                Log.i("yunmuwu", TextHelper.newBuilderWith("onNext  value=").append(jsonObject).toString());

                // A hasSetPwd of "0" selects the not-set text, and any other value selects the
                // change text.
                if (SettingFragment.loginPwdType.equals("0")) {
                    fragment.passwordStatus.setText("\u672a\u8bbe\u7f6e");
                } else {
                    fragment.passwordStatus.setText("\u53bb\u4fee\u6539");
                }

                //recommender
                String it=UserApi.getJsonString(dataObj,"recommender");
                // An empty recommender shows the unbound text with referrerImage visible, and a
                // non-empty one hides the image.
                if(it.isEmpty()){
                    fragment.referrerStatus.setText("\u672a\u7ed1\u5b9a");
                    fragment.referrerImage.setVisibility(View.VISIBLE);
                }else{

                    fragment.referrerStatus.setText("\u5df2\u7ed1\u5b9a");
                    fragment.referrerImage.setVisibility(View.GONE);

                }

            }
        });
    }

    /**
     * Errors are ignored, so AppState and the rows keep their earlier values.
     */
    @Override
    public void onError(IOException e) {
    }
}
