/*
 * Handles the final submit of IndividualActivity2. On code "1" it moves to step "3" with audit
 * status "AUDIT" and keeps any returned applyId in AppState.searchKeyword. It then shows the step,
 * clears validDate and sets AppState.isCollecting and isSelectingArea. Any exception inside that
 * block is logged and swallowed. A network error only dismisses loading.
 */
package app.realname.listener;

import android.util.Log;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

public class IndividualSubmitSuccessCallback implements HttpHelper.ResponseCallback {
    public final IndividualActivity2 activity;

    public IndividualSubmitSuccessCallback(IndividualActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject responseJson) throws IOException {
        if (responseJson != null) {
            if (TextHelper.jsonFieldEquals(responseJson, "code", "1")) {
                try {
                    // step and auditStatus are set before anything that can throw, so they keep
                    // the new values even if a later line fails.
                    activity.step="3";
                    activity.auditStatus="AUDIT";
                    // applyId goes to AppState.searchKeyword only when data is not JSON null.
                    // Otherwise the earlier value stays.
                    if (!responseJson.get("data").isJsonNull()) {
                        JsonObject jsonObject = UserApi.parseJsonObject(responseJson.get("data").toString());
                        AppState.searchKeyword = UserApi.getJsonString(jsonObject,"applyId");
                    }
                    activity.showStep(activity.step);
                    // If showStep throws, validDate and the two AppState flags below keep their
                    // earlier values.
                    activity.validDate=null;
                    AppState.isCollecting=true;
                    AppState.isSelectingArea=true;
                    // Scrolls to the top so the new step's content is visible from its start.
                    activity.scrollView.scrollTo(0, 0);


                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("itcast", "数据结果" + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onError(IOException error) {
        activity.dismissLoading();
    }
}
