/*
 * Fills a QuestionnaireWrongActivity with its first question when run. It copies
 * AppState.activityList into questions and shows the first question's number and total. It then
 * parses that question's JSON option array into options and shows the layout that matches the
 * question type: types "0" and "2" use reviewAdapter and singleLayout, and type "1" uses
 * simpleAdapter and multiLayout. Each option's serialNumber, content, isAnswer and img fields
 * become one ActBean.
 */
package app.realname.listener;

import android.view.View;

import app.util.AppState;
import app.util.UserApi;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireWrongActivity;
import cn.drarenia.buy.bean.ActBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireLoaderTask implements Runnable {
    public final QuestionnaireWrongActivity activity;

    public QuestionnaireLoaderTask(QuestionnaireWrongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // This appends rather than replaces, so each run adds the whole list again; get(0)
            // below needs questions to be non-empty.
            activity.questions.addAll(AppState.activityList);
            activity.indicatorAdapter.notifyDataSetChanged();

            ActBean act = activity.questions.get(0);
            // getDate holds the options as a JSON array string, e.g.
            // [{"serialNumber":"A","content":"...","isAnswer":"1","img":""}].
            String questionStr = act.getDate();
            activity.questionId = act.getId();

            activity.numberView.setText(act.getBid());
            // Shows e.g. "/10" beside the number taken from getBid.
            activity.totalView.setText("/" + act.getTotal());

            // With a single question there is nothing after it, so the next button is hidden.
            if (activity.questions.size() == 1) {
                activity.nextButton.setVisibility(View.GONE);
            }

            QuestionnaireWrongActivity.bindDate(activity, questionStr);

            String type = act.getCtype();

            // A type other than "0", "1" or "2" matches no case and leaves options empty; a null
            // type makes the string switch throw NullPointerException.
            switch (type) {
                case "0": {
                    activity.titleView.setText(act.getBid() + "." + act.getTitle());
                    activity.typeView.setText("（单选）");


                    JSONArray tempArr = new JSONArray(questionStr);
                    for (int k = 0; k < tempArr.length(); k++) {
                        JSONObject temp = tempArr.getJSONObject(k);
                        ActBean as = new ActBean();
                        as.setBid(UserApi.getOrgJsonString(temp, "serialNumber"));
                        as.setTitle(UserApi.getOrgJsonString(temp, "content"));
                        as.setBlankBox(UserApi.getOrgJsonString(temp, "isAnswer"));
                        UserApi.getOrgJsonString(temp, "isAnswer").equals("1");
                        as.setImgPath(UserApi.getOrgJsonString(temp, "img"));

                        activity.options.add(as);
                    }

                    // The question id is handed to the adapter before the adapter is told to
                    // redraw.
                    activity.reviewAdapter.activityId = activity.questionId;
                    activity.reviewAdapter.notifyDataSetChanged();
                    activity.singleLayout.setVisibility(View.VISIBLE);
                    activity.multiLayout.setVisibility(View.GONE);
                    break;
                }
                case "1": {

                    activity.titleView.setText(act.getBid() + "." + act.getTitle());
                    activity.typeView.setText("（多选）");

                    JSONArray tempArr = new JSONArray(questionStr);
                    for (int k = 0; k < tempArr.length(); k++) {
                        JSONObject temp = tempArr.getJSONObject(k);
                        ActBean as = new ActBean();
                        as.setBid(UserApi.getOrgJsonString(temp, "serialNumber"));
                        as.setTitle(UserApi.getOrgJsonString(temp, "content"));
                        as.setBlankBox(UserApi.getOrgJsonString(temp, "isAnswer"));
                        as.setImgPath(UserApi.getOrgJsonString(temp, "img"));

                        activity.options.add(as);
                    }

                    activity.multiLayout.setVisibility(View.VISIBLE);
                    activity.singleLayout.setVisibility(View.GONE);

                    // Multiple choice keeps the question id in simpleAdapter's categoryId instead
                    // of reviewAdapter's activityId.
                    activity.simpleAdapter.categoryId = activity.questionId;
                    activity.simpleAdapter.notifyDataSetChanged();
                    break;
                }
                case "2": {

                    activity.titleView.setText(act.getBid() + "." + act.getTitle());
                    // Type "2" is labelled （判断） but fills the same single-choice layout and
                    // adapter as type "0".
                    activity.typeView.setText("（判断）");
                    JSONArray tempArr = new JSONArray(questionStr);
                    for (int k = 0; k < tempArr.length(); k++) {
                        JSONObject temp = tempArr.getJSONObject(k);
                        ActBean as = new ActBean();
                        as.setBid(UserApi.getOrgJsonString(temp, "serialNumber"));
                        as.setTitle(UserApi.getOrgJsonString(temp, "content"));
                        as.setBlankBox(UserApi.getOrgJsonString(temp, "isAnswer"));
                        as.setImgPath(UserApi.getOrgJsonString(temp, "img"));

                        activity.options.add(as);
                    }

                    activity.reviewAdapter.activityId = activity.questionId;
                    activity.reviewAdapter.notifyDataSetChanged();
                    activity.singleLayout.setVisibility(View.VISIBLE);
                    activity.multiLayout.setVisibility(View.GONE);

                    break;
                }
            }
        } catch (JSONException e) {
            // Malformed option JSON stops the rest of the load after printing the trace, so only
            // the options parsed before the error remain in the list.
            e.printStackTrace();
        }
    }
}
