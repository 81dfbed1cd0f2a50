/*
 * Response callback for a quality-report request. It dismisses loading at once and posts its
 * checks to the UI thread. A code-"1" reply with non-null string data either shows a wait toast
 * for "-" or opens that URL in CommonWebViewActivity2.
 */
package app.listener;

import android.content.Intent;

import app.helper.TextHelper;
import app.util.HttpHelper;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.CommonWebViewActivity2;
import cn.drarenia.buy.Activity.QualityreportActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

public class QualityReportCallback implements HttpHelper.ResponseCallback {
    public final QualityreportActivity activity;

    public QualityReportCallback(QualityreportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject object) throws IOException {
        // Dismissed before the posted task runs, on every success path.
        activity.dismissLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check runs inside the task, so a null reply only posts a task that then
                // does nothing.
                if (object != null) {
                    if (TextHelper.jsonFieldEquals(object, "code", "1")) {
                        if (!object.get("data").isJsonNull()) {
                            String recruitUrl = object.get("data").getAsString();
                            // "-" is treated as not yet generated; any other string is opened as
                            // the URL.
                            if (recruitUrl.equals("-")) {
                                ToastUtils.showToast("请等待生成后再进行查看");
                            } else {
                                // The intent is kept on activity.intent and replaced on each
                                // successful response.
                                activity.intent = new Intent(activity, CommonWebViewActivity2.class);
                                activity.intent.putExtra("url", recruitUrl);
                                activity.intent.putExtra("title", "合同详情");
                                activity.startActivity(activity.intent);
                            }

                        }
                    }
                }
            }
        });
    }

    @Override
    public void onError(IOException error) {
        // Errors show nothing; they only clear the loading state.
        activity.dismissLoading();
    }
}
