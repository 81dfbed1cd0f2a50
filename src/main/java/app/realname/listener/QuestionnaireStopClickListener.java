/*
 * A click listener that forwards every tap to stopQuestionnaire on the QuestionnaireActivity given
 * at construction, ignoring which view was clicked.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;


/**
 * Click listener that stops the questionnaire.
 */
public class QuestionnaireStopClickListener implements View.OnClickListener {

    public final QuestionnaireActivity activity;

    public QuestionnaireStopClickListener(QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.stopQuestionnaire();
    }
}
