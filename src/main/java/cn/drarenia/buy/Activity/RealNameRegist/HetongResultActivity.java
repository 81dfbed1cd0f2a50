package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.ContactServiceListener;
import app.realname.listener.HetongResultListener;
import app.realname.listener.ResultFinishListener;
import app.util.AppState;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

/**
 * The outcome of signing the e-contract: "wait" while it is reviewed, "passed" once the review
 * passed, "succ" once it is signed. Both the back arrow and the button lead on to the main tabs.
 */
public class HetongResultActivity extends BaseActivity2 {
    public String come;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hetong_result);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).autoStatusBarDarkModeEnable(true, 0.2f).init();
        come = getIntent().getStringExtra("come");

        View titleLayout = findViewById(R.id.realname_top_bar);
        LinearLayout topBar = (LinearLayout) titleLayout.findViewById(R.id.top_bar);
        ((LinearLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        titleLayout.findViewById(R.id.iv_back).setOnClickListener(new ResultFinishListener(this));
        ((TextView) titleLayout.findViewById(R.id.tv_top_title)).setText("电子合同");

        TextView title = (TextView) findViewById(R.id.hetong_result_title);
        TextView hint = (TextView) findViewById(R.id.hetong_result_hint);
        if ("wait".equals(come)) {
            title.setText("合同审核中");
            hint.setText("你的合同已提交，请耐心等待审核");
        } else if ("passed".equals(come)) {
            title.setText("审核已通过");
            hint.setText("你的合同已审核通过");
        } else {
            title.setText("签约成功");
            hint.setText("你已完成电子合同签署");
        }
        findViewById(R.id.hetong_result_button).setOnClickListener(new HetongResultListener(this));
        findViewById(R.id.contact_service).setOnClickListener(new ContactServiceListener(this));
    }
}
