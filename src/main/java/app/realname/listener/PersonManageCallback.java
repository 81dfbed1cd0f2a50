/*
 * HTTP callback for the person bind step. Both outcomes dismiss the loading indicator; a response
 * with code "1" and non-null data is logged under the "applog" tag, and the activity then moves to
 * step "3" with accountType set to match.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;

public class PersonManageCallback implements HttpHelper.ResponseCallback {

    public final BindHuifuPersonManageActivity activity;

    public PersonManageCallback(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        // Loading is dismissed before any check, so a response with another code also clears it
        // but leaves the screen on its current step.
        this.activity.dismissLoading();
        if (jsonObject != null && TextHelper.jsonFieldEquals(jsonObject, "code", "1") && !jsonObject.get("data").isJsonNull()) {
            TextHelper.logInfoJson("onNext  value=step/one  ", jsonObject, "applog");
            // The view scrolls back to the top and bindType is set before showStep, so the
            // stored type matches the step shown.
            this.activity.scrollView.scrollTo(0, 0);
            this.activity.accountType = "3";
            BindHuifuPersonManageActivity.showStep(this.activity, "3");
        }
    }

    @Override
    public void onError(IOException e) {
        this.activity.dismissLoading();
    }
}
