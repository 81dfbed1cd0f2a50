/*
 * Receives the reply to the IndividualActivity submission and updates that activity's fields and
 * views. longTermFlag and the display set by applyValidityDisplay are both set to false so they
 * stay consistent. Other codes and network errors change nothing except the loading indicator.
 */
package app.realname.listener;

import android.util.Log;

import app.helper.TextHelper;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * IndividualActivity：提交结果回调
 */
@SuppressWarnings("NullableProblems")
public class IndividualLoadCallback implements HttpHelper.ResponseCallback {

  public final IndividualActivity activity;

  public IndividualLoadCallback(final IndividualActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JsonObject jsobj) throws IOException {
    // On code "1", validity resets to not long-term and auth state "2" is shown. As in onError,
    // loading is dismissed first.
    activity.dismissLoading();
    if (null != jsobj
        && TextHelper.jsonFieldEquals(jsobj, "code", "1")) {
      activity.longTermFlag = false;
      IndividualActivity.applyValidityDisplay(activity, false);
      // Exceptions from showing the state or scrolling are caught and logged under the tag itcast;
      // by then longTermFlag has already been cleared.
      try {
        activity.authCategory = "2";
        activity.showAuthState(activity.authCategory);
        activity.scrollView.scrollTo(0, 0);
      } catch (Exception e) {
        e.printStackTrace();
        Log.i("itcast", "数据结果" + e.getMessage());
      }
    }

  }

  @Override
  public void onError(IOException ex) {
    activity.dismissLoading();
  }
}
