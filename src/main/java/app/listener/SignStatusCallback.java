/*
 * Handles the reply to a contract-signing status query. It dismisses loading, logs the reply and
 * re-enables submitButton. On code "1" it opens HetongResultActivity with "come" set to "succ" and
 * finishes the current screen. Other codes leave the user on this screen.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;

import app.helper.TextHelper;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.RealNameRegist.HetongResultActivity;
import cn.drarenia.buy.Activity.RealName_JoinActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

public class SignStatusCallback implements HttpHelper.ResponseCallback {

    public final RealName_JoinActivity2 activity;

    public SignStatusCallback(RealName_JoinActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) throws IOException {
        activity.dismissLoading();
        Log.i("data",response + "ssq"+"sign状态查询");
        // The button is re-enabled before the code check, so a failed status still allows another
        // submit.
        activity.submitButton.setClickable(true);
        if (response != null && TextHelper.jsonFieldEquals(response, "code", "1")) {
            Intent intent2 = new Intent(activity, HetongResultActivity.class);
            intent2.putExtra("come", "succ");
            activity.startActivity(intent2);
            activity.finish();
        }
    }

    @Override
    public void onError(IOException e) {
        // Error path mirrors success: the button is usable again and loading is gone.
        activity.submitButton.setClickable(true);
        activity.dismissLoading();
    }
}
