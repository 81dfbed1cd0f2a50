/*
 * Moves QuestionnaireWrongActivity to its next question. A click clears the previous selections,
 * advances currentIndex, and updates the number and "/total" labels. It then rebuilds optionList
 * from the question's JSON option string, showing either the single-choice or the multi-choice
 * list according to ctype. Finally it updates the previous and next buttons and the index
 * adapter's highlight. All state lives in the activity's fields, so the index, option list and
 * adapters must stay in step.
 */
package app.realname.listener;

import android.view.View;

import app.util.AppState;
import app.util.UserApi;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireWrongActivity;
import cn.drarenia.buy.bean.ActBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 问卷问题导航监听器 QuestionnaireWrongActivity - 下一题 */
public class QuestionNavListener implements View.OnClickListener {
    private final QuestionnaireWrongActivity activity;

    public QuestionNavListener(QuestionnaireWrongActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        ToastUtils.hideKeyboard(activity.nextButton);
        // The UI thread sleeps 100 ms after hiding the keyboard, before any state changes.
        try { Thread.sleep(100); } catch (InterruptedException e) { e.printStackTrace(); }
        // With no questions the click does nothing, leaving selections untouched.
        if (activity.questionList.size() == 0) return;
        activity.selectedAnswers.clear();
        activity.selectedAnswerTexts.clear();
        // The index advances only while below the list size. With 3 questions, index 2 becomes 3
        // and later clicks leave it at 3. With one question, index 0 becomes 1 and the next click
        // resets it to 0.
        if (activity.currentIndex < activity.questionList.size()) activity.currentIndex++;
        else if (activity.questionList.size() == 1) activity.currentIndex = 0;

        // This guard and the one at the options step skip rendering when currentIndex has reached
        // the list size. Example total label: a total of 10 reads "/10".
        if (activity.currentIndex < activity.questionList.size()) {
            ActBean actBean = activity.questionList.get(activity.currentIndex);
            activity.questionNumberText.setText(actBean.getBid());
            activity.questionTotalText.setText(new StringBuilder().append("/").append(actBean.getTotal()).toString());
        }

        if (AppState.questionsByGroup.size() > 0 && activity.currentIndex > 0) {
            ActBean allBean = activity.questionList.get(activity.currentIndex - 1);
            allBean.getId();
        }

        if (activity.currentIndex < activity.questionList.size()) {
            ActBean actBean = activity.questionList.get(activity.currentIndex);
            String optionsString = actBean.getDate();
            activity.currentQuestionId = actBean.getId();
            // bindDate receives the raw option string before the type switch parses it.
            QuestionnaireWrongActivity.bindDate(activity, optionsString);
            String type_question = actBean.getCtype();
            // Type "0" renders as single choice and type "2" renders identically with a different
            // label, both using the single-choice list. Type "1" uses the multi-choice list. Any
            // other value leaves the option list and visibility unchanged.
            switch (type_question) {
                case "0":
                    activity.questionTitleText.setText(actBean.getBid() + "." + actBean.getTitle());
                    activity.questionTypeText.setText("（单选）");
                    try {
                        // If the string is not a JSON array, the exception fires before the clear,
                        // so the previous question's options stay in place. The single-choice list
                        // is still made visible.
                        JSONArray array = new JSONArray(optionsString);
                        activity.optionList.clear();
                        activity.singleChoiceAdapter.notifyDataSetChanged();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            ActBean bean = new ActBean();
                            bean.setBid(UserApi.getJsonText(obj, "serialNumber"));
                            bean.setTitle(UserApi.getJsonText(obj, "content"));
                            bean.setBlankBox(UserApi.getJsonText(obj, "isAnswer"));
                            bean.setImgPath(UserApi.getJsonText(obj, "img"));
                            activity.optionList.add(bean);
                        }
                        // The single-choice adapter is tagged with the current question id after
                        // the list is refilled.
                        activity.singleChoiceAdapter.activityId = activity.currentQuestionId;
                        activity.singleChoiceAdapter.notifyDataSetChanged();
                    } catch (JSONException e) { e.printStackTrace(); }
                    activity.singleChoiceList.setVisibility(View.VISIBLE);
                    activity.multiChoiceList.setVisibility(View.GONE);
                    break;
                case "2":
                    ActBean act = activity.questionList.get(activity.currentIndex);
                    act.getId();
                    activity.questionTitleText.setText(actBean.getBid() + "." + actBean.getTitle());
                    activity.questionTypeText.setText("（选择）");
                    try {
                        JSONArray array = new JSONArray(optionsString);
                        activity.optionList.clear();
                        activity.singleChoiceAdapter.notifyDataSetChanged();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            ActBean bean = new ActBean();
                            bean.setBid(UserApi.getJsonText(obj, "serialNumber"));
                            bean.setTitle(UserApi.getJsonText(obj, "content"));
                            bean.setBlankBox(UserApi.getJsonText(obj, "isAnswer"));
                            bean.setImgPath(UserApi.getJsonText(obj, "img"));
                            activity.optionList.add(bean);
                        }
                        activity.singleChoiceAdapter.activityId = activity.currentQuestionId;
                        activity.singleChoiceAdapter.notifyDataSetChanged();
                    } catch (JSONException e) { e.printStackTrace(); }
                    activity.singleChoiceList.setVisibility(View.VISIBLE);
                    activity.multiChoiceList.setVisibility(View.GONE);
                    break;
                case "1":
                    activity.questionTitleText.setText(actBean.getBid() + "." + actBean.getTitle());
                    activity.questionTypeText.setText("（多选）");
                    // In the multi-choice case, visibility is switched before parsing, so the
                    // multi list appears even if parsing fails.
                    activity.singleChoiceList.setVisibility(View.GONE);
                    activity.multiChoiceList.setVisibility(View.VISIBLE);
                    try {
                        JSONArray array = new JSONArray(optionsString);
                        activity.optionList.clear();
                        activity.multiChoiceAdapter.notifyDataSetChanged();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            ActBean bean = new ActBean();
                            bean.setBid(UserApi.getJsonText(obj, "serialNumber"));
                            bean.setTitle(UserApi.getJsonText(obj, "content"));
                            bean.setBlankBox(UserApi.getJsonText(obj, "isAnswer"));
                            bean.setImgPath(UserApi.getJsonText(obj, "img"));
                            activity.optionList.add(bean);
                        }
                        // The multi-choice adapter stores the question id in categoryId rather
                        // than activityId.
                        activity.multiChoiceAdapter.categoryId = activity.currentQuestionId;
                        activity.multiChoiceAdapter.notifyDataSetChanged();
                    } catch (JSONException e) { e.printStackTrace(); }
                    break;
            }
        }

        // The next button is hidden on the last question, and nothing in this method shows it
        // again.
        if (activity.currentIndex == activity.questionList.size() - 1) activity.nextButton.setVisibility(View.GONE);
        if (activity.currentIndex > 0) activity.previousButton.setVisibility(View.VISIBLE);
        else activity.previousButton.setVisibility(View.GONE);
        // The index strip highlights the position matching currentIndex.
        activity.indexAdapter.setSelectedPosition(activity.currentIndex);
        activity.indexAdapter.notifyDataSetChanged();
    }
}
