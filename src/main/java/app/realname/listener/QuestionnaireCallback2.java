/*
 * Handles the questionnaire list response and shows its first question. After the loading
 * indicator is hidden, a success code leads to a runnable on the UI thread. The runnable parses
 * the result with parseResult, appends the "invest" questions to questionList, refreshes the
 * adapters and fills the header for question 1. It then turns that question's option JSON into
 * ActBean entries in optionItems. The question's ctype chooses the bottom area: "0" and "2"
 * configure actAdapter and show answerLayout, while "1" configures blankAdapter and shows
 * answerList. All state lives in QuestionnaireActivity fields.
 */
package app.realname.listener;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.widget.TextView;

import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;
import cn.drarenia.buy.bean.ActBean;

import app.util.HttpHelper;
import app.util.UserApi;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireCallback2 implements HttpHelper.ResponseCallback {
    /**
     * Owner of every list, adapter and view this callback updates.
     */
    public final QuestionnaireActivity questionnaireActivity;

    public QuestionnaireCallback2(final QuestionnaireActivity questionnaireActivity) {
        this.questionnaireActivity = questionnaireActivity;
    }

    @Override
    public void onSuccess(final JsonObject result) throws IOException {
        // The indicator is hidden before anything is checked, so a null or failed response still
        // clears it.
        questionnaireActivity.dismissLoading(); // 取消Loading提示
        if (result != null) {
            // Catches failures of the code check itself. For example, if the "code" member is
            // missing, get returns null and getAsString throws NullPointerException; such a
            // response is printed and otherwise ignored.
            try {
                // The code is compared as a string, so a code of 1 passes whether it is sent as a
                // number or as the text "1".
                if (result.get("code").getAsString().equals("1")) { // 请求成功
                    // Lists, adapters and views are all changed inside this runnable, on the UI
                    // thread.
                    questionnaireActivity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        TextView idxTip = null;
                                        // The map must contain an "invest" list. addAll with null
                                        // throws NullPointerException, which the JSONException
                                        // catch below does not handle.
                                        Map<String, List<ActBean>> resultMap =
                                                questionnaireActivity.parseResult(result);
                                        // The questions are appended, not replaced, so questions
                                        // from an earlier response stay ahead of these.
                                        questionnaireActivity.questionList.addAll(
                                                resultMap.get("invest"));
                                        // totalNum is read after the append, so it counts every
                                        // question now in the list.
                                        questionnaireActivity.actAdapter.totalNum =
                                                questionnaireActivity.questionList.size();
                                        questionnaireActivity.actAdapter.notifyDataSetChanged();
                                        questionnaireActivity.optionAdapter.notifyDataSetChanged(); // 更新适配器
                                        // Nothing more is shown without a question. Only index 0 is
                                        // shown by this callback.
                                        if (questionnaireActivity.questionList.isEmpty()) {
                                            return;
                                        }
                                        ActBean bean =
                                                questionnaireActivity.questionList.get(
                                                        0); // 当前问题实体
                                        // This option JSON string is passed to bindOptionsData and
                                        // is also parsed again below into optionItems.
                                        String optionJson = bean.getDate(); // 当前问题选项
                                        // currentId goes to actAdapter.actId for types "0" and
                                        // "2", and to blankAdapter.categoryId for type "1".
                                        questionnaireActivity.currentId = bean.getId();
                                        /*------显示当前第几题------*/
                                        questionnaireActivity.indexView.setText("1");
                                        /*------总共多少题-----*/
                                        questionnaireActivity.totalView.setText(
                                                "/" + questionnaireActivity.questionList.size());
                                        // With a single question the first is also the last, so
                                        // the button shows the submit label at once. With 5
                                        // questions, the header reads 1 and /5 and the label is
                                        // left as it is.
                                        if (questionnaireActivity.questionList.size() == 1) {
                                            questionnaireActivity.submitButton.setText("提交问卷");
                                        }
                                        // 绑定数据
                                        QuestionnaireActivity.bindOptionsData(
                                                questionnaireActivity, optionJson);
                                        // Shared by the three cases; each case reassigns them
                                        // before use.
                                        JSONArray optionArr = null;
                                        JSONObject object = null;
                                        // Switching on a null String throws NullPointerException,
                                        // which the JSONException catch does not handle, so ctype
                                        // must be non-null.
                                        String ctype = bean.getCtype(); // 选项类型（数字表示） 0单选 1多选 2判断
                                        switch (ctype) { // 0单选 1多选 2判断
                                            case "0": // 单选
                                                idxTip =
                                                        questionnaireActivity.titleView;
                                                // The title is prefixed with the fixed number 1, so
                                                // a title "Q" shows as "1.Q".
                                                idxTip.setText(
                                                        String.valueOf(1)
                                                                + "."
                                                                + bean.getTitle()); // 问题标题
                                                questionnaireActivity.typeLabel.setText("（单选）"); // 问题类型（单选、多选、判断）
                                                // Text that is not a JSON array throws JSONException
                                                // here. It is caught below after the title and type
                                                // label are already set, and before any option is
                                                // added.
                                                optionArr =
                                                        new JSONArray(
                                                                optionJson); // 选项字符串
                                                // Options are added in array order, so the array's
                                                // first element becomes the first option added.
                                                for (int idx = 0;
                                                     idx < optionArr.length(); // 将选项字符串拆分
                                                     idx++) {
                                                    // An element that is not an object throws
                                                    // JSONException; options added before it stay in
                                                    // optionItems.
                                                    object = optionArr.getJSONObject(idx);
                                                    ActBean actBean =
                                                            new ActBean(); // 选项信息存放到对象中，保存起来
                                                    // Each option maps serialNumber to bid, content to
                                                    // title, isAnswer to blankBox and img to imgPath,
                                                    // all read as strings through
                                                    // UserApi.getOrgJsonString.
                                                    actBean.setBid(
                                                            UserApi.getOrgJsonString(
                                                                    object, "serialNumber")); // 选项ID
                                                    actBean.setTitle(
                                                            UserApi.getOrgJsonString(
                                                                    object, "content")); // 选项内容
                                                    // blankBox keeps the raw isAnswer string rather than
                                                    // a boolean.
                                                    actBean.setBlankBox(
                                                            UserApi.getOrgJsonString(
                                                                    object, "isAnswer")); // 是否答案
                                                    UserApi.getOrgJsonString(
                                                                    object, "isAnswer")
                                                            .equals("1");
                                                    actBean.setImgPath(
                                                            UserApi.getOrgJsonString(
                                                                    object, "img")); // 选项图片
                                                    // optionItems is appended to and not cleared here,
                                                    // so options already in it remain.
                                                    questionnaireActivity.optionItems.add(
                                                            actBean); // 添加到列表中
                                                }
                                                // Single-choice and true/false questions use
                                                // actAdapter with countAct = currentIndex + 1.
                                                // For example, currentIndex 0 gives 1.
                                                questionnaireActivity.actAdapter.actId =
                                                        questionnaireActivity.currentId;
                                                questionnaireActivity.actAdapter.countAct =
                                                        questionnaireActivity.currentIndex + 1;
                                                // The adapter is refreshed after actId and countAct
                                                // are set, so the bottom answer sheet reflects this
                                                // question.
                                                questionnaireActivity.actAdapter
                                                        .notifyDataSetChanged(); // 更新底部答题表适配器
                                                // For this type, answerLayout is shown and
                                                // answerList is hidden; case "1" does the reverse.
                                                questionnaireActivity.answerLayout.setVisibility(
                                                        VISIBLE); // 底部答题表显示
                                                questionnaireActivity.answerList.setVisibility(
                                                        GONE); // 底部答题表不显示
                                                break;
                                            // Options are parsed as in case "0". The difference is
                                            // the bottom area, which uses blankAdapter and
                                            // answerList; actAdapter's actId and countAct are not
                                            // set.
                                            case "1": // 多选
                                                idxTip =
                                                        questionnaireActivity.titleView;
                                                idxTip.setText(
                                                        String.valueOf(1)
                                                                + "."
                                                                + bean.getTitle()); // 问题标题
                                                questionnaireActivity.typeLabel.setText("（多选）"); // 问题类型（单选、多选、判断）
                                                optionArr =
                                                        new JSONArray(
                                                                optionJson); // 选项字符串
                                                for (int idx = 0;
                                                     idx < optionArr.length(); // 将选项字符串拆分
                                                     idx++) {
                                                    object = optionArr.getJSONObject(idx);
                                                    ActBean actBean =
                                                            new ActBean(); // 选项信息存放到对象中，保存起来
                                                    actBean.setBid(
                                                            UserApi.getOrgJsonString(
                                                                    object, "serialNumber")); // 选项ID
                                                    actBean.setTitle(
                                                            UserApi.getOrgJsonString(
                                                                    object, "content")); // 选项内容
                                                    actBean.setBlankBox(
                                                            UserApi.getOrgJsonString(
                                                                    object, "isAnswer")); // 是否答案
                                                    actBean.setImgPath(
                                                            UserApi.getOrgJsonString(
                                                                    object, "img")); // 选项图片
                                                    questionnaireActivity.optionItems.add(
                                                            actBean); // 添加到列表中
                                                }
                                                // Multiple choice hides answerLayout and shows
                                                // answerList, the reverse of cases "0" and "2".
                                                questionnaireActivity.answerLayout.setVisibility(
                                                        GONE); // 底部答题表不显示
                                                questionnaireActivity.answerList.setVisibility(
                                                        VISIBLE); // 底部答题表显示
                                                // categoryId is assigned after optionItems is filled
                                                // and before the refresh, so the adapter redraws
                                                // with this question's id.
                                                questionnaireActivity.blankAdapter.categoryId =
                                                        questionnaireActivity.currentId; // 保存当前问题的ID
                                                questionnaireActivity.blankAdapter
                                                        .notifyDataSetChanged(); // 更新适配器
                                                break;
                                            // True/false follows case "0" step for step; only the
                                            // type label differs.
                                            case "2": // 判断
                                                idxTip =
                                                        questionnaireActivity.titleView;
                                                idxTip.setText(
                                                        String.valueOf(1)
                                                                + "."
                                                                + bean.getTitle()); // 问题标题
                                                questionnaireActivity.typeLabel.setText("（判断）"); // 问题类型（单选、多选、判断）
                                                optionArr =
                                                        new JSONArray(
                                                                optionJson); // 选项字符串
                                                for (int idx = 0;
                                                     idx < optionArr.length(); // 将选项字符串拆分
                                                     idx++) {
                                                    object = optionArr.getJSONObject(idx);
                                                    ActBean actBean =
                                                            new ActBean(); // 选项信息存放到对象中，保存起来
                                                    actBean.setBid(
                                                            UserApi.getOrgJsonString(
                                                                    object, "serialNumber")); // 选项ID
                                                    actBean.setTitle(
                                                            UserApi.getOrgJsonString(
                                                                    object, "content")); // 选项内容
                                                    actBean.setBlankBox(
                                                            UserApi.getOrgJsonString(
                                                                    object, "isAnswer")); // 是否答案
                                                    actBean.setImgPath(
                                                            UserApi.getOrgJsonString(
                                                                    object, "img")); // 选项图片
                                                    questionnaireActivity.optionItems.add(
                                                            actBean); // 添加到列表中
                                                }
                                                // These are the same actAdapter settings as in case
                                                // "0": actId becomes currentId and countAct becomes
                                                // currentIndex + 1.
                                                questionnaireActivity.actAdapter.actId =
                                                        questionnaireActivity.currentId;
                                                questionnaireActivity.actAdapter.countAct =
                                                        questionnaireActivity.currentIndex + 1;
                                                questionnaireActivity.actAdapter
                                                        .notifyDataSetChanged(); // 更新底部答题表适配器
                                                questionnaireActivity.answerLayout.setVisibility(
                                                        VISIBLE); // 底部答题表显示
                                                questionnaireActivity.answerList.setVisibility(
                                                        GONE); // 底部答题表不显示
                                                break;
                                            // Any other type gets no title, type label, options or
                                            // adapter settings from this callback.
                                            default:
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(IOException e) {
        // A network error only hides the indicator; questionList, optionItems and all views stay
        // as they were.
        questionnaireActivity.dismissLoading(); // 取消Loading提示
    }
}
