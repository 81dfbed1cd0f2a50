/*
 * Advances the questionnaire one step per click. It moves currentIndex forward and renders the new
 * question's options into the single- or multiple-choice list. It then scores the question just
 * left from the picks stored in AppState.questionsByGroup and records the result in
 * AppState.questionMap. Once the index runs past the last question, it syncs answers flagged "0"
 * into AppState.questionCache. If every question has a recorded answer, it also rebuilds
 * AppState.activityList and calls saveAnswers. All state lives on the activity and in AppState;
 * the only field of its own, currentId, holds the id of the question being scored.
 */
package app.realname.listener;

import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.UserApi;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.QusBean;

import com.google.gson.Gson;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireNextClickListener implements View.OnClickListener {
    public final QuestionnaireActivity activity;
    /**
     * Set on each click that reaches scoring to the id of the question just left; as a decimal
     * string it keys the lookups in questionsByGroup and questionMap.
     */
    public int currentId;

    public QuestionnaireNextClickListener(QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.hideKeyboard(this.activity.nextButton);
        // Clicks within 300 ms of the previous accepted one are dropped. For example, a last click
        // at 1000 ms and this one at 1250 ms returns here, while one at 1301 ms goes on and
        // becomes the new lastClickTime.
        if (System.currentTimeMillis() - this.activity.lastClickTime <= 300) {
            return;
        }
        this.activity.lastClickTime = System.currentTimeMillis();
        if (this.activity.questions.size() == 0) {
            return;
        }
        this.activity.pendingAnswers.clear();
        this.activity.pendingSelections.clear();
        // currentIndex runs from 0 up to questions.size(). Reaching size means the user has moved
        // past the last question, which triggers submission further down. With a single question,
        // an index already at 1 wraps back to 0.
        if (this.activity.currentIndex < this.activity.questions.size()) {
            this.activity.currentIndex++;
        } else if (this.activity.questions.size() == 1) {
            this.activity.currentIndex = 0;
        }
        // The counter shows a 1-based position; for example, index 2 of 5 questions shows "3" and
        // "/5".
        if (this.activity.currentIndex < this.activity.questions.size()) {
            this.activity.indexText.setText((this.activity.currentIndex + 1) + "");
            this.activity.totalText.setText(TextHelper.newBuilderWith("/").append(this.activity.questions.size()).toString());
        }
        if (AppState.questionsByGroup.size() > 0) {
            ActBean at = this.activity.questions.get(this.activity.currentIndex - 1);
            at.getId();
        }
        // Renders the question now at currentIndex. Its getDate() string is a JSON array of option
        // objects. getCtype() picks the layout: "0" and "2" go through singleAdapter, and "1" goes
        // through multiAdapter.
        if (this.activity.currentIndex < this.activity.questions.size()) {
            ActBean at = this.activity.questions.get(this.activity.currentIndex);
            String ctype = at.getDate();
            this.activity.selectedId = at.getId();
            QuestionnaireActivity.bindOptionsData(this.activity, ctype);
            switch (at.getCtype()) {
                case "0":
                    this.activity.titleText.setText((this.activity.currentIndex + 1) + "." + at.getTitle());
                    this.activity.typeText.setText("（单选）");
                    try {
                        // Each option object maps serialNumber to bid, content to title, isAnswer
                        // to blankBox and img to imgPath. The list is cleared and refreshed before
                        // parsing, so a JSONException leaves only the options parsed before it.
                        JSONArray jSONArray2 = new JSONArray(ctype);
                        this.activity.options.clear();
                        this.activity.singleAdapter.notifyDataSetChanged();
                        for (int i = 0; i < jSONArray2.length(); i++) {
                            JSONObject jSONObject = jSONArray2.getJSONObject(i);
                            ActBean at2 = new ActBean();
                            at2.setBid(UserApi.getOrgJsonString(jSONObject, "serialNumber"));
                            at2.setTitle(UserApi.getOrgJsonString(jSONObject, "content"));
                            at2.setBlankBox(UserApi.getOrgJsonString(jSONObject, "isAnswer"));
                            at2.setImgPath(UserApi.getOrgJsonString(jSONObject, "img"));
                            this.activity.options.add(at2);
                        }
                        this.activity.singleAdapter.actId = this.activity.selectedId;
                        this.activity.singleAdapter.countAct = this.activity.currentIndex + 1;
                        // selectedPos -1 leaves no row picked, and countAct gets the same 1-based
                        // number used in the title.
                        this.activity.singleAdapter.selectedPos = -1;
                        this.activity.singleAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.activity.singleChoiceList.setVisibility(View.VISIBLE);
                    this.activity.singleChoiceList.setSelection(0);
                    this.activity.multiChoiceList.setVisibility(View.GONE);
                    break;
                case "1":
                    this.activity.titleText.setText((this.activity.currentIndex + 1) + "." + at.getTitle());
                    this.activity.typeText.setText("（多选）");
                    this.activity.singleChoiceList.setVisibility(View.GONE);
                    this.activity.multiChoiceList.setVisibility(View.VISIBLE);
                    this.activity.multiChoiceList.setSelection(0);
                    try {
                        JSONArray jSONArray2 = new JSONArray(ctype);
                        this.activity.options.clear();
                        this.activity.multiAdapter.notifyDataSetChanged();
                        for (int i = 0; i < jSONArray2.length(); i++) {
                            JSONObject jSONObject = jSONArray2.getJSONObject(i);
                            ActBean at2 = new ActBean();
                            at2.setBid(UserApi.getOrgJsonString(jSONObject, "serialNumber"));
                            at2.setTitle(UserApi.getOrgJsonString(jSONObject, "content"));
                            at2.setBlankBox(UserApi.getOrgJsonString(jSONObject, "isAnswer"));
                            at2.setImgPath(UserApi.getOrgJsonString(jSONObject, "img"));
                            this.activity.options.add(at2);
                        }
                        this.activity.multiAdapter.categoryId = this.activity.selectedId;
                        this.activity.multiAdapter.notifyDataSetChanged();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    break;
                // Type "2" is rendered like a single choice through singleAdapter, labelled 选择,
                // and does not reset the list's scroll position.
                case "2":
                    ActBean at3 = this.activity.questions.get(this.activity.currentIndex);
                    at3.getId();
                    this.activity.titleText.setText((this.activity.currentIndex + 1) + "." + at.getTitle());
                    this.activity.typeText.setText("（选择）");
                    try {
                        JSONArray jSONArray3 = new JSONArray(ctype);
                        this.activity.options.clear();
                        this.activity.singleAdapter.notifyDataSetChanged();
                        for (int i = 0; i < jSONArray3.length(); i++) {
                            JSONObject jSONObject2 = jSONArray3.getJSONObject(i);
                            ActBean at4 = new ActBean();
                            at4.setBid(UserApi.getOrgJsonString(jSONObject2, "serialNumber"));
                            at4.setTitle(UserApi.getOrgJsonString(jSONObject2, "content"));
                            at4.setBlankBox(UserApi.getOrgJsonString(jSONObject2, "isAnswer"));
                            at4.setImgPath(UserApi.getOrgJsonString(jSONObject2, "img"));
                            this.activity.options.add(at4);
                        }
                        this.activity.singleAdapter.actId = this.activity.selectedId;
                        this.activity.singleAdapter.countAct = this.activity.currentIndex + 1;
                        this.activity.singleAdapter.selectedPos = -1;
                        this.activity.singleAdapter.notifyDataSetChanged();
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                    this.activity.singleChoiceList.setVisibility(View.VISIBLE);
                    this.activity.multiChoiceList.setVisibility(View.GONE);
                    break;
            }
        }
        // On the last question, the next button's text becomes 提交问卷.
        if (this.activity.currentIndex == this.activity.questions.size() - 1) {
            this.activity.nextButton.setText("提交问卷");
        }
        this.activity.prevButton.setVisibility(this.activity.currentIndex > 0 ? View.VISIBLE : View.GONE);
        // The question being scored is the one just left, one slot behind the advanced
        // currentIndex. Its stored picks in AppState.questionsByGroup, keyed by its id as a
        // string, are copied into selections.
        ActBean at5 = this.activity.questions.get(this.activity.currentIndex - 1);
        String ctype = at5.getDate();
        this.currentId = at5.getId();
        this.activity.selections.clear();
        if (at5.getCtype().equals("0")) {
            Map<String, QusBean> option = AppState.questionsByGroup.get(this.currentId + "");
            if (option != null) {
                for (String key : option.keySet()) {
                    QusBean qusBean = option.get(key);
                    this.activity.selections.add(qusBean);
                }
            }
        }
        if (at5.getCtype().equals("2")) {
            Map<String, QusBean> option = AppState.questionsByGroup.get(this.currentId + "");
            if (option != null) {
                for (String key : option.keySet()) {
                    QusBean qusBean = option.get(key);
                    this.activity.selections.add(qusBean);
                }
            }
        }
        // For multiple choice, only stored picks whose key equals some option's content are kept.
        // For example, stored keys A and C with options A and B keep just A. A parse error is
        // printed and leaves selections as collected so far.
        if (at5.getCtype().equals("1")) {
            Log.i("live", ctype);
            try {
                Map<String, QusBean> option = AppState.questionsByGroup.get(this.currentId + "");
                if (option != null) {
                    for (String key : option.keySet()) {
                        QusBean qusBean = option.get(key);
                        JSONArray jSONArray = new JSONArray(ctype);
                        for (int i = 0; i < jSONArray.length(); i++) {
                            if (UserApi.getOrgJsonString(jSONArray.getJSONObject(i), "content").equals(key)) {
                                this.activity.selections.add(qusBean);
                            }
                        }
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        // Scoring runs only while fewer answers are recorded than there are questions. Picks are
        // joined with commas and the trailing comma is cut. For example, contents A and B with
        // flags 1 and 1 give selectedAnswer "A,B" and flag text "1,1,". answerFlag is 0 if the
        // flag text contains a 0 or if the expected answer's length differs from selectedAnswer's;
        // otherwise it is 1.
        if (AppState.questionMap.size() < this.activity.questions.size()) {
            StringBuffer stringBuffer2 = new StringBuffer();
            StringBuffer stringBuffer3 = new StringBuffer();
            for (int i = 0; i < this.activity.selections.size(); i++) {
                stringBuffer2.append(this.activity.selections.get(i).getOptionContent() + ",");
                stringBuffer3.append(this.activity.selections.get(i).getBlankBox() + ",");
            }
            this.activity.expectedAnswer = QuestionnaireActivity.buildExpectedAnswer(this.activity, ctype);
            // With no picks, selectedAnswer keeps the value from an earlier click.
            if (stringBuffer2.length() > 1) {
                this.activity.selectedAnswer = stringBuffer2.toString().substring(0, stringBuffer2.toString().length() - 1);
            }
            if (stringBuffer3.toString().contains("0") || this.activity.expectedAnswer.length() != this.activity.selectedAnswer.length()) {
                this.activity.answerFlag = 0;
            } else {
                this.activity.answerFlag = 1;
            }
            QusBean qusBean2 = new QusBean();
            qusBean2.setBlankBox(this.activity.answerFlag + "");
            // An answer is recorded only when the joined text is longer than one character, which
            // a single pick with non-empty content already meets. A question with no picks
            // therefore adds nothing and keeps questionMap short of questions.size().
            if (stringBuffer2.toString().length() > 1) {
                qusBean2.setOptionContent(stringBuffer2.toString().substring(0, stringBuffer2.toString().length() - 1));
                AppState.questionMap.put(this.currentId + "", qusBean2);
            }
        }
        new Gson().toJson(AppState.questionMap);
        Log.i("icast", this.activity.expectedAnswer + "  " + this.activity.selectedAnswer + (((this.activity.expectedAnswer.length() == this.activity.selectedAnswer.length())) + ""));
        // On the last question, the button background shows whether every question has a recorded
        // answer: the outline shape while some are missing, the gradient shape once all are.
        if (this.activity.currentIndex == this.activity.questions.size() - 1) {
            if (AppState.questionMap.size() < this.activity.questions.size()) {
                this.activity.nextButton.setBackground(this.activity.getDrawable(R.drawable.red_line_shape));
            } else {
                this.activity.nextButton.setBackground(this.activity.getDrawable(R.drawable.red_gradient_shape));
            }
        }
        // Past the last question, the index steps back to the last slot, and the time since
        // startTime is kept as elapsedTime when it is positive.
        if (this.activity.currentIndex == this.activity.questions.size()) {
            AppState.questionMap.remove(Integer.valueOf(this.activity.questions.size() - 1));
            this.activity.currentIndex--;
            long duration_now = System.currentTimeMillis() - this.activity.startTime;
            if (duration_now > 0) {
                this.activity.elapsedTime = duration_now;
            }
            // Each recorded answer flagged "0" is copied into questionCache and each other one is
            // removed from it, so the cache matches the current flags for every answered id.
            Set<String> answeredIds = AppState.questionMap.keySet();
            for (String questionId : answeredIds) {
                Log.i("icast", answeredIds + "  " + AppState.questionMap.size());
                if (AppState.questionMap.get(questionId).getBlankBox().equals("0")) {
                    AppState.questionCache.put(questionId, AppState.questionMap.get(questionId));
                } else {
                    AppState.questionCache.remove(questionId);
                }
            }
            // Submission stops here with a toast while any question lacks a recorded answer; the
            // pager highlight below is then not updated.
            if (AppState.questionMap.size() < this.activity.questions.size()) {
                ToastUtils.showToast("还有问题没有作答，暂时不能提交");
                return;
            }
            // activityList is rebuilt in question order with only the questions whose id is in
            // questionCache, and then saveAnswers is called.
            Set<String> cachedIds = AppState.questionCache.keySet();
            AppState.activityList.clear();
            for (int i = 0; i < this.activity.questions.size(); i++) {
                if (cachedIds.contains(this.activity.questions.get(i).getId() + "")) {
                    AppState.activityList.add(this.activity.questions.get(i));
                }
            }
            this.activity.saveAnswers();
        }
        // The pager adapter highlights the current index on every click that reaches this point.
        this.activity.pagerAdapter.setSelectedPosition(this.activity.currentIndex);
        this.activity.pagerAdapter.notifyDataSetChanged();
    }
}
