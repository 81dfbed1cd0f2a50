/*
 * Grades the questionnaire on submit and records the result for each question in shared AppState
 * maps. For each entry in actList it gathers the selected QusBean options from questionsByGroup,
 * joins their option text and compares it with the expected answer. It then stores a QusBean
 * holding the joined text and a 0/1 flag in questionMap. Entries flagged 0 are copied into
 * questionCache, and activityList is rebuilt from the actList items whose ids appear there.
 * Finally it calls saveAnswers and cancels both timers.
 */
package app.realname.listener;

import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.UserApi;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.QusBean;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class QuestionnaireSubmitListener implements View.OnClickListener {
    public final QuestionnaireActivity activity;

    public QuestionnaireSubmitListener(QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Gson gson = new Gson();
        long now = System.currentTimeMillis();
        long span = now - activity.startTime;
        // elapsedTime keeps its previous value when there is no positive span since startTime.
        if (span > 0) {
            activity.elapsedTime = span;
        }

        // questionMap is rebuilt from scratch on every submit.
        AppState.questionMap.clear();
        Log.i("icast", "PublicResources.answerList" + gson.toJson(AppState.questionMap));
        for (int i = 0; i < activity.actList.size(); i++) {
            ActBean actBean = activity.actList.get(i);
            int qusId = actBean.getId();
            String content = actBean.getDate();
            // selectedBeans is shared across iterations, so it is cleared for each question.
            activity.selectedBeans.clear();
            // Types "0" and "2" take every stored bean for the question id.
            if (actBean.getCtype().equals("0")) {
                Map<String, QusBean> group = AppState.questionsByGroup.get("" + qusId);
                QusBean qus;
                if (group != null) {
                    Iterator<String> iterator = group.keySet().iterator();
                    while (iterator.hasNext()) {
                        String k = iterator.next();
                        qus = group.get(k);
                        activity.selectedBeans.add(qus);
                    }
                }
            }
            if (actBean.getCtype().equals("2")) {
                Map<String, QusBean> group = AppState.questionsByGroup.get("" + qusId);
                QusBean qus;
                if (group != null) {
                    Iterator<String> iterator = group.keySet().iterator();
                    while (iterator.hasNext()) {
                        String k = iterator.next();
                        qus = group.get(k);
                        activity.selectedBeans.add(qus);
                    }
                }
            }
            // Type "1" keeps only the beans whose map key equals some "content" value in the JSON
            // array held by getDate(). If that content fails to parse, nothing is added for that
            // key.
            if (actBean.getCtype().equals("1")) {
                Map<String, QusBean> group;
                QusBean qus;
                group = AppState.questionsByGroup.get("" + qusId);
                JSONArray yijuArr;
                if (group != null) {
                    Iterator<String> iterator = group.keySet().iterator();
                    while (iterator.hasNext()) {
                        String k = iterator.next();
                        qus = group.get(k);
                        try {
                            yijuArr = new JSONArray(content);
                            for (int j = 0; j < yijuArr.length(); j++) {
                                if (UserApi.getOrgJsonString(yijuArr.getJSONObject(j), "content").equals(k)) {
                                    activity.selectedBeans.add(qus);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
            StringBuffer answerBuf = new StringBuffer();
            StringBuffer answerbox = new StringBuffer();
            // Each option adds a trailing comma, so options "A" and "B" give "A,B," and their
            // blank boxes give, for example, "1,1,".
            for (int n = 0; n < activity.selectedBeans.size(); n++) {
                answerBuf.append(activity.selectedBeans.get(n).getOptionContent() + ",");
                answerbox.append(activity.selectedBeans.get(n).getBlankBox() + ",");
            }
            // buildExpectedAnswer receives the raw content of the current question.
            activity.expectedAnswer = QuestionnaireActivity.buildExpectedAnswer(activity, content);
            // Trims the final comma, so "A,B," becomes "A,B". With no options, answerText is not
            // reassigned and keeps its previous value.
            if (answerBuf.length() > 1) {
                activity.answerText = answerBuf.toString().substring(0, answerBuf.toString().length() - 1);
            }
            // Any "0" in the joined blank boxes, or a length that differs from the expected
            // answer, scores 0. Only the lengths are compared, so an expected "A,B" against "A,C"
            // (both length 3) scores 1 when no box is "0".
            if (answerbox.toString().contains("0") || activity.expectedAnswer.length() != activity.answerText.length()) {
                activity.answerFlag = 0;
            } else {
                activity.answerFlag = 1;
            }

            QusBean qusBean2 = new QusBean();
            qusBean2.setBlankBox("" + activity.answerFlag);
            // A question with options is stored with its flag and the trimmed text.
            if (answerBuf.toString().length() > 1) {
                qusBean2.setOptionContent(answerBuf.toString().substring(0, answerBuf.toString().length() - 1));
                AppState.questionMap.put("" + qusId, qusBean2);
            }
            // A question with no options is still stored, as "0" with empty text, so every actList
            // id ends up in questionMap.
            if (!AppState.questionMap.keySet().contains("" + qusId)) {
                QusBean qusBean3 = new QusBean();
                qusBean3.setBlankBox("0");
                qusBean3.setOptionContent("");
                AppState.questionMap.put("" + qusId, qusBean3);
            }
        }

        gson.toJson(AppState.questionMap);
        Iterator<String> iterator2 = AppState.questionMap.keySet().iterator();
        while (iterator2.hasNext()) {
            String key2 = iterator2.next();
            // questionCache is not cleared in this method, so ids flagged 0 in earlier submits
            // stay in it alongside the new ones.
            if (AppState.questionMap.get(key2).getBlankBox().equals("0")) {
                AppState.questionCache.put(key2, AppState.questionMap.get(key2));
            }
        }
        Set<String> stringSet = AppState.questionCache.keySet();
        // activityList keeps the order of actList and holds the questions found in questionCache.
        AppState.activityList.clear();
        for (int i = 0; i < activity.actList.size(); i++) {
            if (stringSet.contains("" + activity.actList.get(i).getId())) {
                AppState.activityList.add(activity.actList.get(i));
            }
        }
        Log.i("itcast", TextHelper.newBuilderWith("   json   \n").append(gson.toJson(AppState.questionMap)).toString());
        // Answers are saved before the timers are cancelled.
        activity.saveAnswers();
        QuestionnaireActivity.answerTimer.cancel();
        activity.countdown.cancel();
    }
}
