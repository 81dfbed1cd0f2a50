/*
 * Shows whether the questionnaire exam was passed or failed on QuestionnaireAfterActivity, based
 * on an HTTP JSON response. Code "1" with a data.level other than "0" gives the pass state, with
 * its own background, texts and label colors. Level "0", a null response or any other code gives
 * the fail state, and its label colors are set after the if/else. Errors leave the screen
 * unchanged.
 */
package app.realname.listener;

import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireAfterActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

public class QuestionnaireResultCallback implements HttpHelper.ResponseCallback {
    public final QuestionnaireAfterActivity activity;

    public QuestionnaireResultCallback(QuestionnaireAfterActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(JsonObject response) throws IOException {
        if (response != null && app.helper.TextHelper.jsonFieldEquals(response, "code", "1")) {
            // data is turned back into a string and parsed again through UserApi. If the response
            // has no data member, get("data") returns null and toString() throws.
            String level = UserApi.getJsonString(
                UserApi.parseJsonObject(response.get("data").toString()),
                "level"
            );
            if (!level.equals("0")) {
                activity.resultLayout.setBackground(activity.getDrawable(2131231877));
                activity.actionView.setText("查看证书");
                activity.titleView.setText("恭喜你");
                activity.descView.setText("已通过推广员资格证书考试");
                activity.primaryLabel.setTextColor(activity.getColor(2131099810));
                activity.secondaryLabel.setTextColor(activity.getColor(2131099734));
                // Returning early stops the fail colors at the end from overwriting the pass
                // colors.
                return;
            }

            activity.resultLayout.setBackground(activity.getDrawable(2131231878));
            activity.actionView.setText("重新考试");
            activity.titleView.setText("很遗憾");
            activity.descView.setText("未通过推广员资格证书考试");
        } else {
            activity.actionView.setText("重新考试");
            activity.titleView.setText("很遗憾");
            activity.descView.setText("未通过推广员资格证书考试");
            activity.resultLayout.setBackground(activity.getDrawable(2131231878));
        }

        activity.primaryLabel.setTextColor(activity.getColor(2131099808));
        activity.secondaryLabel.setTextColor(activity.getColor(2131099924));
    }

    @Override
    public void onError(IOException e) {}
}
