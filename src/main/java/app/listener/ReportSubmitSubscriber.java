/*
 * Handles the submit reply of the report-add screen. On success it sets result code 111 with extra
 * "chang" set to "1" and finishes the activity. On a stream error it logs the throwable and shows
 * a retry toast.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.drarenia.buy.Activity.ReportManager_AddActivity;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;

public class ReportSubmitSubscriber extends NetSubscriber {
    public final ReportManager_AddActivity activity;

    public ReportSubmitSubscriber(ReportManager_AddActivity activity, Activity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void onNext(Object response) {
        JsonObject body = HttpHelper.handleResponse((JsonObject) response, activity, "POSTERLIST");
        TextHelper.logInfoJson("onNext  value=", body, "applog");
        // The screen closes only on code "1". A failure leaves it open, and onError tells the user.
        boolean success = body != null && TextHelper.jsonFieldEquals(body, "code", "1");
        if (success) {
            // The activity's own launching intent is reused as the result data, so the caller gets
            // its original extras plus "chang".
            Intent intent = activity.getIntent();
            intent.putExtra("chang", "1");
            activity.setResult(111, intent);
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("applog", "onError", throwable);
        // The toast text reads "submission failed, please retry".
        Toast.makeText(activity, "提交失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
