/*
 * Maps the real-name authentication status in a response onto RealName_JoinActivity2's submit
 * button, auth button and auth container. AUDIT and PASSED make the container unclickable and
 * remove the auth button's background. INIT and REFUSED leave the container clickable and give the
 * button a filled background with white text. The submit button uses shape25 only for PASSED and
 * shape26 for the other three statuses.
 */
package app.listener;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.RealName_JoinActivity2;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;

import java.io.IOException;

public class RealNameStatusCallback implements HttpHelper.ResponseCallback {

    public final RealName_JoinActivity2 activity;

    public RealNameStatusCallback(RealName_JoinActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        activity.dismissLoading();
        // A reply without code "1" and non-null data changes nothing beyond the loading indicator.
        if (jsonObject == null || !TextHelper.jsonFieldEquals(jsonObject, "code", "1") || jsonObject.get("data").isJsonNull()) {
            return;
        }

        jsonObject = TextHelper.parseJsonField(jsonObject, "data");
        String status = UserApi.getJsonString(jsonObject, "authStatus");
        UserApi.getJsonString(jsonObject, "authType");

        // Reset to clickable before the switch, so a lock from an earlier AUDIT or PASSED reply is
        // lifted; an unrecognised status falls to default and keeps only this change.
        activity.authContainer.setClickable(true);
        switch (status) {
            case "AUDIT":
                activity.submitButton.setBackground(activity.getDrawable(R.drawable.setting_button_shape26));
                activity.authButton.setText("\u5ba1\u6838\u4e2d");
                activity.authButton.setBackground(null);
                // While the status is under review, the container takes no taps.
                activity.authContainer.setClickable(false);
                activity.authButton.setTextColor(activity.getColor(R.color.color_text2));
                break;
            case "PASSED":
                activity.authButton.setTextColor(activity.getColor(R.color.color_btn_normal));
                activity.submitButton.setBackground(activity.getDrawable(R.drawable.setting_button_shape25));
                activity.authButton.setText("\u5df2\u5b8c\u6210");
                activity.authContainer.setClickable(false);
                activity.authButton.setBackground(null);
                break;
            // INIT and REFUSED share the same styling and differ only in the button text.
            case "INIT":
                activity.submitButton.setBackground(activity.getDrawable(R.drawable.setting_button_shape26));
                activity.authButton.setText("\u7acb\u5373\u8ba4\u8bc1");
                activity.authButton.setBackground(activity.getDrawable(R.drawable.setting_button_shape28));
                activity.authButton.setTextColor(activity.getColor(R.color.color_white));
                break;
            case "REFUSED":
                activity.submitButton.setBackground(activity.getDrawable(R.drawable.setting_button_shape26));
                activity.authButton.setText("\u7ee7\u7eed\u8ba4\u8bc1");
                activity.authContainer.setClickable(true);
                activity.authButton.setBackground(activity.getDrawable(R.drawable.setting_button_shape28));
                activity.authButton.setTextColor(activity.getColor(R.color.color_white));
                break;
            default:
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
