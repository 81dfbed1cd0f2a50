/*
 * Shows the registration-success page of the real-name flow. onCreate inflates its layout, offsets
 * the title bar and sets the title to 注册. It then gives the back icon, the 切换账号 button, the submit
 * button, the account_change text and the bottom back text each its own listener built with this
 * activity. The hardware back key does not finish the page but routes to the main tab screen,
 * while other keys get the default handling.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.RealnameSuccessHomeListener;
import app.realname.listener.AccountManagementNavListener;
import app.realname.listener.RealnameStartListener;
import app.realname.listener.RealnameShareListener;
import app.realname.listener.RealnameSuccessClickListener;
import app.util.AppState;

/**
 * 实名认证成功页面
 */
public class RealnameSuccessActivity extends BaseActivity2 {

    public Intent resultIntent;
    public TextView realnameSubmitButton;
    public View titleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_suc_hint);

        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        String comeFrom = getIntent().getStringExtra("come");

        titleLayout = findViewById(R.id.realname_top_bar);

        // top_bar is looked up inside the included realname_top_bar view, as on the finish page.
        LinearLayout top_bar = (LinearLayout) titleLayout.findViewById(R.id.top_bar);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) top_bar.getLayoutParams();
        // Same top offset from AppState.statusBarHeight as the other realname pages.
        titleParams.setMargins(0,AppState.statusBarHeight,0,0);

        ((LinearLayout) titleLayout.findViewById(R.id.iv_back))
                .setOnClickListener(new RealnameSuccessHomeListener(this));
        ((TextView) titleLayout.findViewById(R.id.tv_top_title))
                .setText("注册");
        // The button text is set in code, replacing whatever the layout declares.
        Button change_account = (Button) findViewById(R.id.change_account);
        change_account.setText("切换账号");
        change_account.setOnClickListener(new AccountManagementNavListener(this));

        realnameSubmitButton = (TextView) findViewById(R.id.realname_submit);
        ImageView realnameResultImg = (ImageView) findViewById(R.id.realname_result_img);
        TextView realNameResultTxt = (TextView) findViewById(R.id.realname_hint_txt);

        // Note the mapping: the view with id account_change gets RealnameShareListener, while the
        // change_account button gets AccountManagementNavListener.
        realnameSubmitButton.setOnClickListener(new RealnameStartListener(this));
        TextView userChangeActBtn = (TextView) findViewById(R.id.account_change);
        userChangeActBtn.setOnClickListener(new RealnameShareListener(this));
        TextView realnameBtnBack = (TextView) findViewById(R.id.realname_btn_back);
        realnameBtnBack.setOnClickListener(new RealnameSuccessClickListener(this));

    }


    @Override
    public void onDestroy() {
        // This only delegates to the superclass and, unlike the finish page, touches no shared
        // state on destroy.
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The flag is set before the key is examined, so every key press raises
        // AppState.isSelectingArea, not only back.
        AppState.isSelectingArea = true;
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK: // 回退键

                // Back does not finish this page. It opens MainTabActivity2 with extras "id" = 3
                // and "login" = AppState.defaultUserRole, and this activity stays on the back
                // stack.
                Intent intent = new Intent(RealnameSuccessActivity.this, MainTabActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", 3);
                intent.putExtras(bundle);
                // The role passed is whatever AppState.defaultUserRole holds at the moment back is
                // pressed.
                intent.putExtra("login", AppState.defaultUserRole);
                startActivity(intent);
                // Returning true consumes the event, so the default back handling, which would
                // finish the activity, never runs.
                return true;
            default:
                return super.onKeyDown(keyCode, event);

        }

    }

}
