/*
 * Click handler in QuestionnaireActivity that steps the questionnaire back one question and
 * rebuilds the screen for it. It lowers currentIndex, updates the question list adapter, drops the
 * saved answer for the question now shown from the shared AppState.questionMap, and clears
 * selectedAnswerList. The question's ctype then decides which layout and adapter show its options,
 * which are parsed from the JSON array in the bean's date value. Finally the next button's label
 * and the previous button's visibility are set from the new index.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;
import cn.drarenia.buy.bean.ActBean;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.activity.list.ActQuestionAdapter;
import app.helper.TextHelper;

public class NextQuestionClickListener implements View.OnClickListener {

    public final QuestionnaireActivity activity;

    public NextQuestionClickListener(QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.nextButton.setBackground(this.activity.getDrawable(2131231057));
        common.util.ToastUtils.hideKeyboard(this.activity.prevButton);
        // The sleep blocks the thread running the click for 100 ms before the index moves; an
        // interruption is only printed and the step still happens.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        QuestionnaireActivity activity = this.activity;
        // Example: with currentIndex 3 the screen moves to index 2, indexText shows "3", and with
        // five questions totalText shows "/5".
        activity.currentIndex--;
        this.activity.questionAdapter.setSelectedPosition(this.activity.currentIndex);
        this.activity.questionAdapter.notifyDataSetChanged();

        ActBean currentBean = this.activity.questions.get(this.activity.currentIndex);

        // Removing the now-current question's entry from the shared questionMap means returning to
        // a question discards its earlier answer.
        app.util.AppState.questionMap.remove(Integer.valueOf(currentBean.getId()));
        this.activity.selectedAnswerList.clear();
        this.activity.indexText.setText(this.activity.currentIndex + 1 + "");
        this.activity.totalText.setText(TextHelper.newBuilderWith("/").append(this.activity.questions.size()).toString());

        if (this.activity.currentIndex < this.activity.questions.size()) {
            String answer = currentBean.getDate();
            this.activity.currentId = currentBean.getId();
            // The raw option JSON is handed to bindOptionsData before the per-type rebuild below.
            QuestionnaireActivity.bindOptionsData(this.activity, answer);
            String questionType = currentBean.getCtype();

            int i = -1;
            // Maps ctype "0" to single choice, "1" to multiple choice and "2" to the plain choice
            // view; any other value keeps i at -1, so no case runs and the title, type text,
            // layouts and options stay as they were.
            switch (questionType.hashCode()) {
                case 48:
                    if (questionType.equals("0")) {
                        i = 0;
                        break;
                    }
                    break;
                case 49:
                    if (questionType.equals("1")) {
                        i = 1;
                        break;
                    }
                    break;
                case 50:
                    if (questionType.equals("2")) {
                        i = 2;
                        break;
                    }
                    break;
            }

            switch (i) {
                case 0:
                    this.activity.titleText.setText((this.activity.currentIndex + 1) + "." + currentBean.getTitle());
                    this.activity.typeText.setText("（单选）");
                    this.activity.singleChoiceLayout.setVisibility(View.VISIBLE);
                    this.activity.multiChoiceLayout.setVisibility(View.GONE);
                    try {
                        // Each option object gives serialNumber, content, isAnswer and img, copied
                        // into a new ActBean's bid, title, blankBox and imgPath in array order.
                        // optionItems is cleared and the adapter notified before refilling, so an
                        // empty array leaves an empty list.
                        JSONArray answerJson = new JSONArray(answer);
                        this.activity.optionItems.clear();
                        this.activity.actAdapter.notifyDataSetChanged();
                        for (int j = 0; j < answerJson.length(); j++) {
                            JSONObject answers = answerJson.getJSONObject(j);
                            ActBean selectedAnswer = new ActBean();
                            selectedAnswer.setBid(app.util.UserApi.getOrgJsonString(answers, "serialNumber"));
                            selectedAnswer.setTitle(app.util.UserApi.getOrgJsonString(answers, "content"));
                            selectedAnswer.setBlankBox(app.util.UserApi.getOrgJsonString(answers, "isAnswer"));
                            selectedAnswer.setImgPath(app.util.UserApi.getOrgJsonString(answers, "img"));
                            this.activity.optionItems.add(selectedAnswer);
                        }
                        ActQuestionAdapter actAdapter = this.activity.actAdapter;
                        // A selectedPos of -1 clears the highlighted option. countAct receives
                        // the one-based question number.
                        actAdapter.selectedPos = -1;
                        int currentId2 = this.activity.currentId;
                        int currentItem = this.activity.currentIndex + 1;
                        actAdapter.actId = currentId2;
                        actAdapter.countAct = currentItem;
                        actAdapter.notifyDataSetChanged();
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Multiple choice uses the same option parsing but shows multiChoiceLayout and
                    // feeds blankAdapter, which gets the question id as categoryId and no
                    // selection reset.
                    this.activity.titleText.setText((this.activity.currentIndex + 1) + "." + currentBean.getTitle());
                    this.activity.typeText.setText("（多选）");
                    this.activity.singleChoiceLayout.setVisibility(View.GONE);
                    this.activity.multiChoiceLayout.setVisibility(View.VISIBLE);
                    try {
                        JSONArray optionJson = new JSONArray(answer);
                        this.activity.optionItems.clear();
                        this.activity.blankAdapter.notifyDataSetChanged();
                        for (int j = 0; j < optionJson.length(); j++) {
                            JSONObject option = optionJson.getJSONObject(j);
                            ActBean optionBean = new ActBean();
                            optionBean.setBid(app.util.UserApi.getOrgJsonString(option, "serialNumber"));
                            optionBean.setTitle(app.util.UserApi.getOrgJsonString(option, "content"));
                            optionBean.setBlankBox(app.util.UserApi.getOrgJsonString(option, "isAnswer"));
                            optionBean.setImgPath(app.util.UserApi.getOrgJsonString(option, "img"));
                            this.activity.optionItems.add(optionBean);
                        }
                        this.activity.blankAdapter.categoryId = this.activity.currentId;
                        this.activity.blankAdapter.notifyDataSetChanged();
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: {
                    ActBean questionBean = this.activity.questions.get(this.activity.currentIndex);
                    questionBean.getId();
                    Objects.requireNonNull(this.activity);
                    // The plain choice type reuses actAdapter like single choice and differs only
                    // in its type label and in setting layout visibility after parsing, so the
                    // layouts switch even when parsing fails.
                    this.activity.titleText.setText((this.activity.currentIndex + 1) + "." + currentBean.getTitle());
                    this.activity.typeText.setText("（选择）");
                    try {
                        JSONArray optionJson = new JSONArray(answer);
                        this.activity.optionItems.clear();
                        this.activity.actAdapter.notifyDataSetChanged();
                        for (int j = 0; j < optionJson.length(); j++) {
                            JSONObject option = optionJson.getJSONObject(j);
                            ActBean optionBean = new ActBean();
                            optionBean.setBid(app.util.UserApi.getOrgJsonString(option, "serialNumber"));
                            optionBean.setTitle(app.util.UserApi.getOrgJsonString(option, "content"));
                            optionBean.setBlankBox(app.util.UserApi.getOrgJsonString(option, "isAnswer"));
                            optionBean.setImgPath(app.util.UserApi.getOrgJsonString(option, "img"));
                            this.activity.optionItems.add(optionBean);
                        }
                        this.activity.actAdapter.actId = this.activity.currentId;
                        this.activity.actAdapter.countAct = this.activity.currentIndex + 1;
                        this.activity.actAdapter.selectedPos = -1;
                        this.activity.actAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.activity.singleChoiceLayout.setVisibility(View.VISIBLE);
                    this.activity.multiChoiceLayout.setVisibility(View.GONE);
                    break;
                }
            }
        }

        // The label is set only when the new index is not the last one; otherwise it keeps its
        // current text. With five questions, moving to index 3 sets it.
        if (this.activity.currentIndex < this.activity.questions.size() - 1) {
            this.activity.nextButton.setText("下一题");
        }
        // The previous button hides at the first question: moving from index 1 to 0 hides it,
        // while moving from 2 to 1 keeps it visible.
        if (this.activity.currentIndex > 0) {
            this.activity.prevButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.prevButton.setVisibility(View.GONE);
        }
    }
}
