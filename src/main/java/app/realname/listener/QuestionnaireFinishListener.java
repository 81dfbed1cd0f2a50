/*
 * Click handler that closes the held QuestionnaireAfterActivity by calling finish(); it reads and
 * changes nothing else.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireAfterActivity;

public class QuestionnaireFinishListener implements View.OnClickListener {
    public final QuestionnaireAfterActivity activity;

    public QuestionnaireFinishListener(QuestionnaireAfterActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
