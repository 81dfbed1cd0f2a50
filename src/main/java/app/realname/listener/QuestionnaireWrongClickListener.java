/*
 * Opens QuestionnaireWrongActivity from the questionnaire result screen when clicked. The result
 * screen stays open underneath because finish is not called.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireAfterActivity;
import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireWrongActivity;

public class QuestionnaireWrongClickListener implements View.OnClickListener {
    public final QuestionnaireAfterActivity activity;

    public QuestionnaireWrongClickListener(QuestionnaireAfterActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(activity, QuestionnaireWrongActivity.class);
        activity.startActivity(intent);
    }
}
