/*
 * Handles the server's answer to an individual-business real-name submission. After dismissing the
 * loading indicator, a code "1" response with non-null data scrolls the activity's form to the top
 * and shows step "4". Any code "1" response also sets the shared AppState flags isCollecting and
 * isSelectingArea, even when data is JSON null. Errors only dismiss the loading indicator.
 */
package app.realname.listener;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * 登记个体工商户实名认证：提交结果回调
 */
@SuppressWarnings("NullableProblems")
public class BindHuifuIndividualStepCallback implements HttpHelper.ResponseCallback {

  public final BindHuifuIndividualManageActivity activity;

  public BindHuifuIndividualStepCallback(final BindHuifuIndividualManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JsonObject jsobj) throws IOException {
    activity.dismissLoading();
    if (null != jsobj
        && TextHelper.jsonFieldEquals(jsobj, "code", "1")) {
      if (!jsobj.get("data").isJsonNull()) {
        String s = jsobj.get("data").toString();
        activity.scrollView.scrollTo(0, 0);
        activity.currentStep = "4";
        activity.showStep(activity.currentStep);
      }
      AppState.isCollecting = true;
      AppState.isSelectingArea = true;
    }
  }

  @Override
  public void onError(IOException ex) {
    activity.dismissLoading();
  }
}
