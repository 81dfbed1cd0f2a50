/*
 * Handles the reply to the unregistration request. Loading is dismissed on both outcomes. Code "1"
 * cancels the dialog and replaces this activity with the result screen marked "wait". Code "10002"
 * reveals emptyText if it exists. Any other code, or a null body, is only logged.
 */
package app.realname.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;
import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistResultActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

public class UnRegistCallback implements HttpHelper.ResponseCallback {
    public final Un_RegistActivity activity;
    public final AlertDialog dialog;

    public UnRegistCallback(Un_RegistActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JsonObject root) throws IOException {
        activity.dismissLoading();
        Log.i("yunmuwu", "onNext  value=" + root);
        // The dialog is cancelled before the result screen starts, and finish() removes this
        // activity so going back does not return to it.
        if (root != null && TextHelper.jsonFieldEquals(root, "code", "1")) {
            dialog.cancel();
            activity.intent = new Intent(activity, Un_RegistResultActivity.class);
            activity.intent.putExtra("result", "wait");
            activity.startActivity(activity.intent);
            activity.finish();
        } else if (root != null && TextHelper.jsonFieldEquals(root, "code", "10002")) {
            if (activity.emptyText != null) {
                activity.emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(IOException e) {
        // A network error dismisses loading and logs the exception, leaving the dialog open.
        activity.dismissLoading();
        Log.e("yunmuwu", "onError", e);
    }
}
