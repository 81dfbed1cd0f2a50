/*
 * Handles the response of the first authorization step. It always clears the loading indicator
 * first. Only a non-null body whose "code" is "1" and whose "data" is not JSON null goes further:
 * the payload is logged under the authdebug tag and the screen moves on to step "3".
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

public class AuthStepOneCallback implements app.util.HttpHelper.ResponseCallback {
    public final BindHuifuIndividualManageActivity activity;

    public AuthStepOneCallback(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.google.gson.JsonObject jsonObject) throws java.io.IOException {
        activity.dismissLoading();
        if (jsonObject == null) {
            return;
        } else if (!app.helper.TextHelper.jsonFieldEquals(jsonObject, "code", "1")) {
            return;
        } else if (jsonObject.get("data").isJsonNull()) {
            return;
        } else {
            app.helper.TextHelper.logInfoJson("onNext  value=step/one  ", jsonObject, "authdebug");
            // The view returns to the top before the switch, so the new step is shown from its
            // start.
            activity.scrollView.scrollTo(0, 0);
            // currentStep is set before showStep, so the activity's state already names the step
            // being shown.
            activity.currentStep = "3";
            activity.showStep("3");
        }
    }

    @Override
    public void onError(java.io.IOException e) {
        activity.dismissLoading();
    }
}
