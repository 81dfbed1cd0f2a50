package cn.drarenia.buy.Activity.RealNameRegist;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import app.activity.list.ActQuestionAdapter;
import app.activity.list.BlankSelectAdapter;
import app.activity.list.QuestionGridAdapter;
import app.helper.TextHelper;
import app.realname.listener.CountdownTask;
import app.realname.listener.EmptyQuestionnaireClickListener;
import app.realname.listener.QuestionnaireAnimClickListener;
import app.realname.listener.QuestionnaireCallback;
import app.realname.listener.QuestionnaireCallback2;
import app.realname.listener.QuestionnaireStopClickListener;
import app.realname.listener.QuestionnaireSubmitListener;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.QusBean;
import common.util.ToastUtils;

/**
 * The promoter qualification exam: one question at a time (single choice, multiple choice or
 * true/false) against a countdown; the answer sheet shows every question. Submitting, or running
 * out of time, sends the answers and opens the result.
 */
public class QuestionnaireActivity extends BaseActivity2 {
    private static final String EXAM_URL = "https://appapi.example/api/v1/exam";
    /** Minutes the exam lasts. */
    private static final long DURATION_MINUTES = 30;

    /** The countdown ticking the exam time, under each name the code uses for it. */
    public static Timer countdownTimer = new Timer();
    public static Timer timer = countdownTimer;
    public static Timer answerTimer = countdownTimer;
    public Timer countdown = countdownTimer;

    public List<ActBean> questionList = new ArrayList<>();
    public List<ActBean> actList = questionList;
    public List<ActBean> optionItems = new ArrayList<>();
    public List<QusBean> selectedBeans = new ArrayList<>();
    public int questionIndex;
    public int currentId;
    public long startTime;
    public long elapsedTime;
    public long duration = DURATION_MINUTES * 60 * 1000;
    public String expectedAnswer = "";
    public String answerText = "";
    public int answerFlag;
    public long lastClickTime;

    public TextView titleView, typeLabel, indexView, totalView, timeText;
    public Button submitButton;
    public View answerLayout, answerList;
    public LinearLayout popupLayout, maskLayout;
    public ActQuestionAdapter actAdapter;
    public BlankSelectAdapter blankAdapter;
    public QuestionGridAdapter optionAdapter;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        dialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();

