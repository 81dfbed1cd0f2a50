/*
 * Handles the reply to the PersonaAcitvity2 submission, and both callbacks dismiss loading first.
 * A reply with code "1" and non-null data is logged under steplog and scrolls the form to the top.
 * It then sets uploadState to "2" before refreshState is called with it. Other replies and network
 * errors only dismiss loading.
 */
package app.realname.listener;

import android.util.Log;

import app.helper.TextHelper;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * PersonaAcitvity2：提交结果回调
 */
@SuppressWarnings("NullableProblems")
public class PersonaStepCallback implements HttpHelper.ResponseCallback {

  public final PersonaAcitvity2 activity;

  public PersonaStepCallback(final PersonaAcitvity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JsonObject jsobj) throws IOException {
    this.activity.dismissLoading();
    if (null != jsobj
        && TextHelper.jsonFieldEquals(jsobj, "code", "1")
        && !jsobj.get("data").isJsonNull()) {
      String s = jsobj.get("data").toString();
      Log.i("steplog", "onNext  value=step/one  " + jsobj);
      activity.scrollView.scrollTo(0, 0);
      activity.uploadState = "2";
      activity.refreshState(activity.uploadState);
    }
  }

  @Override
  public void onError(IOException ex) {
    this.activity.dismissLoading();
  }
}
