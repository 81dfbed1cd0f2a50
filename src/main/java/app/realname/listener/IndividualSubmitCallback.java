/*
 * Handles the first-step submit of IndividualActivity2. On code "1" it clears the long-term flag,
 * refreshes the begin date UI and moves to step "2" at the top of the scroll view. Code "11034"
 * shows the server's "msg" in an error dialog. Other codes do nothing, and a network error only
 * dismisses loading.
 */
package app.realname.listener;

import android.util.Log;

import app.helper.TextHelper;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

public class IndividualSubmitCallback implements HttpHelper.ResponseCallback {
    public final IndividualActivity2 activity;

    public IndividualSubmitCallback(IndividualActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject responseJson) throws IOException {
        if (responseJson != null) {
            if (TextHelper.jsonFieldEquals(responseJson, "code", "1")) {
                activity.longTermFlag = false;
                // The flag is cleared before the UI update, so both show the same state.
                IndividualActivity2.updateBeginDateUi(activity, false);

                // Errors while switching steps are logged and swallowed, so the screen can stay on
                // the old step.
                try {
                    activity.step="2";
                    activity.showStep(activity.step);
                    activity.scrollView.scrollTo(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("itcast", "数据结果" + e.getMessage());
                }
            } else if(TextHelper.jsonFieldEquals(responseJson, "code", "11034")){
                // Reading "msg" assumes that field is present whenever code is "11034".
                IndividualActivity2.showErrorDialog(activity, responseJson.get("msg").getAsString());
            }
        }
    }

    @Override
    public void onError(IOException error) {
        activity.dismissLoading();
    }
}
