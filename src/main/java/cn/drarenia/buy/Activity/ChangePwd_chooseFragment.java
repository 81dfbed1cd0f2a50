/*
 * Shows the password-settings menu: a title bar and two rows. onCreate applies the immersive
 * status bar and the top offset under it, sets the title, hides the right button, and gives each
 * row its own click listener built with this activity, one for the edit row and one for the forget
 * row.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.ChangePwdFragment2Opener;
import app.listener.ChangePwdOpenListener;
import app.listener.FragmentCloseListener;
import app.util.AppState;

public class ChangePwd_chooseFragment extends BaseActivity2 {
    // view references
    public View titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_password_setting);
        ImmersionBar.with(this)
                .statusBarColor(R.color.makerDivShaped)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();
        this.titleView = findViewById(R.id.v_changepwd_top);
        LinearLayout closeBackLayout = (LinearLayout) this.titleView.findViewById(R.id.layout_close);
        LinearLayout.LayoutParams closeBackLayout_params = (LinearLayout.LayoutParams) closeBackLayout.getLayoutParams();
        // Same top margin from AppState.statusBarHeight as on the other password screens.
        closeBackLayout_params.setMargins(0, AppState.statusBarHeight,0,0);
        LinearLayout buttonBack = (LinearLayout) this.titleView.findViewById(R.id.btn_close);
        buttonBack.setOnClickListener(new FragmentCloseListener(this));
        TextView textCenter = (TextView) this.titleView.findViewById(R.id.tv_title1);
        textCenter.setText("修改登录密码");
        View buttonNext = titleView.findViewById(R.id.rightButton);
        buttonNext.setVisibility(View.GONE);
        LinearLayout editLayout = (LinearLayout) findViewById(R.id.layout_login_password_edit);
        LinearLayout forgetLayout = (LinearLayout) findViewById(R.id.layout_login_password_forget);
        // 设置跳转页面
        editLayout.setOnClickListener(new ChangePwdFragment2Opener(this));
        forgetLayout.setOnClickListener(new ChangePwdOpenListener(this));
    }
    @Override
    public void onResume() {
        // Nothing is reloaded on resume; titleView is the only state the screen keeps.
        super.onResume();
    }
}
