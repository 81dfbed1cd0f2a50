package app.realname.listener;

import android.view.View;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;

import app.helper.TextHelper;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

/**
 * The bottom button of the business account steps: step 1 confirms the business data, step 2
 * binds the card, step 3 asks the server whether the account is open.
 */
public class BindIndividualSubmitListener implements View.OnClickListener {
    public final BindHuifuIndividualManageActivity activity;

    public BindIndividualSubmitListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentStep.equals("2")) {
            activity.submitButton.performClick();
            return;
        }
        activity.showLoading();
        if (activity.currentStep.equals("1")) {
            HttpHelper.postJsonRequest(new HashMap<String, String>(), activity,
                    "https://wallet-api.service.example/api/v1/hf/individual/account/openStepOne", "openStepOne",
                    new HttpHelper.ResponseCallback() {
                        @Override
                        public void onSuccess(JsonObject json) throws IOException {
                            activity.dismissLoading();
                            if (json != null && TextHelper.jsonFieldEquals(json, "code", "1")) {
                                activity.scrollView.scrollTo(0, 0);
                                activity.currentStep = "2";
                                activity.showStep(activity.currentStep);
                            }
                        }

                        @Override
                        public void onError(IOException e) {
                            activity.dismissLoading();
                        }
                    });
        } else {
            HttpHelper.postJsonRequest(new HashMap<String, String>(), activity,
                    "https://wallet-api.service.example/api/v1/hf/individual/account/queryStepStatus", "queryStepStatus",
                    new BindHuifuIndividualStepCallback(activity));
        }
    }
}
