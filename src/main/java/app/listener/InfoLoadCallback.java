/*
 * Handles the reply to a store request made from InfoActivity. It hides the loading indicator,
 * lets HttpHelper.handleResponse unwrap the body, and acts only when the unwrapped object's code
 * is "1". On that success it sets a flag in AppState, schedules a user-info request 600 ms later
 * whose reply goes to InfoResponseCallback, and on newer Android deletes the activity's media
 * item. Errors only hide the loader.
 */
package app.listener;

import android.os.Handler;

import cn.drarenia.buy.Activity.InfoActivity;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import common.util.ToastUtils;

public class InfoLoadCallback implements HttpHelper.ResponseCallback {
    public final InfoActivity activity;

    public InfoLoadCallback(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject value_upate) throws IOException {
        TextHelper.logInfoJson("onNext  value_upate=", value_upate, "appTrace");
        activity.dismissLoading();
        JsonObject dataObject = HttpHelper.handleResponse(value_upate, activity, "AGENCYSTORE");
        // A null from handleResponse ends handling, so every success step below is skipped.
        if (dataObject == null) return;
        if (TextHelper.jsonFieldEquals(dataObject, "code", "1")) {
            AppState.isSelectingArea = true;
            try {
                // reload the user info shortly after the update
                Handler ll_handler = new Handler();
                ll_handler.postDelayed((new Runnable() {
                    public void run() {
                        HttpHelper.postJsonRequest(new HashMap<String,Object>(), activity, "https://service.shop.example/api/v1/user/info", "UserCenter", new InfoResponseCallback(activity));
                    }
                }), 600);
                // The delete and its toast happen only on API 30 and up. An exception anywhere in
                // this try is caught and dropped, so a failed delete shows nothing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    activity.getContentResolver().delete(activity.mediaUri, null);
                    ToastUtils.afterMediaDeleted(activity);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
