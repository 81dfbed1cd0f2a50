package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import app.realname.listener.QuestionnaireAfterClickListener;
import app.realname.listener.QuestionnaireFinishListener;
import app.realname.listener.QuestionnaireResultCallback;
import app.realname.listener.QuestionnaireWrongClickListener;
import app.util.AppState;
import app.util.HttpHelper;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

/**
 * The exam result: the score ("pid") and whether it passed. A pass leads to the certificate, a
 * fail to a new try; the wrong answers can be looked at either way.
 */
public class QuestionnaireAfterActivity extends BaseActivity2 {
    public String score;
    public LinearLayout resultLayout;
    public TextView titleView, descView, primaryLabel, secondaryLabel;
    /** The action button, under both names the code uses for it. */
    public TextView actionView, actionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_after);
        score = getIntent().getStringExtra("pid");

        View titleLayout = findViewById(R.id.realname_top_bar);
        LinearLayout topBar = (LinearLayout) titleLayout.findViewById(R.id.top_bar);
        ((LinearLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        titleLayout.findViewById(R.id.iv_back).setOnClickListener(new QuestionnaireFinishListener(this));
        ((TextView) titleLayout.findViewById(R.id.tv_top_title)).setText("考试结果");

        resultLayout = (LinearLayout) findViewById(R.id.result_layout);
        titleView = (TextView) findViewById(R.id.result_title);
        descView = (TextView) findViewById(R.id.result_desc);
        primaryLabel = (TextView) findViewById(R.id.result_score);
        secondaryLabel = (TextView) findViewById(R.id.result_score_unit);
        primaryLabel.setText(score);
        actionView = actionText = (TextView) findViewById(R.id.result_action);
        actionView.setOnClickListener(new QuestionnaireAfterClickListener(this));
        findViewById(R.id.result_wrong).setOnClickListener(new QuestionnaireWrongClickListener(this));

        HashMap<String, String> params = new HashMap<>();
        params.put("score", score);
        HttpHelper.postJsonRequest(params, this, "https://appapi.example/api/v1/exam/result", "exam/result",
                new QuestionnaireResultCallback(this));
    }
}
