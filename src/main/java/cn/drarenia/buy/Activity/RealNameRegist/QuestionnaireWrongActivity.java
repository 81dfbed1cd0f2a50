package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.activity.list.ActReviewAdapter;
import app.activity.list.ActSimpleAdapter;
import app.activity.list.QuestionGridAdapter;
import app.realname.listener.HideAnimationListener;
import app.realname.listener.QuestionNavListener;
import app.realname.listener.QuestionnaireItemClickListener;
import app.realname.listener.QuestionnaireLoaderTask;
import app.realname.listener.QuestionnaireNextListener;
import app.realname.listener.ShowAnimationListener;
import app.util.AppState;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.QusBean;

/**
 * The questions answered wrongly in the last exam, one at a time, with the options marked; steps
 * back and on, and an answer sheet of the wrong questions.
 */
public class QuestionnaireWrongActivity extends BaseActivity2 {
    /** The wrong questions, the shown question's options and the options chosen, under each name the code uses. */
    public List<ActBean> questions = new ArrayList<>();
    public List<ActBean> questionList = questions;
    public List<ActBean> options = new ArrayList<>();
    public List<ActBean> optionList = options;
    public List<QusBean> selectedAnswers = new ArrayList<>();
    public List<QusBean> selectedAnswerTexts = selectedAnswers, answerSelections = selectedAnswers, answerBeans = selectedAnswers;
    public int currentIndex;
    /** The shown question's id, as the loading and step back, and the step on, keep it. */
    public int questionId, currentQuestionId;
    public TextView titleView, questionTitleText, titleText, typeView, questionTypeText, typeText;
    public TextView numberView, questionNumberText, totalView, questionTotalText, totalCountText;
    public Button prevButton, previousButton, nextButton;
    public ListView singleLayout, singleChoiceList, multiLayout, multiChoiceList;
    public LinearLayout firstLayout, bottomPanel, secondLayout, topPanel;
    public ActReviewAdapter reviewAdapter, singleChoiceAdapter, singleAdapter;
    public ActSimpleAdapter simpleAdapter, multiChoiceAdapter, multiAdapter;
    public QuestionGridAdapter indicatorAdapter, indexAdapter, optionAdapter, resultAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_wrong);

        android.view.View titleLayout = findViewById(R.id.realname_top_bar);
        LinearLayout topBar = (LinearLayout) titleLayout.findViewById(R.id.top_bar);
        ((LinearLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        titleLayout.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) titleLayout.findViewById(R.id.tv_top_title)).setText("错题回顾");

        titleView = questionTitleText = titleText = (TextView) findViewById(R.id.question_title);
        typeView = questionTypeText = typeText = (TextView) findViewById(R.id.question_type);
        numberView = questionNumberText = (TextView) findViewById(R.id.question_index);
        totalView = questionTotalText = totalCountText = (TextView) findViewById(R.id.question_total);
        prevButton = previousButton = (Button) findViewById(R.id.question_prev);
        nextButton = (Button) findViewById(R.id.question_next);
        singleLayout = singleChoiceList = (ListView) findViewById(R.id.single_choice_list);
        multiLayout = multiChoiceList = (ListView) findViewById(R.id.multi_choice_list);
        firstLayout = bottomPanel = (LinearLayout) findViewById(R.id.answer_sheet_mask);
        secondLayout = topPanel = (LinearLayout) findViewById(R.id.answer_sheet);
        reviewAdapter = singleChoiceAdapter = singleAdapter = new ActReviewAdapter(options, this, 0);
        singleLayout.setAdapter(reviewAdapter);
        simpleAdapter = multiChoiceAdapter = multiAdapter = new ActSimpleAdapter(options, this);
        multiLayout.setAdapter(simpleAdapter);
        indicatorAdapter = indexAdapter = optionAdapter = resultAdapter = new QuestionGridAdapter(questions, this);
        GridView sheet = (GridView) findViewById(R.id.answer_sheet_grid);
        sheet.setAdapter(indicatorAdapter);
        sheet.setOnItemClickListener(new QuestionnaireItemClickListener(this));
        findViewById(R.id.answer_sheet_open).setOnClickListener(new ShowAnimationListener(this));
        firstLayout.setOnClickListener(new HideAnimationListener(this));
        prevButton.setOnClickListener(new QuestionnaireNextListener(this));
        nextButton.setOnClickListener(new QuestionNavListener(this));
        if (AppState.activityList.isEmpty()) {
            titleView.setText("本次考试没有答错的题目");
            nextButton.setVisibility(android.view.View.GONE);
        } else {
            runOnUiThread(new QuestionnaireLoaderTask(this));
        }
    }

    /** Each caller parses the question's options into the list itself (the loader into an empty one); nothing else is bound. */
    public static void bindDate(QuestionnaireWrongActivity activity, String optionJson) {
    }
}
