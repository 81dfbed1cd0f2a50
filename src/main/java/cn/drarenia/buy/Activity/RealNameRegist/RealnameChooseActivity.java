package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import app.realname.listener.IndividualNavigateListener;
import app.realname.listener.RealnameChooseClickListener2;
import app.realname.listener.RealnameCloseClickListener;
import app.realname.listener.RealnameStatusCallback;
import app.util.AppState;
import app.util.HttpHelper;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

/**
 * Chooses how to verify the account: as a person or as an individual business. The current
 * verification status is fetched first; while a business verification is being audited the
 * person option only says so.
 */
public class RealnameChooseActivity extends BaseActivity2 {
    /** The open chooser, closed once a verification is submitted. */
    public static RealnameChooseActivity instance;
    public String realnameStatus = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_realname_choose);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).autoStatusBarDarkModeEnable(true, 0.2f).init();

        View titleLayout = findViewById(R.id.realname_top_bar);
        LinearLayout topBar = (LinearLayout) titleLayout.findViewById(R.id.top_bar);
        ((LinearLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        titleLayout.findViewById(R.id.iv_back).setOnClickListener(new RealnameCloseClickListener(this));
        ((TextView) titleLayout.findViewById(R.id.tv_top_title)).setText("实名认证");

        findViewById(R.id.choose_person).setOnClickListener(new RealnameChooseClickListener2(this));
        findViewById(R.id.choose_individual).setOnClickListener(new IndividualNavigateListener(this));

        HttpHelper.postJsonRequest(new HashMap<String, String>(), this,
                "https://unified-auth.shop.example/api/v1/individual/auth/query/profile/auth", "profile/auth",
                new RealnameStatusCallback(this));
    }
}
