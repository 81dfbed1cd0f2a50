/*
 * Handles the server's answer to the next-step query of individual-business real-name registration
 * and moves the owning activity to the step it names. Both callbacks dismiss the loading
 * indicator. Only a non-null response with code "1" and non-null data sets currentStep and calls
 * showStep. Step "1" also posts a type "1" query whose answer goes to IndividualManageCallback.
 */
package app.realname.listener;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;

/**
 * 登记个体工商户实名认证：查询下一步结果回调
 */
@SuppressWarnings("NullableProblems")
public class BindHuifuIndividualNextStepCallback implements HttpHelper.ResponseCallback {

  public final BindHuifuIndividualManageActivity activity;

  public BindHuifuIndividualNextStepCallback(final BindHuifuIndividualManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JsonObject jsobj) throws IOException {
    activity.dismissLoading();
    if (null != jsobj
        && TextHelper.jsonFieldEquals(jsobj, "code", "1")) {
      if (!jsobj.get("data").isJsonNull()) {
        JsonObject obj = TextHelper.parseJsonField(jsobj, "data");
        activity.currentStep = UserApi.getJsonString(obj, "nextStep");

        if (activity.currentStep.equals("1")) {
          HashMap<String, String> params = new HashMap<>();
          params.put("type", "1");
          activity.getApplication();
          HttpHelper.postJsonRequest(params, activity, "https://unified-auth.shop.example/api/v1/individual/auth/queryAuthInfo", "queryCompanyApplyAuthInfo", new IndividualManageCallback(activity));

        } else if (activity.currentStep.equals("2")) {
        }
        // Runs right after that query is sent, not in its callback, so the step is shown without
        // waiting for the query's answer.
        activity.showStep(activity.currentStep);
      }
    }
  }

  @Override
  public void onError(IOException ex) {
    activity.dismissLoading();
  }
}
