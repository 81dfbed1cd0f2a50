/*
 * Jumps the questionnaire to the question tapped in the index list. It highlights the entry and
 * hides the index panel and shade after a delay. It clears the answers picked so far and makes the
 * tapped position the current question. That question's JSON options are loaded into optionList
 * and shown in the single-choice list (types "0" and "2") or the multi-choice list (type "1"). The
 * title, type label, counter, next button and previous button are refreshed. All state lives on
 * QuestionnaireActivity and is shared with its adapters.
 */
package app.realname.listener;

import cn.drarenia.buy.R;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;
import cn.drarenia.buy.bean.ActBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.UserApi;
import common.util.ToastUtils;

/**
 * Switches the questionnaire to the tapped question and fills its options.
 */
public class QuestionnaireItemClickListener2 implements AdapterView.OnItemClickListener {

    public final QuestionnaireActivity activity;

    public QuestionnaireItemClickListener2(QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is set before notifying, so the redraw already shows the tapped entry
        // highlighted.
        activity.indexAdapter.setSelectedPosition(position);
        activity.indexAdapter.notifyDataSetChanged();
        // The no-argument Handler posts to the current thread's looper, here the UI thread. The
        // panel hides 500 ms later, and the rest of this method does not wait for it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The panel and the shade each get their own animation.
                activity.indexPanel.setVisibility(View.GONE);
                activity.indexPanel.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_left));
                activity.indexShade.setVisibility(View.GONE);
                activity.indexShade.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_right));
            }
        }, 500);

        ToastUtils.hideKeyboard(activity.nextButton);

        try {
            // Blocks the calling thread, here the UI thread, for 100 ms before the question
            // switch.
            Thread.sleep(100L);
        } catch (InterruptedException _ex) {
            _ex.printStackTrace();
        }

        // Cleared so that choices made on the previous question do not carry over to the new one.
        activity.selectedAnswers.clear();
        activity.selectedAnswerIds.clear();

        // Takes the tapped position only while the old index is inside the list. For example, with
        // 5 questions, old index 2 and a tap on 4, the index becomes 4. With 1 question and old
        // index 3, it becomes 0. Otherwise the index is left as it was.
        if (activity.currentIndex < activity.questionList.size()) {
            activity.currentIndex = position;
        } else if (activity.questionList.size() == 1) {
            activity.currentIndex = 0;
        }

        // With no questions, the method stops after clearing answers, and the counter and buttons
        // keep their old state.
        if (activity.questionList.size() == 0) {
            return;
        }

        if (activity.currentIndex < activity.questionList.size()) {
            // The counter is 1-based. Index 2 of 5 shows "3" and "/5".
            activity.currentNumberText.setText("" + (activity.currentIndex + 1));
            String total = TextHelper.newBuilderWith("/").append(activity.questionList.size()).toString();
            activity.totalCountText.setText(total);
        }

        if (AppState.questionsByGroup.size() > 0) {
            ActBean bean = activity.questionList.get(activity.currentIndex);
            bean.getId();
        }

        if (activity.currentIndex < activity.questionList.size()) {
            // currentQuestion, optionsJson and questionId are set first, because bindOptionsData
            // and the adapters below read them.
            activity.currentQuestion = activity.questionList.get(activity.currentIndex);
            activity.optionsJson = activity.currentQuestion.getDate();
            activity.questionId = activity.currentQuestion.getId();

            QuestionnaireActivity.bindOptionsData(activity, activity.optionsJson);

            // Any ctype other than "0", "1" or "2" leaves -1. No case then matches, so the title
            // and options stay unchanged while the buttons below still update.
            int type = -1;
            switch (activity.currentQuestion.getCtype()) {
                case "0": type = 0; break;
                case "1": type = 1; break;
                case "2": type = 2; break;
            }

            String optionText;
            String imgPath;
            switch (type) {
                case 0:
                    // The int addition runs before concatenation, so index 2 gives "3." followed
                    // by the title.
                    activity.titleText.setText(activity.currentIndex + 1 + "."
                            + activity.currentQuestion.getTitle());
                    activity.typeText.setText("（单选）");

                    try {
                        JSONArray arr = new JSONArray(activity.optionsJson);
                        ActBean ab = null;
                        // optionList is shared with the adapters, so it is emptied and the adapter
                        // notified before refilling.
                        activity.optionList.clear();
                        activity.choiceAdapter.notifyDataSetChanged();
                        // Each array entry becomes an ActBean: serialNumber goes to bid, content
                        // to title, isAnswer to the blank box, and img to the image path.
                        for (int ii = 0; ii < arr.length(); ++ii) {
                            JSONObject obj = arr.getJSONObject(ii);
                            ab = new ActBean();
                            ab.setBid(UserApi.getOrgJsonString(obj, "serialNumber"));
                            optionText = UserApi.getOrgJsonString(obj, "content");
                            ab.setTitle(optionText);
                            ab.setBlankBox(UserApi.getOrgJsonString(obj, "isAnswer"));
                            imgPath = UserApi.getOrgJsonString(obj, "img");
                            ab.setImgPath(imgPath);
                            activity.optionList.add(ab);
                        }
                        activity.choiceAdapter.actId = activity.questionId;
                        activity.choiceAdapter.countAct = activity.currentIndex + 1;
                        // -1 leaves no option preselected. countAct carries the 1-based question
                        // number.
                        activity.choiceAdapter.selectedPos = -1;
                        activity.choiceAdapter.notifyDataSetChanged();
                    } catch (JSONException _ex) {
                        _ex.printStackTrace();
                    }

                    activity.choiceListView.setVisibility(View.VISIBLE);
                    activity.multiChoiceListView.setVisibility(View.GONE);
                    activity.choiceListView.setSelection(0);
                    break;

                case 1:
                    activity.titleText.setText(activity.currentIndex + 1 + "."
                            + activity.currentQuestion.getTitle());
                    activity.typeText.setText("（多选）");
                    activity.choiceListView.setVisibility(View.GONE);
                    // The multi-choice list replaces the single-choice one. Only categoryId is set
                    // on its adapter, with no selection reset.
                    activity.multiChoiceListView.setVisibility(View.VISIBLE);
                    activity.multiChoiceListView.setSelection(0);

                    try {
                        JSONArray arr = new JSONArray(activity.optionsJson);
                        ActBean ab = null;
                        activity.optionList.clear();
                        activity.multiChoiceAdapter.notifyDataSetChanged();
                        for (int ii = 0; ii < arr.length(); ++ii) {
                            JSONObject obj = arr.getJSONObject(ii);
                            ab = new ActBean();
                            ab.setBid(UserApi.getOrgJsonString(obj, "serialNumber"));
                            optionText = UserApi.getOrgJsonString(obj, "content");
                            ab.setTitle(optionText);
                            ab.setBlankBox(UserApi.getOrgJsonString(obj, "isAnswer"));
                            imgPath = UserApi.getOrgJsonString(obj, "img");
                            ab.setImgPath(imgPath);
                            activity.optionList.add(ab);
                        }
                        activity.multiChoiceAdapter.categoryId = activity.questionId;
                        activity.multiChoiceAdapter.notifyDataSetChanged();
                    } catch (JSONException _ex) {
                        _ex.printStackTrace();
                    }
                    break;

                // Fills the same choiceAdapter as type 0 under its own label. Unlike type 0, it
                // does not scroll the list back to the top.
                case 2:
                    ActBean ab = activity.questionList.get(activity.currentIndex);
                    ab.getId();
                    activity.titleText.setText(activity.currentIndex + 1 + "."
                            + activity.currentQuestion.getTitle());
                    activity.typeText.setText("（选择）");

                    try {
                        JSONArray arr = new JSONArray(activity.optionsJson);
                        ActBean ab2 = null;
                        activity.optionList.clear();
                        activity.choiceAdapter.notifyDataSetChanged();
                        for (int ii = 0; ii < arr.length(); ++ii) {
                            JSONObject obj = arr.getJSONObject(ii);
                            ab2 = new ActBean();
                            ab2.setBid(UserApi.getOrgJsonString(obj, "serialNumber"));
                            optionText = UserApi.getOrgJsonString(obj, "content");
                            ab2.setTitle(optionText);
                            ab2.setBlankBox(UserApi.getOrgJsonString(obj, "isAnswer"));
                            imgPath = UserApi.getOrgJsonString(obj, "img");
                            ab2.setImgPath(imgPath);
                            activity.optionList.add(ab2);
                        }
                        activity.choiceAdapter.actId = activity.questionId;
                        activity.choiceAdapter.countAct = activity.currentIndex + 1;
                        activity.choiceAdapter.selectedPos = -1;
                        activity.choiceAdapter.notifyDataSetChanged();
                    } catch (JSONException _ex) {
                        _ex.printStackTrace();
                    }

                    activity.choiceListView.setVisibility(View.VISIBLE);
                    activity.multiChoiceListView.setVisibility(View.GONE);
                    break;
            }
        }

        // The last question turns the button into the submit button. If questionMap holds no more
        // entries than there are questions (for example 5 of 5), it gets drawable 2131231064;
        // otherwise it gets 2131231057.
        if (activity.currentIndex == activity.questionList.size() - 1) {
            activity.nextButton.setText("提交问卷");

            if (AppState.questionMap.size() <= activity.questionList.size()) {
                activity.nextButton.setBackground(activity.getDrawable(2131231064));
            } else {
                activity.nextButton.setBackground(activity.getDrawable(2131231057));
            }

        } else {
            // Any earlier question shows the next-question text with drawable 2131231057.
            activity.nextButton.setText("下一题");
            activity.nextButton.setBackground(activity.getDrawable(2131231057));
        }

        // The previous button is shown only past the first question.
        if (activity.currentIndex > 0) {
            activity.previousButton.setVisibility(View.VISIBLE);
        } else {
            activity.previousButton.setVisibility(View.GONE);
        }
    }
}
