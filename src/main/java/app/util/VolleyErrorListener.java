/*
 * Volley error listener that posts a message with arg1 222 to the activity's loadingHandler and
 * logs the error with the request name. It shows a service dialog only when the error's string
 * form contains "ServerError", which matches Volley's ServerError class name in toString. Other
 * failures, such as timeouts, are only logged.
 */
package app.util;

import android.os.Message;
import android.util.Log;

import cn.drarenia.buy.BaseActivity;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public final class VolleyErrorListener implements Response.ErrorListener {
   public final BaseActivity activity;
   public final String requestName;

   public VolleyErrorListener(BaseActivity activity, String requestName) {
      this.activity = activity;
      this.requestName = requestName;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      Message message = new Message();
      message.arg1 = 222;
      this.activity.loadingHandler.sendMessage(message);
      Log.i("itest", "数据结果报错" + this.requestName + "\n" + error.toString());
      if (error.toString().contains("ServerError")) {
         HttpHelper.showServiceDialog("网络出错啦，请稍后重试！", this.activity);
      }

   }
}
