/*
 * Tells the user that no trading password is set, reusing the layout of the verification result
 * page with new texts and a visible countdown view. onCreate adds this page to the shared
 * AppState.finishStack and starts a SkipCountdown timer of 7000 ms, ticking every 1000 ms, that
 * drives countdownLabel and countdownText. onDestroy cancels that timer. Both back controls use
 * ResultCloseListener, and the hardware back key finishes the page.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.ResultCloseListener;
import app.realname.listener.RealnameResultHideClickListener;
import app.realname.listener.RealnameResultAccountClickListener;
import app.util.SkipCountdown;
import app.util.AppState;

/**
 * 未设置交易密码提示页面，倒计时后自动跳转
 */
public class RealnameResultActivity2 extends BaseActivity2 {

    public TextView passwordHintText;
    public TextView countdownLabel;
    public TextView countdownText;

    public ImageView backIcon;
    public SkipCountdown skipCountdown;
    public TextView setPasswordButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_txt_hint);

        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();


        LinearLayout top_bar = (LinearLayout) findViewById(R.id.title_layout);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) top_bar.getLayoutParams();
        titleParams.setMargins(0,AppState.statusBarHeight,0,0);

        passwordHintText = ((TextView) findViewById(R.id.realname_result_txt));
        passwordHintText.setText("你尚未设置交易密码");

        countdownLabel = ((TextView) findViewById(R.id.realname_hint_txt));
        countdownLabel.setText("页面自动跳转，等待时间为");

        countdownText = ((TextView) findViewById(R.id.time_down_txt));
        countdownText.setVisibility(View.VISIBLE);

        setPasswordButton = ((TextView) findViewById(R.id.realname_btn_action));
        setPasswordButton.setOnClickListener(new RealnameResultHideClickListener(this));
        setPasswordButton.setVisibility(View.VISIBLE);
        // This call must stay after setOnClickListener, because setOnClickListener makes a view
        // clickable again; in this order the 前往设置 button starts out unclickable.
        setPasswordButton.setClickable(false);
        setPasswordButton.setText("前往设置");

        ImageView statusIcon = ((ImageView) findViewById(R.id.realname_result_img));
        statusIcon.setBackground(getDrawable(R.drawable.realname_hint));

        TextView userChangeActBtn = (TextView) findViewById(R.id.account_switch);
        userChangeActBtn.setOnClickListener(new RealnameResultAccountClickListener(this));

        backIcon = ((ImageView) findViewById(R.id.iv_back));
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(new ResultCloseListener(this));

        TextView btnBack = (TextView) findViewById(R.id.realname_btn_back);
        // This is a second ResultCloseListener instance, so the bottom back button acts like the
        // top back icon.
        btnBack.setOnClickListener(new ResultCloseListener(this));

        AppState.finishStack.add(this);
        // The timer starts only after the page has been added to finishStack and the views it
        // drives have been looked up.
        skipCountdown = new SkipCountdown(countdownLabel, countdownText, this, false);
        // 7 秒倒计时，每秒刷新一次
        skipCountdown.timer = skipCountdown.new TickTimer(7000L, 1000L).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate assigned skipCountdown.
        // Cancelling stops ticks from reaching the views of a destroyed page.
        if (skipCountdown != null) {
            skipCountdown.cancelTimer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As on the result page, the flag is set for every key, and back finishes this page and
        // consumes the event.
        AppState.isSelectingArea = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 回退键
                this.finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);

        }

    }

}
