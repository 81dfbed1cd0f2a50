/*
 * Turns a Volley failure into a ResponseCallback error. It hides loading and logs the tag and
 * error, then shows a service dialog when the error text contains "ServerError". Last, it passes
 * an IOException with the error message to the callback.
 */
package app.util;

import android.util.Log;

import java.io.IOException;

import cn.drarenia.buy.BaseActivity2;

import com.android.volley.Response;

import com.android.volley.VolleyError;

public final class JsonErrorListener implements Response.ErrorListener {
		public final BaseActivity2 baseActivity;
		public final String tag;
		public final HttpHelper.ResponseCallback callback;

		public JsonErrorListener(BaseActivity2 baseActivity, String tag, HttpHelper.ResponseCallback callback) {
			this.baseActivity = baseActivity;
			this.tag = tag;
			this.callback = callback;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			baseActivity.dismissLoading();
			Log.i("itest", "数据结果报错" + tag + "\n" + error.toString());
			// Any exception from showing the dialog is swallowed, so the callback below is still
			// reached.
			if (error.toString().contains("ServerError")) {
				try {
					HttpHelper.showServiceDialog("网络出错啦，请稍后重试！", baseActivity);
				} catch (Exception e) {

				}
			}
			callback.onError(new IOException(error.getMessage()));
		}
}
