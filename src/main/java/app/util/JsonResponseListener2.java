/*
 * Volley success listener that posts a message with arg1 222 to the activity's loadingHandler,
 * logs the raw body under the request name, and passes the body through
 * HttpHelper.parseTokenResponse. The callback runs only when the parsed value is a non-null JSON
 * object. An IOException from parsing or from the callback is printed and not rethrown.
 */
package app.util;

import android.os.Message;
import android.util.Log;

import cn.drarenia.buy.BaseActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

import org.json.JSONObject;

import com.android.volley.Response;

public final class JsonResponseListener2 implements Response.Listener<JSONObject> {
   public final HttpHelper.ResponseCallback callback;
   public final BaseActivity activity;
   public final String requestName;

   public JsonResponseListener2(BaseActivity activity, String requestName, HttpHelper.ResponseCallback callback) {
      this.activity = activity;
      this.requestName = requestName;
      this.callback = callback;
   }

   @Override
   public void onResponse(JSONObject response) {
      String body = response.toString();
      Message message = new Message();
      message.arg1 = 222;
      this.activity.loadingHandler.sendMessage(message);

      try {
         Log.i("itest", "数据结果" + this.requestName + "\n" + body);
         JsonObject result = HttpHelper.parseTokenResponse(body, this.activity, this.requestName);
         // Written even when the result is null, so the shared static field always holds the
         // latest parse from any request using this listener.
         HttpHelper.lastData = result;
         if (result != null && result.isJsonObject()) {
            this.callback.onSuccess(HttpHelper.lastData);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }
}
