/*
 * Handles the reply to a request that reports the web course's chapter as done. On a response with
 * code "1" it marks the chapter finished on the UI thread, sets the progress bar to 100 and
 * reloads the course. Any other response and any IO error are ignored.
 */
package app.listener;

import cn.drarenia.buy.Activity.CommonWebViewActivity4;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;

public class CommonWebProgressCallback implements HttpHelper.ResponseCallback {
   public final CommonWebViewActivity4 activity;

   public CommonWebProgressCallback(CommonWebViewActivity4 activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(JsonObject response) throws IOException {
      if (response != null && TextHelper.jsonFieldEquals(response, "code", "1")) {
         // Android views may only be changed on the UI thread, so the updates are posted with
         // runOnUiThread instead of being made here.
         this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               CommonWebProgressCallback.this.activity.noticeText.setText("已完成");
               CommonWebProgressCallback.this.activity.chapterDone = true;
               CommonWebProgressCallback.this.activity.loadingBar.setProgress(100);
               CommonWebProgressCallback.this.activity.studyStatus = "1";
               // The course reload comes last, after chapterDone and studyStatus have been
               // updated.
               CommonWebViewActivity4.fetchCourse(CommonWebProgressCallback.this.activity);
            }
         });
      }

   }

   @Override
   public void onError(IOException e) {
   }
}
