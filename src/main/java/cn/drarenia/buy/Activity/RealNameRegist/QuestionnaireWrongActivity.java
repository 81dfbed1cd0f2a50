package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.activity.list.ActReviewAdapter;
import app.util.AppState;
import app.util.UserApi;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;

/** The questions answered wrongly in the last exam, one at a time, with the options marked. */
public class QuestionnaireWrongActivity extends BaseActivity2 {
    public List<ActBean> questionList = AppState.activityList;
    public List<ActBean> optionList = new ArrayList<>();
    public int currentIndex;
    public TextView titleView, typeView, numberView, totalView;
    public Button prevButton, nextButton;
    public ActReviewAdapter reviewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_wrong);

        View titleLayout = findViewById(R.id.realname_top_bar);
        LinearLayout topBar = (LinearLayout) titleLayout.findViewById(R.id.top_bar);
        ((LinearLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, AppState.pageNumber, 0, 0);
        titleLayout.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) titleLayout.findViewById(R.id.tv_top_title)).setText("错题回顾");

        titleView = (TextView) findViewById(R.id.question_title);
        typeView = (TextView) findViewById(R.id.question_type);
        numberView = (TextView) findViewById(R.id.question_index);
        totalView = (TextView) findViewById(R.id.question_total);
        prevButton = (Button) findViewById(R.id.question_prev);
        nextButton = (Button) findViewById(R.id.question_next);
        prevButton.setOnClickListener(v -> show(currentIndex - 1));
        nextButton.setOnClickListener(v -> show(currentIndex + 1));
        reviewAdapter = new ActReviewAdapter(optionList, this, 0);
        ((ListView) findViewById(R.id.single_choice_list)).setAdapter(reviewAdapter);
        if (questionList.isEmpty()) {
            titleView.setText("本次考试没有答错的题目");
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            show(0);
        }
    }

    private void show(int index) {
        if (index < 0 || index >= questionList.size()) {
            return;
        }
        currentIndex = index;
        ActBean question = questionList.get(index);
        optionList.clear();
        try {
            JSONArray options = new JSONArray(question.getDate());
            for (int i = 0; i < options.length(); i++) {
                JSONObject object = options.getJSONObject(i);
                ActBean option = new ActBean();
                option.setBid(UserApi.getOrgJsonString(object, "serialNumber"));
                option.setTitle(UserApi.getOrgJsonString(object, "content"));
                option.setBlankBox(UserApi.getOrgJsonString(object, "isAnswer"));
                optionList.add(option);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        titleView.setText((index + 1) + "." + question.getTitle());
        typeView.setText("1".equals(question.getCtype()) ? "（多选）" : "2".equals(question.getCtype()) ? "（判断）" : "（单选）");
        numberView.setText(String.valueOf(index + 1));
        totalView.setText("/" + questionList.size());
        prevButton.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(index < questionList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        reviewAdapter.activityId = question.getId();
        reviewAdapter.notifyDataSetChanged();
    }
}
