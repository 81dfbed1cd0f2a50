/*
 * Handles the reply to the rule submission. Both paths hide the loading indicator. A reply that
 * HttpHelper.handleResponse returns with code 1 sets the extra chang to 1 on the activity's own
 * launch intent, returns it with result code 111 and finishes the activity. Any other reply leaves
 * the form open.
 */
package app.detail.list;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;

public class SubmitObserver extends NetSubscriber {
   public final ReportAddFragment owner;

   public SubmitObserver(ReportAddFragment reportAddFragment, Activity activity) {
      super(activity);
      this.owner = reportAddFragment;
   }

   @Override
   public void onError(Throwable e) {
      owner.activity.dismissLoading();
   }

   @Override
   public void onNext(Object var) {
      // The cast assumes the api emits a JsonObject; any other type throws ClassCastException
      // here.
      JsonObject value = (JsonObject) var;
      owner.activity.dismissLoading();
      value = HttpHelper.handleResponse(value, owner.activity, "POSTERLIST");
      TextHelper.logInfoJson("onNext  value=", value, "yunmuwu");
      if (value == null || !TextHelper.jsonFieldEquals(value, "code", "1")) {
         return;
      }
      Intent intent = owner.activity.getIntent();
      intent.putExtra("chang", "1");
      owner.activity.setResult(111, intent);
      owner.activity.finish();
   }
}
