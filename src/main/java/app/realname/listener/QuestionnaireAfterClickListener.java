/*
 * Handles the action button on the questionnaire result screen by its current label. When the
 * label is 重新考试, it clears all five shared question maps in AppState, restarts the questionnaire
 * and closes this screen. Any other label opens the share screen and keeps this one open.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.My_Share_Activity;
import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;
import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireAfterActivity;

import app.util.AppState;

public class QuestionnaireAfterClickListener implements View.OnClickListener {
    public final QuestionnaireAfterActivity activity;

    public QuestionnaireAfterClickListener(QuestionnaireAfterActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (activity.actionText.getText().toString().equals("重新考试")) {
            // Cleared before the questionnaire starts, so no entries from the previous attempt
            // remain.
            AppState.questionMap.clear();
            AppState.questionCache.clear();
            AppState.questionsByGroup.clear();
            AppState.activityMap.clear();
            AppState.questionByIdMap.clear();
            Intent intent = new Intent(activity, QuestionnaireActivity.class);
            activity.startActivity(intent);
            activity.finish();
            // return keeps the share screen from also opening after a restart.
            return;
        }
        activity.startActivity(new Intent(activity, My_Share_Activity.class));
    }
}
