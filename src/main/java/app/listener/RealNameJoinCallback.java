/*
 * Handles the real-name join result. It always dismisses the loading state and makes the submit
 * button clickable again. When the code is "1" and the status is AUDIT or PASSED, it opens
 * HetongResultActivity with "come" set to "wait" or "passed", finishes this activity, and sets
 * AppState.isUploading to false and AppState.isSelectingArea to true.
 */
package app.listener;

import android.content.Intent;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.RealNameRegist.HetongResultActivity;
import cn.drarenia.buy.Activity.RealName_JoinActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

public class RealNameJoinCallback implements HttpHelper.ResponseCallback {
    public RealNameJoinCallback(RealName_JoinActivity activity) {
        this.activity = activity;
    }

    public final RealName_JoinActivity activity;

    @Override
    public void onSuccess(JsonObject o) throws IOException {
        activity.dismissLoading();
        // The button is re-enabled first, so the user can submit again if the status is neither
        // AUDIT nor PASSED.
        activity.submitButton.setClickable(true);
        if (o != null && TextHelper.jsonFieldEquals(o, "code", "1")) {
            JsonObject d = UserApi.parseJsonObject(o.get("data").toString());
            String status = UserApi.getJsonString(d, "status");
            // Any other status leaves the activity open and the global AppState flags unchanged.
            if (status.equals("AUDIT")) {
                Intent intent = new Intent(activity, HetongResultActivity.class);
                intent.putExtra("come", "wait");
                activity.startActivity(intent);
                activity.finish();
                AppState.isUploading = false;
                AppState.isSelectingArea = true;
            } else if (status.equals("PASSED")) {
                Intent intent = new Intent(activity, HetongResultActivity.class);
                intent.putExtra("come", "passed");
                activity.startActivity(intent);
                activity.finish();
                AppState.isUploading = false;
                AppState.isSelectingArea = true;
            }
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
        // On failure the same cleanup runs as on success, and no navigation happens.
        activity.submitButton.setClickable(true);
    }
}
