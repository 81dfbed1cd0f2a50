/*
 * A click listener that keeps no reference to the activity passed in and does nothing when
 * clicked.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;

public class EmptyQuestionnaireClickListener implements View.OnClickListener {
    public EmptyQuestionnaireClickListener(QuestionnaireActivity activity) {

    }

    @Override
    public void onClick(View v) {

    }
}