        View titleLayout = findViewById(R.id.realname_top_bar);
        LinearLayout topBar = (LinearLayout) titleLayout.findViewById(R.id.top_bar);
        ((LinearLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, AppState.pageNumber, 0, 0);
        titleLayout.findViewById(R.id.iv_back).setOnClickListener(new QuestionnaireStopClickListener(this));
        ((TextView) titleLayout.findViewById(R.id.tv_top_title)).setText("推广员资格考试");

        titleView = (TextView) findViewById(R.id.question_title);
        typeLabel = (TextView) findViewById(R.id.question_type);
        indexView = (TextView) findViewById(R.id.question_index);
        totalView = (TextView) findViewById(R.id.question_total);
        timeText = (TextView) findViewById(R.id.question_time);
        submitButton = (Button) findViewById(R.id.question_next);
        answerLayout = findViewById(R.id.single_choice_list);
        answerList = findViewById(R.id.multi_choice_list);
        popupLayout = (LinearLayout) findViewById(R.id.answer_sheet);
        maskLayout = (LinearLayout) findViewById(R.id.answer_sheet_mask);

        actAdapter = new ActQuestionAdapter(optionItems, this, -1, submitButton, 0);
        ((ListView) answerLayout).setAdapter(actAdapter);
        blankAdapter = new BlankSelectAdapter(optionItems, this, submitButton, 0);
        ((ListView) answerList).setAdapter(blankAdapter);
        optionAdapter = new QuestionGridAdapter(questionList, this);
        GridView sheet = (GridView) findViewById(R.id.answer_sheet_grid);
        sheet.setAdapter(optionAdapter);
        sheet.setOnItemClickListener((parent, view, position, id) -> {
            showQuestion(position);
            new QuestionnaireAnimClickListener(this).onClick(view);
        });
        findViewById(R.id.answer_sheet_open).setOnClickListener(v -> {
            popupLayout.setVisibility(View.VISIBLE);
            maskLayout.setVisibility(View.VISIBLE);
        });
        maskLayout.setOnClickListener(new QuestionnaireAnimClickListener(this));
        popupLayout.setOnClickListener(new EmptyQuestionnaireClickListener(this));
        submitButton.setOnClickListener(this::next);

        showLoading();
        HttpHelper.postJsonRequest(new HashMap<String, String>(), this, EXAM_URL + "/questions", "exam/questions",
                new QuestionnaireCallback2(this));
        startTime = System.currentTimeMillis();
        countdownTimer.cancel();
        countdownTimer = timer = answerTimer = countdown = new Timer();
        countdownTimer.schedule(new CountdownTask(this, new long[] {duration}, this), 0, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownTimer.cancel();
    }

    public void updateTimeText(long seconds) {
        timeText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    /** The questions of the answer: each with its id, title, kind (ctype) and options (date). */
    public Map<String, List<ActBean>> parseResult(JsonObject result) {
        List<ActBean> questions = new ArrayList<>();
        JsonArray list = result.get("data").getAsJsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject item = list.get(i).getAsJsonObject();
            ActBean question = new ActBean();
            question.setId(UserApi.getJsonInt(item, "id"));
            question.setTitle(UserApi.getJsonString(item, "title"));
            question.setCtype(UserApi.getJsonString(item, "ctype"));
            question.setDate(item.get("options").toString());
            questions.add(question);
        }
        Map<String, List<ActBean>> map = new HashMap<>();
        map.put("invest", questions);
        return map;
    }

    /** A new question's options replace the last one's; no option is marked chosen yet. */
    public static void bindOptionsData(QuestionnaireActivity activity, String optionJson) {
        activity.optionItems.clear();
        activity.actAdapter.selectedPos = -1;
        activity.actAdapter.anser = null;
    }

    /** The right options of a question, joined with "," as the submitted answers are. */
    public static String buildExpectedAnswer(QuestionnaireActivity activity, String optionJson) {
        StringBuilder answer = new StringBuilder();
        try {
            JSONArray options = new JSONArray(optionJson);
            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.getJSONObject(i);
                if ("1".equals(UserApi.getOrgJsonString(option, "isAnswer"))) {
                    answer.append(answer.length() > 0 ? "," : "").append(UserApi.getOrgJsonString(option, "serialNumber"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return answer.toString();
    }

    /** Shows question index: its title, kind and options, in the list its kind uses. */
    public void showQuestion(int index) {
        if (index < 0 || index >= questionList.size()) {
            return;
        }
        questionIndex = index;
        ActBean question = questionList.get(index);
        currentId = question.getId();
        bindOptionsData(this, question.getDate());
        try {
            JSONArray options = new JSONArray(question.getDate());
            for (int i = 0; i < options.length(); i++) {
                JSONObject object = options.getJSONObject(i);
                ActBean option = new ActBean();
                option.setBid(UserApi.getOrgJsonString(object, "serialNumber"));
                option.setTitle(UserApi.getOrgJsonString(object, "content"));
                option.setBlankBox(UserApi.getOrgJsonString(object, "isAnswer"));
                option.setImgPath(UserApi.getOrgJsonString(object, "img"));
                optionItems.add(option);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String kind = "1".equals(question.getCtype()) ? "（多选）" : "2".equals(question.getCtype()) ? "（判断）" : "（单选）";
        titleView.setText((index + 1) + "." + question.getTitle());
        typeLabel.setText(kind);
        indexView.setText(String.valueOf(index + 1));
        totalView.setText("/" + questionList.size());
        submitButton.setText(index == questionList.size() - 1 ? "提交问卷" : "下一题");
        boolean multiple = "1".equals(question.getCtype());
        answerLayout.setVisibility(multiple ? View.GONE : View.VISIBLE);
        answerList.setVisibility(multiple ? View.VISIBLE : View.GONE);
        actAdapter.actId = currentId;
        actAdapter.countAct = index + 1;
        blankAdapter.categoryId = currentId;
        actAdapter.notifyDataSetChanged();
        blankAdapter.notifyDataSetChanged();
        optionAdapter.selectedPosition = index;
        optionAdapter.notifyDataSetChanged();
    }

    /** The next question once this one is answered; after the last, the answers are sent. */
    private void next(View view) {
        if (questionList.isEmpty()) {
            return;
        }
        Map<String, QusBean> answered = AppState.questionsByGroup.get("" + currentId);
        if (answered == null || answered.isEmpty()) {
            ToastUtils.showToast("请先选择答案");
            return;
        }
        if (questionIndex < questionList.size() - 1) {
            showQuestion(questionIndex + 1);
        } else {
            new QuestionnaireSubmitListener(this).onClick(view);
        }
    }

    /** Sends the answers collected in AppState.questionMap with the time taken. */
    public void saveAnswers() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("answers", new Gson().toJson(AppState.questionMap));
        params.put("elapsedTime", String.valueOf(elapsedTime / 1000));
        HttpHelper.postJsonRequest(params, this, EXAM_URL + "/submit", "exam/submit", new QuestionnaireCallback(this));
    }

    /** Leaving the exam asks first; leaving drops the answers given so far. */
    public void stopQuestionnaire() {
        new AlertDialog.Builder(this).setMessage("退出后本次答题不会保存，确定退出考试吗？")
                .setNegativeButton("继续答题", null)
                .setPositiveButton("退出", (d, which) -> {
                    countdownTimer.cancel();
                    AppState.questionsByGroup.clear();
                    finish();
                }).show();
    }

    @Override
    public void onBackPressed() {
        stopQuestionnaire();
    }
}
