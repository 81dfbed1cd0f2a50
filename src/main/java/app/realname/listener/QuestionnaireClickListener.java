/*
 * Runs only on a click more than 500 ms after the last accepted one. It rebuilds
 * activity.selectedQuestions for the current question from AppState.questionsByGroup and grades it
 * into AppState.questionMap while that map holds fewer entries than actBeans, then shows the popup
 * and mask and refreshes the adapter. Types "0" and "2" take every option in the question's group;
 * type "1" takes only options whose key matches a "content" entry of the question's JSON.
 */
package app.realname.listener;

import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.drarenia.buy.R;
import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.QusBean;

import app.util.AppState;
import app.util.UserApi;

import java.util.Map;

import org.json.JSONArray;

public class QuestionnaireClickListener implements View.OnClickListener {
    public QuestionnaireClickListener(QuestionnaireActivity activity) {
        this.activity = activity;
    }

    private final QuestionnaireActivity activity;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime moves only on accepted clicks, so with clicks at 0, 300 and 600 ms only
        // the ones at 0 and 600 run.
        if (currentTime - activity.lastClickTime > 500) {
            activity.lastClickTime = System.currentTimeMillis();
            ActBean actBean = activity.actBeans.get(activity.currentIndex);
            // getDate() is parsed below as a JSON array of objects with a "content" field, and is
            // also passed to buildExpectedAnswer.
            String ctype = actBean.getDate();
            int id = actBean.getId();
            // 清空活动中的答案
            activity.selectedQuestions.clear();
            // A missing group map leaves selectedQuestions empty; otherwise entries are added in
            // the map's iteration order.
            if (actBean.getCtype().equals("0")) {
                Map<String, QusBean> optionBeans = AppState.questionsByGroup.get(id + "");
                if (optionBeans != null) {
                    for (String s : optionBeans.keySet()) {
                        QusBean questionBean = optionBeans.get(s);
                        activity.selectedQuestions.add(questionBean);
                    }
                }
            }
            if (actBean.getCtype().equals("2")) {
                Map<String, QusBean> optionBeans = AppState.questionsByGroup.get(id + "");
                if (optionBeans != null) {
                    for (String s : optionBeans.keySet()) {
                        QusBean questionBean = optionBeans.get(s);
                        activity.selectedQuestions.add(questionBean);
                    }
                }
            }
            if (actBean.getCtype().equals("1")) {
                Log.i("live",ctype);
                try {
                    Map<String, QusBean> optionBeans = AppState.questionsByGroup.get(id + "");
                    if (optionBeans != null) {
                        for (String s : optionBeans.keySet()) {
                            QusBean questionBean = optionBeans.get(s);
                            // The JSON is parsed again for each option key, and an option is added
                            // once for each matching content entry.
                            JSONArray jsonArray = new JSONArray(ctype);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String content = UserApi.getOrgJsonString(jsonArray.getJSONObject(i), "content");
                                if (content.equals(s)) {
                                    activity.selectedQuestions.add(questionBean);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; options added before it stay in the list.
                    e.printStackTrace();
                }
            }
            // Once every question has a record, clicks only reopen the popup without grading
            // again.
            if (AppState.questionMap.size() < activity.actBeans.size()) {
                StringBuffer options = new StringBuffer();
                StringBuffer content = new StringBuffer();
                // Joins values with trailing commas: options A and B give "A,B," and blank boxes 1
                // and 1 give "1,1,".
                for (int i = 0; i < activity.selectedQuestions.size() ; i++) {
                    options.append(activity.selectedQuestions.get(i).getOptionContent()+",");
                    content.append(activity.selectedQuestions.get(i).getBlankBox()+",");
                }
                activity.expectedAnswer = QuestionnaireActivity.buildExpectedAnswer(activity, ctype);
                // Strips the last comma; if nothing was collected, selectedOptions keeps its
                // earlier value.
                if (options.length() > 1) {
                    activity.selectedOptions = options.toString().substring(0, options.toString().length() - 1);
                }
                // Scores 1 only if the joined blank boxes contain no "0" and expectedAnswer is as
                // long as selectedOptions, e.g. "A,B" (3 characters) against a 3-character
                // expected answer.
                if (!content.toString().contains("0") && activity.expectedAnswer != null
                        && activity.expectedAnswer.length() == activity.selectedOptions.length()) { // 回答正确
                    activity.answerCorrect = 1;
                } else {    // 回答错误
                    activity.answerCorrect = 0;
                }
                QusBean questionBean = new QusBean();
                questionBean.setBlankBox(activity.answerCorrect+"");
                // The record holds the score and the joined options. It is stored under the
                // question id only when at least one option was collected.
                if (options.toString().length() > 1) {
                    questionBean.setOptionContent(options.toString().substring(0, options.toString().length() - 1));
                    AppState.questionMap.put(id + "", questionBean);
                }
            }
            // 弹出回答布局
            activity.popupLayout.setVisibility(View.VISIBLE);
            activity.popupLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.localnewsv_search_sin));
            activity.maskLayout.setVisibility(View.VISIBLE);
            activity.maskLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.localnewsv_search_sout));
            activity.adapter.notifyDataSetChanged();
        }

    }
}
