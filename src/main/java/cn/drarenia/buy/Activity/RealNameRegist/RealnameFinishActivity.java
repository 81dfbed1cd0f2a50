/*
 * Shows the final page of the real-name registration flow. onCreate inflates the result layout,
 * tints the status bar, pushes the title bar below the status bar and gives each button its own
 * listener object built with this activity, so the click behaviour lives in those listener
 * classes. onResume and onDestroy both set the shared AppState.isSelectingArea flag to true, so it
 * is raised each time the page comes to the front and again when the page is destroyed.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.RealnameFinishClickListener;
import app.realname.listener.RealnameFinishClickListener2;
import app.realname.listener.RealnameFinishClickListener3;
import app.realname.listener.RealnameFinishClickListener4;
import app.util.AppState;

/**
 * 实名认证完成注册页面
 */
public class RealnameFinishActivity extends BaseActivity2 {
    public TextView realnameSubmitButton;
    public View titleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_result);

        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        String comeFrom = getIntent().getStringExtra("come");

        titleLayout = findViewById(R.id.realname_top_bar);

        // The bar is looked up inside the included realname_top_bar view, so the search is limited
        // to that view rather than the whole layout.
        LinearLayout top_bar = (LinearLayout) titleLayout.findViewById(R.id.top_bar);
        // The cast assumes the bar's parent is a LinearLayout; any other parent type makes this
        // throw ClassCastException.
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) top_bar.getLayoutParams();
        // The top offset comes from the shared AppState.statusBarHeight, which every realname page
        // applies to its bar in the same way.
        titleParams.setMargins(0,AppState.statusBarHeight,0,0);

        ((LinearLayout) titleLayout.findViewById(R.id.iv_back))
                .setOnClickListener(new RealnameFinishClickListener(this));

        ((TextView) titleLayout.findViewById(R.id.tv_top_title)).setText("实名认证");

        realnameSubmitButton = (TextView) findViewById(R.id.realname_submit);
        ImageView realnameResultImg = (ImageView) findViewById(R.id.realname_result_img);
        TextView realNameResultTxt = (TextView) findViewById(R.id.realname_hint_txt);

        realnameSubmitButton.setOnClickListener(new RealnameFinishClickListener2(this));
        TextView userChangeActBtn = (TextView) findViewById(R.id.account_change);
        userChangeActBtn.setOnClickListener(new RealnameFinishClickListener3(this));
        TextView realnameBtnBack = (TextView) findViewById(R.id.realname_btn_back);
        realnameBtnBack.setOnClickListener(new RealnameFinishClickListener4(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppState.isSelectingArea = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the flag here as well as in onDestroy means that returning to this page sets it
        // again even if other code cleared it in the meantime.
        AppState.isSelectingArea = true;
    }

}
