/*
 * Handles the response of the individual audit submission. Loading is always dismissed. A body
 * whose "code" is "1" moves the activity into the audit state: authCategory "3", authStatus
 * "AUDIT" and the matching view. It also clears validEndDate, sets two AppState flags and scrolls
 * back to the top.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

public class IndividualAuditCallback implements app.util.HttpHelper.ResponseCallback {
    public final IndividualActivity activity;

    public IndividualAuditCallback(IndividualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.google.gson.JsonObject json) throws java.io.IOException {
        activity.dismissLoading();
        // A null body is otherwise ignored without touching the screen.
        if (json == null) {
            return;
        }
        if (app.helper.TextHelper.jsonFieldEquals(json, "code", "1")) {
            // Any exception while updating the screen is caught and logged under the itcast tag,
            // so it does not leave the network callback.
            try {
                activity.authCategory = "3";
                activity.authStatus = "AUDIT";
                activity.showAuthState("3");
                // validEndDate is cleared only after showAuthState, so that call still sees the
                // earlier value.
                activity.validEndDate = null;
                app.util.AppState.isCollecting = true;
                app.util.AppState.isSelectingArea = true;
                activity.scrollView.scrollTo(0, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
                android.util.Log.i("itcast", "数据结果" + ex.getMessage());
            }
        }
    }

    @Override
    public void onError(java.io.IOException ex) {
        activity.dismissLoading();
    }
}
