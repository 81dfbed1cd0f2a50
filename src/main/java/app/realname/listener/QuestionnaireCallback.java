/*
 * Handles the questionnaire submit reply. On code "1" it stops the shared static timer, reads
 * "score" from data, opens QuestionnaireAfterActivity with that score and finishes. Loading is
 * dismissed on both paths. Exceptions are printed and the activity stays open.
 */
package app.realname.listener;

import android.content.Intent;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;
import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireAfterActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

public class QuestionnaireCallback implements HttpHelper.ResponseCallback{
    public final QuestionnaireActivity activity;

    public QuestionnaireCallback(QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject responseJson) throws IOException {
        activity.dismissLoading();
        if (responseJson != null) {
            if (TextHelper.jsonFieldEquals(responseJson, "code", "1")) {
                try {
                    // The timer is static and is cancelled before parsing, so it stays cancelled
                    // even if the parse below throws.
                    QuestionnaireActivity.timer.cancel();
                    JsonObject jsonObject = UserApi.parseJsonObject(responseJson.get("data").toString());
                    String score = UserApi.getJsonString(jsonObject, "score");

                    Intent questionIntent = new Intent(activity, QuestionnaireAfterActivity.class);
                    // The score travels under the extra key "pid".
                    questionIntent.putExtra("pid",score);
                    activity.startActivity(questionIntent);
                    // finish runs only after startActivity, so this screen closes only once the
                    // next one has been requested.
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onError(IOException error) {
        activity.dismissLoading();

    }
}
