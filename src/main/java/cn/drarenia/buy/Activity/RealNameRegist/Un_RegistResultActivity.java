/*
 * Result screen for an account logoff. It lays out a title bar pushed down by the status bar
 * height and hands the confirm text and the back icon to listener objects that each receive this
 * activity. The hardware back key is treated as a plain finish, so no other handling runs on back.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.UnRegistResultClickListener;
import app.realname.listener.UnRegistResultFinishClickListener;
import app.util.AppState;

public class Un_RegistResultActivity extends BaseActivity2 {

    public ImageView backIcon;
    public TextView confirmText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_activity_un_regist_result);
        getIntent().getStringExtra("result");
        getIntent().getStringExtra("reason");
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        LinearLayout fill = findViewById(R.id.fill_layout);
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) fill.getLayoutParams();
        layout.setMargins(0, AppState.statusBarHeight,0,0);
        confirmText = findViewById(R.id.un_regist_result_modify);
        confirmText.setOnClickListener(new UnRegistResultClickListener(this));

        TextView title = findViewById(R.id.result_title);
        title.setText("账户注销");
        TextView tvRight = findViewById(R.id.result_right_menu);
        // INVISIBLE rather than GONE keeps the right slot's space, so the title does not shift
        // sideways.
        tvRight.setVisibility(View.INVISIBLE);
        backIcon = findViewById(R.id.left_menu);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(new UnRegistResultFinishClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after finish() consumes the back key, so the default back handling does
        // not also run, while every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
