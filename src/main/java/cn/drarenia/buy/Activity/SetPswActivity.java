/*
 * Lets the user type a new password and submit it, or clear the field; both buttons go through
 * onClick, which switches on the view id. A submit trims the text, rejects an empty value with a
 * toast, and posts the text as both password and passwordAgain with a millisecond timestamp t
 * through HttpHelper.postTokenRequest, leaving the reply to SetPswCallback. The back key replaces
 * this screen with MainTabActivity2, passing id 3 and the default user role.
 */
package cn.drarenia.buy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.helper.TextHelper;
import app.listener.MainTabNavigateClickListener;
import app.listener.PasswordVisibilityClickListener;
import app.listener.PswTextWatcher;
import app.listener.SetPswCallback;
import app.listener.SetPswDoneListener;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.HashMap;

public class SetPswActivity extends BaseActivity2 implements View.OnClickListener {
    public Button confirmButton;
    public LinearLayout clearButton;//清除布局
    public EditText passwordInput;
    public boolean submitting = false;//提交

    /*
     * 提交新密码
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.reg_go_next_button:
                ToastUtils.hideKeyboard(passwordInput);
                String password = TextHelper.getTrimmedText(passwordInput);
                // The check trims the text again, so input of only spaces counts as empty and
                // nothing is sent.
                if (passwordInput.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                // The form has one field, so the same text fills both password and passwordAgain.
                HashMap<String, String> params = TextHelper.createMapPair(
                        "password",
                        password,
                        "passwordAgain",
                        password
                );
                // t is the current time in milliseconds as a decimal string, built by appending to
                // an empty builder.
                params.put("t", TextHelper.newBuilderWith("").append(System.currentTimeMillis()).toString());
                // The request is tagged FORGETPWD, and SetPswCallback handles its result.
                HttpHelper.postTokenRequest(params, this, getApplication(), "https://api.example/api/v1/user/password/set", "FORGETPWD",
                        new SetPswCallback(this));
                break;
            case R.id.psw_input_clear_button:
                passwordInput.setText("");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psw);
        // 沉浸
        ImmersionBar.with(this).statusBarColor(R.color.transparent).keyboardEnable(true).autoStatusBarDarkModeEnable(true, 0.2f).init();
        // The window is made to fill the screen in both directions.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout setPswTitleLayout = findViewById(R.id.set_psw_title_layout);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) setPswTitleLayout.getLayoutParams();

        // Pushes the title bar down by the status bar height, because the status bar above it is
        // transparent.
        params2.setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout topSetPswLayout = findViewById(R.id.top_set_psw_layout);
        TextView setPswTitleText = findViewById(R.id.set_psw_title_text);
        setPswTitleText.setOnClickListener(new SetPswDoneListener(this));
        topSetPswLayout.setOnClickListener(new MainTabNavigateClickListener(this));
        // 完成
        Button nextButton = findViewById(R.id.reg_go_next_button);
        nextButton.setOnClickListener(this);
        passwordInput = findViewById(R.id.psw_edit_text);
        this.confirmButton = findViewById(R.id.confirm_button);
        // confirmButton has its own listener and does not go through onClick.
        this.confirmButton.setOnClickListener(new PasswordVisibilityClickListener(this));
        passwordInput.addTextChangedListener(new PswTextWatcher(this));
        // 清除
        clearButton = findViewById(R.id.psw_input_clear_button);
        // Handled by this activity's onClick, which matches the view by its psw_input_clear_button
        // id.
        clearButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled; returning true stops the default back
        // handling, and finish closes this screen after MainTabActivity2 is started.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent(SetPswActivity.this, MainTabActivity2.class);

            Bundle bundle = new Bundle();
            bundle.putInt("id", 3);
            intent.putExtras(bundle);
            intent.putExtra("login", AppState.defaultUserRole);

            startActivity(intent);

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
