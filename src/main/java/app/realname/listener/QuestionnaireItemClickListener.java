/*
 * Handles a tap on a row of QuestionnaireWrongActivity by moving to that question. It marks the
 * row as selected, schedules the top and bottom panels to slide out half a second later, clears
 * earlier selections and sets currentIndex. It then shows the question's number, total and title,
 * and parses the question's option JSON (getDate) into optionList. The question type getCtype
 * chooses the list that is shown: "0" single choice, "1" multi choice, "2" shown with the
 * single-choice list. The next and previous buttons follow the new index, and answerBeans is
 * refilled from AppState.questionsByGroup for the question's id. All of this state lives on the
 * activity.
 */
package app.realname.listener;

import cn.drarenia.buy.R;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.UserApi;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireWrongActivity;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.QusBean;
import cn.drarenia.buy.bean.QusBean2;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 问卷列表项点击监听器
public class QuestionnaireItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * This activity holds the adapters, lists, views and index that every tap reads and rewrites.
     */
    public final QuestionnaireWrongActivity activity;
    
    public QuestionnaireItemClickListener(QuestionnaireWrongActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 更新适配器选中位置
        activity.optionAdapter.setSelectedPosition(position);
        activity.optionAdapter.notifyDataSetChanged();
        
        // 延迟隐藏顶部和底部面板
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 隐藏顶部面板
                activity.topPanel.setVisibility(View.GONE);
                // GONE is set before the slide-out animation is attached, and both run only once
                // the 500 ms delay has passed.
                activity.topPanel.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_left));
                
                // 隐藏底部面板
                activity.bottomPanel.setVisibility(View.GONE);
                activity.bottomPanel.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_right));
            }
        }, 500L);
        
        // 隐藏键盘
        ToastUtils.hideKeyboard(activity.nextButton);
        
        try {
            // This blocks the calling thread for 100 ms before the data is rebuilt; an interrupt
            // is only printed, and the rest of the method still runs.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        // 清空选择数据
        activity.selectedAnswers.clear();
        // Both selection collections are emptied so that nothing chosen for the previous question
        // carries over.
        activity.answerSelections.clear();
        
        // 更新当前索引
        if (activity.currentIndex < activity.questionList.size()) {
            // The tapped position is taken only while the old index is inside the list. Otherwise
            // a one-question list resets it to 0, and any other size keeps it; for example, old
            // index 5 with 3 questions stays 5.
            activity.currentIndex = position;
        } else if (activity.questionList.size() == 1) {
            activity.currentIndex = 0;
        }
        
        // 检查问题列表是否为空
        if (activity.questionList.size() == 0) {
            // With no questions there is nothing to show, so the method stops after clearing the
            // selections and scheduling the panel hide.
            return;
        }
        
        // 更新问题标题和编号
        if (activity.currentIndex < activity.questionList.size()) {
            // The header shows the bid as the question number and "/" followed by the total, so a
            // total of 10 reads "/10".
            ActBean bean = activity.questionList.get(activity.currentIndex);
            activity.questionNumberText.setText(bean.getBid());
            activity.totalCountText.setText(TextHelper.newBuilderWith("/").append(bean.getTotal()).toString());
        }
        
        if (AppState.questionsByGroup.size() > 0) {
            ActBean bean = activity.questionList.get(activity.currentIndex);
            bean.getId();
        }
        
        // 根据问题类型设置不同的UI
        if (activity.currentIndex < activity.questionList.size()) {
            ActBean bean = activity.questionList.get(activity.currentIndex);
            String text = bean.getDate();
            // questionId is stored on the activity so the adapters set below can take it as their
            // id.
            activity.questionId = bean.getId();
            
            QuestionnaireWrongActivity.bindDate(activity, text);
            
            String category = bean.getCtype();
            // A switch on a String throws NullPointerException if getCtype returns null; any value
            // other than "0", "1" or "2" leaves the title, the options and the visible list
            // unchanged.
            switch (category) {
                case "0":
                    // 单选题
                    activity.titleText.setText(bean.getBid() + "." + bean.getTitle());
                    activity.typeText.setText("（单选）");
                    
                    try {
                        // getDate holds a JSON array of options, each with serialNumber, content,
                        // isAnswer and img, and each becomes a new ActBean. Types "1" and "2"
                        // parse the same way. A parse error prints the trace and can leave
                        // optionList partly filled.
                        JSONArray array = new JSONArray(text);
                        activity.optionList.clear();
                        activity.singleAdapter.notifyDataSetChanged();
                        
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            ActBean actBean = new ActBean();
                            
                            actBean.setBid(UserApi.getOrgJsonString(item, "serialNumber"));
                            actBean.setTitle(UserApi.getOrgJsonString(item, "content"));
                            actBean.setBlankBox(UserApi.getOrgJsonString(item, "isAnswer"));
                            actBean.setImgPath(UserApi.getOrgJsonString(item, "img"));
                            
                            activity.optionList.add(actBean);
                        }
                        
                        // 设置适配器的题目ID和题号
                        activity.singleAdapter.activityId = activity.questionId;
                        // Only the single-choice type sets cacheKey, to the 1-based question
                        // number; index 2 gives "3".
                        activity.singleAdapter.cacheKey = "" + (activity.currentIndex + 1);
                        activity.singleAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    activity.singleChoiceList.setVisibility(View.VISIBLE);
                    activity.multiChoiceList.setVisibility(View.GONE);
                    break;
                    
                case "1":
                    // 多选题
                    activity.titleText.setText(bean.getBid() + "." + bean.getTitle());
                    activity.typeText.setText("（多选）");
                    // The multi-choice list is made visible before parsing, while types "0" and
                    // "2" switch visibility after theirs.
                    activity.singleChoiceList.setVisibility(View.GONE);
                    activity.multiChoiceList.setVisibility(View.VISIBLE);
                    
                    try {
                        JSONArray array = new JSONArray(text);
                        activity.optionList.clear();
                        activity.multiAdapter.notifyDataSetChanged();
                        
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            ActBean actBean = new ActBean();
                            
                            actBean.setBid(UserApi.getOrgJsonString(item, "serialNumber"));
                            actBean.setTitle(UserApi.getOrgJsonString(item, "content"));
                            actBean.setBlankBox(UserApi.getOrgJsonString(item, "isAnswer"));
                            actBean.setImgPath(UserApi.getOrgJsonString(item, "img"));
                            
                            activity.optionList.add(actBean);
                        }
                        
                        // 设置适配器活动ID
                        activity.multiAdapter.categoryId = activity.questionId;
                        activity.multiAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                    
                case "2":
                    // 选择题
                    ActBean bean2 = activity.questionList.get(activity.currentIndex);
                    bean2.getId();
                    
                    activity.titleText.setText(bean.getBid() + "." + bean.getTitle());
                    activity.typeText.setText("（选择）");
                    
                    try {
                        JSONArray array = new JSONArray(text);
                        activity.optionList.clear();
                        activity.singleAdapter.notifyDataSetChanged();
                        
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            ActBean actBean = new ActBean();
                            
                            actBean.setBid(UserApi.getOrgJsonString(item, "serialNumber"));
                            actBean.setTitle(UserApi.getOrgJsonString(item, "content"));
                            actBean.setBlankBox(UserApi.getOrgJsonString(item, "isAnswer"));
                            actBean.setImgPath(UserApi.getOrgJsonString(item, "img"));
                            
                            activity.optionList.add(actBean);
                        }
                        
                        // 设置适配器活动ID
                        activity.singleAdapter.activityId = activity.questionId;
                        activity.singleAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    activity.singleChoiceList.setVisibility(View.VISIBLE);
                    activity.multiChoiceList.setVisibility(View.GONE);
                    break;
            }
        }
        
        // 根据当前索引更新导航按钮
        if (activity.currentIndex == activity.questionList.size() - 1) {
            // The next button is hidden on the last question; with 4 questions, index 3 hides it.
            activity.nextButton.setVisibility(View.GONE);
        } else {
            // On any earlier question the button is labelled 下一题 ("next question") and shown.
            activity.nextButton.setText("下一题");
            activity.nextButton.setVisibility(View.VISIBLE);
        }
        
        if (activity.currentIndex > 0) {
            // The previous button appears only after the first question.
            activity.prevButton.setVisibility(View.VISIBLE);
        } else {
            activity.prevButton.setVisibility(View.GONE);
        }
        
        // 获取当前问题信息
        ActBean currentBean = activity.questionList.get(activity.currentIndex);
        String date = currentBean.getDate();
        int questionId = currentBean.getId();
        
        // 清空之前的答案
        activity.answerBeans.clear();
        
        // 加载选项信息
        if (currentBean.getCtype().equals("0")) {
            // Saved answers are grouped in AppState.questionsByGroup under the question id as a
            // string, so id 42 looks up "42". Each QusBean in that group is added in the map's
            // iteration order, and a missing group leaves answerBeans empty.
            Map<String, QusBean> group = AppState.questionsByGroup.get("" + questionId);
            if (group != null) {
                for (String key : group.keySet()) {
                    QusBean option = group.get(key);
                    activity.answerBeans.add(option);
                }
            }
        }
        
        if (currentBean.getCtype().equals("2")) {
            Map<String, QusBean> group = AppState.questionsByGroup.get("" + questionId);
            if (group != null) {
                for (String key : group.keySet()) {
                    QusBean option = group.get(key);
                    activity.answerBeans.add(option);
                }
            }
        }
        
        if (currentBean.getCtype().equals("1")) {
            // The multi-choice path logs the raw option JSON, and its lookup sits in a catch that
            // only prints the trace.
            Log.i("live", date);
            try {
                Map<String, QusBean> group = AppState.questionsByGroup.get("" + questionId);
                if (group != null) {
                    for (String key : group.keySet()) {
                        QusBean option = group.get(key);
                        activity.answerBeans.add(option);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // 处理答案
        ArrayList<QusBean> answerList = new ArrayList<>();
        answerList.clear();
        
        // Each saved answer is copied into a new QusBean that carries only blankBox and
        // optionContent.
        for (int i = 0; i < activity.answerBeans.size(); i++) {
            QusBean answer = new QusBean();
            answer.setBlankBox(activity.answerBeans.get(i).getBlankBox());
            answer.setOptionContent(activity.answerBeans.get(i).getOptionContent());
            answerList.add(answer);
        }
        
        // The copies are wrapped in a QusBean2, with the question id string set as its subtitle
        // id.
        QusBean2 qusBean2 = new QusBean2();
        qusBean2.setAnswerList(answerList);
        qusBean2.setSubtitleID("" + questionId);
    }
}
