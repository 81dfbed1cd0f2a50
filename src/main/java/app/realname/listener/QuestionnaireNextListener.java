/*
 * Moves a QuestionnaireWrongActivity back one question when clicked. It lowers currentIndex, moves
 * the indicator, drops the stored answer for that question and the current selections, rebuilds
 * options from the question's JSON, and finally sets the visibility of the previous and next
 * buttons. Parsing follows the first-question loader, except that options are cleared first and a
 * JSON error is caught inside each type, so the header and buttons still update.
 */
package app.realname.listener;

import android.view.View;

import common.util.ToastUtils;
import app.helper.TextHelper;
import app.util.AppState;
import app.util.UserApi;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireWrongActivity;
import cn.drarenia.buy.bean.ActBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireNextListener implements View.OnClickListener {
    public final QuestionnaireWrongActivity activity;

    public QuestionnaireNextListener(QuestionnaireWrongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The previous button is hidden first and shown again at the end only if a question
        // remains before this one.
        ToastUtils.hideView(activity.prevButton);

        try {
            // Pauses the calling thread for 100 ms before the index changes.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Step back to the previous question
        activity.currentIndex--;
        // currentIndex must be at least 1 on entry; at 0 it becomes -1 and questions.get throws
        // IndexOutOfBoundsException.
        activity.indicatorAdapter.setSelectedPosition(activity.currentIndex);
        activity.indicatorAdapter.notifyDataSetChanged();
        ActBean act = activity.questions.get(activity.currentIndex);
        // Removes this question's id key from AppState.questionMap and clears selectedAnswers, so
        // no earlier choice carries over into the redrawn question.
        AppState.questionMap.remove(Integer.valueOf(act.getId()));
        activity.selectedAnswers.clear();
        if (activity.currentIndex < activity.questions.size()) {
            activity.numberView.setText(act.getBid());
            // Builds "/" followed by the total, e.g. a total of 10 gives "/10".
            activity.totalView.setText(TextHelper.newBuilderWith("/").append(act.getTotal()).toString());
        }

        if (activity.currentIndex < activity.questions.size()) {
            String questionStr = act.getDate();
            activity.questionId = act.getId();
            QuestionnaireWrongActivity.bindDate(activity, questionStr);

            String type = act.getCtype();

            // A type outside "0", "1" and "2" leaves the previous options in place, because
            // clearing happens only inside the cases; a null type throws NullPointerException.
            switch (type) {
                case "0": {
                    activity.titleView.setText(act.getBid() + "." + act.getTitle());
                    activity.typeView.setText("（单选）");
                    activity.singleLayout.setVisibility(View.VISIBLE);
                    activity.multiLayout.setVisibility(View.GONE);

                    try {
                        JSONArray tempArr = new JSONArray(questionStr);
                        // Clearing comes after the JSON parses, so a bad array leaves the earlier
                        // options on screen.
                        activity.options.clear();
                        activity.reviewAdapter.notifyDataSetChanged();
                        for (int k = 0; k < tempArr.length(); k++) {
                            JSONObject temp = tempArr.getJSONObject(k);
                            ActBean as = new ActBean();
                            as.setBid(UserApi.getOrgJsonString(temp, "serialNumber"));
                            as.setTitle(UserApi.getOrgJsonString(temp, "content"));
                            as.setBlankBox(UserApi.getOrgJsonString(temp, "isAnswer"));
                            as.setImgPath(UserApi.getOrgJsonString(temp, "img"));
                            activity.options.add(as);
                        }

                        // The question id goes to the adapter before the final redraw.
                        activity.reviewAdapter.activityId = activity.questionId;
                        activity.reviewAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case "1": {
                    activity.titleView.setText(act.getBid() + "." + act.getTitle());
                    activity.typeView.setText("（多选）");
                    activity.singleLayout.setVisibility(View.GONE);
                    activity.multiLayout.setVisibility(View.VISIBLE);

                    try {
                        JSONArray tempArr = new JSONArray(questionStr);
                        activity.options.clear();
                        activity.simpleAdapter.notifyDataSetChanged();
                        for (int k = 0; k < tempArr.length(); k++) {
                            JSONObject temp = tempArr.getJSONObject(k);
                            ActBean as = new ActBean();
                            as.setBid(UserApi.getOrgJsonString(temp, "serialNumber"));
                            as.setTitle(UserApi.getOrgJsonString(temp, "content"));
                            as.setBlankBox(UserApi.getOrgJsonString(temp, "isAnswer"));
                            as.setImgPath(UserApi.getOrgJsonString(temp, "img"));
                            activity.options.add(as);
                        }

                        // Multiple choice stores the id in simpleAdapter's categoryId.
                        activity.simpleAdapter.categoryId = activity.questionId;
                        activity.simpleAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case "2": {
                    ActBean act2 = activity.questions.get(activity.currentIndex);
                    act2.getId();

                    activity.titleView.setText(act.getBid() + "." + act.getTitle());
                    // Type "2" reuses the single-choice layout and reviewAdapter, but its layouts
                    // are switched after parsing rather than before.
                    activity.typeView.setText("（选择）");


                    try {
                        JSONArray tempArr = new JSONArray(questionStr);
                        activity.options.clear();
                        activity.reviewAdapter.notifyDataSetChanged();
                        for (int i = 0; i < tempArr.length(); i++) {
                            JSONObject temp = tempArr.getJSONObject(i);
                            ActBean as = new ActBean();
                            as.setBid(UserApi.getOrgJsonString(temp, "serialNumber"));
                            as.setTitle(UserApi.getOrgJsonString(temp, "content"));
                            as.setBlankBox(UserApi.getOrgJsonString(temp, "isAnswer"));
                            as.setImgPath(UserApi.getOrgJsonString(temp, "img"));
                            activity.options.add(as);
                        }

                        activity.reviewAdapter.activityId = activity.questionId;
                        activity.reviewAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    activity.singleLayout.setVisibility(View.VISIBLE);
                    activity.multiLayout.setVisibility(View.GONE);
                }

                // This break sits outside the case "2" block and ends that case.
                break;
            }


        }
        // With 5 questions and the index now 3, 3 < 4, so the next button is relabelled "下一题" and
        // shown.
        if (activity.currentIndex < activity.questions.size() - 1) {
            activity.nextButton.setText("下一题");
            activity.nextButton.setVisibility(View.VISIBLE);
        }
        // At index 0 there is no earlier question, so the previous button stays hidden.
        if (activity.currentIndex > 0) {
            activity.prevButton.setVisibility(View.VISIBLE);
        } else {
            activity.prevButton.setVisibility(View.GONE);
        }

    }
}
