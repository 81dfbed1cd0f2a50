/*
 * Handles the user-info HTTP response for InfoActivity: the success path moves its work onto the
 * UI thread, reads the "data" object, derives a role from two flag fields, and writes both
 * activity fields and AppState statics before showUserInfo runs.
 */
package app.listener;

import android.view.View;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.InfoActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Fills InfoActivity's user fields and shared AppState values from the user-info response, then
 * redraws the activity.
 */
public class InfoResponseCallback implements HttpHelper.ResponseCallback {

    public final InfoActivity activity;

    public InfoResponseCallback(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) throws IOException {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All three checks must pass; a null response, a code other than "1" or a
                // JSON-null data field leaves every field untouched and skips showUserInfo.
                if (response != null && TextHelper.jsonFieldEquals(response, "code", "1") && !response.get("data").isJsonNull()) {
                    JsonObject data = TextHelper.parseJsonField(response, "data");
                    activity.userType = UserApi.getJsonString(data, "authType");
                    AppState.authType = activity.userType;
                    activity.shopName = UserApi.getJsonString(data, "name");
                    // isSeniorPromotor is checked first, so a response with both flags set to "1"
                    // yields SeniorPromotor; neither flag being "1" yields normal.
                    if (UserApi.getJsonString(data, "isSeniorPromotor").equals("1")) {
                        activity.lastUserRole = "SeniorPromotor";
                    } else if (UserApi.getJsonString(data, "isPromoteor").equals("1")) {
                        activity.lastUserRole = "isPromoteor";
                    } else {
                        activity.lastUserRole = "normal";
                    }
                    String defaultRole;
                    // The role picks the label stored in AppState.defaultUserRole;
                    // AppState.isRefreshing is true for either promoter role and false otherwise,
                    // and only the senior role hides promoterIcon.
                    switch (activity.lastUserRole) {
                        case "SeniorPromotor":
                            defaultRole = "高级推广员";
                            activity.promoterIcon.setVisibility(View.GONE);
                            AppState.isRefreshing = true;
                            break;
                        case "isPromoteor":
                            defaultRole = "推广员";
                            AppState.isRefreshing = true;
                            break;
                        default:
                            defaultRole = "普通买家";
                            AppState.isRefreshing = false;
                            break;
                    }
                    AppState.defaultUserRole = defaultRole;
                    activity.extraText = UserApi.getJsonString(data, "mobile");
                    AppState.phone = activity.extraText;
                    // Runs last so the view reads the values set above.
                    activity.showUserInfo();
                }
            }
        });
    }

    /**
     * Empty, so a failed request updates nothing and leaves earlier values in place.
     */
    @Override
    public void onError(IOException e) {
    }
}
