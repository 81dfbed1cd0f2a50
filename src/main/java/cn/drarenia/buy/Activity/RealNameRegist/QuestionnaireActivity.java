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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import app.activity.list.ActQuestionAdapter;
import app.activity.list.BlankSelectAdapter;
import app.activity.list.QuestionGridAdapter;
import app.realname.listener.CountdownTask;
import app.realname.listener.EmptyQuestionnaireClickListener;
import app.realname.listener.NextQuestionClickListener;
import app.realname.listener.QuestionnaireClickListener;
import app.realname.listener.QuestionnaireItemClickListener2;
import app.realname.listener.QuestionnaireNextClickListener;
import app.realname.listener.QuestionnaireAnimClickListener;
import app.realname.listener.QuestionnaireCallback;
import app.realname.listener.QuestionnaireCallback2;
import app.realname.listener.QuestionnaireStopClickListener;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.QusBean;

/**
 * The promoter qualification exam: one question at a time (single choice, multiple choice or
 * true/false) against a countdown, with steps back and on; the answer sheet shows every question.
 * Going on past the last question, or running out of time, sends the answers and opens the result.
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

    /** The exam's questions, the shown question's options and the options chosen, under each name the code uses. */
    public List<ActBean> questionList = new ArrayList<>();
    public List<ActBean> actList = questionList, questions = questionList, actBeans = questionList;
    public List<ActBean> optionItems = new ArrayList<>();
    public List<ActBean> options = optionItems, optionList = optionItems;
    public List<QusBean> selectedBeans = new ArrayList<>();
    public List<QusBean> selections = selectedBeans, selectedQuestions = selectedBeans, selectedAnswerList = selectedBeans,
            pendingAnswers = selectedBeans, pendingSelections = selectedBeans, selectedAnswers = selectedBeans,
            selectedAnswerIds = selectedBeans;
    public int currentIndex;
    /** The shown question's id, as the loading, the step back, the step on and the answer sheet each keep it. */
    public int currentId, selectedId, questionId;
    public ActBean currentQuestion;
    public String optionsJson;
    public long startTime;
    public long elapsedTime;
    public long duration = DURATION_MINUTES * 60 * 1000;
    public String expectedAnswer = "";
    public String answerText = "", selectedAnswer = "", selectedOptions = "";
    public int answerFlag, answerCorrect;
    public long lastClickTime;

    public TextView titleView, typeLabel, indexView, totalView, timeText;
    public TextView titleText, typeText, indexText, currentNumberText, totalText, totalCountText;
    public Button submitButton, nextButton, prevButton, previousButton;
    public ListView answerLayout, singleChoiceLayout, singleChoiceList, choiceListView;
    public ListView answerList, multiChoiceLayout, multiChoiceList, multiChoiceListView;
    public LinearLayout popupLayout, indexPanel, maskLayout, indexShade;
    public ActQuestionAdapter actAdapter, singleAdapter, choiceAdapter;
    public BlankSelectAdapter blankAdapter, multiAdapter, multiChoiceAdapter;
    public QuestionGridAdapter optionAdapter, questionAdapter, pagerAdapter, indexAdapter, adapter;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        dialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();

        View titleLayout = findViewById(R.id.realname_top_bar);
        LinearLayout topBar = (LinearLayout) titleLayout.findViewById(R.id.top_bar);
        ((LinearLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        titleLayout.findViewById(R.id.iv_back).setOnClickListener(new QuestionnaireStopClickListener(this));
        ((TextView) titleLayout.findViewById(R.id.tv_top_title)).setText("推广员资格考试");

        titleView = titleText = (TextView) findViewById(R.id.question_title);
        typeLabel = typeText = (TextView) findViewById(R.id.question_type);
        indexView = indexText = currentNumberText = (TextView) findViewById(R.id.question_index);
        totalView = totalText = totalCountText = (TextView) findViewById(R.id.question_total);
        timeText = (TextView) findViewById(R.id.question_time);
        submitButton = nextButton = (Button) findViewById(R.id.question_next);
        prevButton = previousButton = (Button) findViewById(R.id.question_prev);
        answerLayout = singleChoiceLayout = singleChoiceList = choiceListView = (ListView) findViewById(R.id.single_choice_list);
        answerList = multiChoiceLayout = multiChoiceList = multiChoiceListView = (ListView) findViewById(R.id.multi_choice_list);
        popupLayout = indexPanel = (LinearLayout) findViewById(R.id.answer_sheet);
        maskLayout = indexShade = (LinearLayout) findViewById(R.id.answer_sheet_mask);

        actAdapter = singleAdapter = choiceAdapter = new ActQuestionAdapter(optionItems, this, -1, submitButton, 0);
        answerLayout.setAdapter(actAdapter);
        blankAdapter = multiAdapter = multiChoiceAdapter = new BlankSelectAdapter(optionItems, this, submitButton, 0);
        answerList.setAdapter(blankAdapter);
        optionAdapter = questionAdapter = pagerAdapter = indexAdapter = adapter = new QuestionGridAdapter(questionList, this);
        GridView sheet = (GridView) findViewById(R.id.answer_sheet_grid);
        sheet.setAdapter(optionAdapter);
        sheet.setOnItemClickListener(new QuestionnaireItemClickListener2(this));
        findViewById(R.id.answer_sheet_open).setOnClickListener(new QuestionnaireClickListener(this));
        maskLayout.setOnClickListener(new QuestionnaireAnimClickListener(this));
        popupLayout.setOnClickListener(new EmptyQuestionnaireClickListener(this));
        submitButton.setOnClickListener(new QuestionnaireNextClickListener(this));
        prevButton.setOnClickListener(new NextQuestionClickListener(this));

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
            // The wrong-answer review shows each question with its number in the exam and the exam's size.
            question.setBid(String.valueOf(i + 1));
            question.setTotal(String.valueOf(list.size()));
            questions.add(question);
        }
        Map<String, List<ActBean>> map = new HashMap<>();
        map.put("invest", questions);
        return map;
    }

    /** No option of a new question is marked chosen yet; each caller parses its options into the list. */
    public static void bindOptionsData(QuestionnaireActivity activity, String optionJson) {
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
