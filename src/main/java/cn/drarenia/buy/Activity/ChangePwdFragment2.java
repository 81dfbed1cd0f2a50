/*
 * Sets a new login password from a value typed twice. The shared click listener runs submit clicks
 * through a length check and then an equality check on the trimmed new and confirm texts. When
 * both pass, it calls resetPassword. Clicks on the three clear layouts empty the matching field.
 * resetPassword shows loading and posts both values with a timestamp, and
 * ChangePwdResponseCallback handles the reply.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.helper.TextHelper;
import app.listener.ChangePwdFinishListener;
import app.listener.ChangePwdResponseCallback;
import app.listener.ChangePwdTextWatcher;
import app.listener.ChangePwdTextWatcher2;
import app.listener.PasswordTextWatcher3;
import app.listener.PasswordVisibilityToggle;
import app.listener.PasswordVisibilityToggleListener;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.HashMap;

public class ChangePwdFragment2 extends BaseActivity2 {

    // view references
    public EditText passwordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;

    public Button submitButton;
    /**
     * As on the change-password screen, these are the show-password and hide-password buttons,
     * found by those ids.
     */
    public Button confirmButton,cancelButton;

    // assistant data member
    public LinearLayout clearPasswordLayout, clearNewLayout, clearConfirmLayout;

    public boolean submitLocked = false;
    public boolean hintShown    = false;
    /**
     * One instance serves the submit button and all three clear layouts; view ids select the case.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public String passwordText;
        public String newText;
        public String confirmText;
        @Override
        public void onClick(View v) {
            // click on self or clear buttons
            EditText target = null;
            switch (v.getId()) {
                case R.id.btn_confirm:
                    // Either failed check sets this to false; resetPassword runs only when it is
                    // still true.
                    boolean done = true;
                    ToastUtils.hideKeyboard(submitButton);

                    // normal requirement
                    passwordText = TextHelper.getTrimmedText(passwordInput);
                    newText      = TextHelper.getTrimmedText(newPasswordInput);
                    confirmText  = TextHelper.getTrimmedText(confirmPasswordInput);

                    // Length is counted after trimming. Example: "abc12" (5 chars) or a 21-char
                    // value shows the 6～20 prompt; "abc123" moves on to the equality check. Only
                    // newText is measured, which is enough because confirm must equal it.
                    if (newText.length() < 6 || newText.length() > 20) {
                        ToastUtils.showToast( "请设置6～20位登录密码");
                        done = false;
                    }
                    else if (!newText.equals(confirmText)) {
                        // Because the branches are chained, this is reached only with a valid
                        // length, and a click shows at most one toast.
                        ToastUtils.showToast("两次输入密码不一致");
                        done = false;
                    }
                    if (done) {
                        resetPassword(newText, confirmText);
                    }
                    // Returning here keeps the submit case away from target.setText, where target
                    // would still be null.
                    return;
                case R.id.iv_clear_original_password:
                    target = passwordInput;
                    break;
                case R.id.iv_clear_new_password:
                    target = newPasswordInput;
                    break;
                case R.id.iv_clear_new_password_confirm:
                    target = confirmPasswordInput;
                    break;
                default:
                    return;
            }

            target.setText("");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_password2);

        ImmersionBar.with(this)
                .statusBarColor(R.color.makerDivShaped)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();

        View view = findViewById(R.id.v_changepwd_top);

        LinearLayout closeBackLayout = (LinearLayout) view.findViewById(R.id.layout_close);
        LinearLayout.LayoutParams closeBackLayout_params = (LinearLayout.LayoutParams) closeBackLayout.getLayoutParams();
        closeBackLayout_params.setMargins(0, AppState.statusBarHeight,0,0);
        LinearLayout buttonBack = (LinearLayout) view.findViewById(R.id.btn_close);
        buttonBack.setOnClickListener(new ChangePwdFinishListener(this));
        TextView textCenter = (TextView) view.findViewById(R.id.tv_title1);
        textCenter.setText("设置登录密码");
        View buttonNext = view.findViewById(R.id.rightButton);
        buttonNext.setVisibility(View.GONE);
        this.passwordInput = (EditText) findViewById(R.id.et_changepwd_originalpassword);
        this.newPasswordInput = (EditText) findViewById(R.id.et_changepwd_newpassword);
        this.confirmPasswordInput   = (EditText) findViewById(R.id.et_changepwd_newpassword_confirm);
        this.confirmButton    = (Button) findViewById(R.id.btn_visible_new_password);
        this.cancelButton    = (Button) findViewById(R.id.btn_hide_new_password);
        // 显示密码
        this.confirmButton.setOnClickListener(new PasswordVisibilityToggle(this));
        this.cancelButton.setOnClickListener(new PasswordVisibilityToggleListener(this));
        // 清除按钮
        this.clearPasswordLayout  = (LinearLayout) findViewById(R.id.iv_clear_original_password);
        this.clearNewLayout   = (LinearLayout) findViewById(R.id.iv_clear_new_password);
        this.clearConfirmLayout  = (LinearLayout) findViewById(R.id.iv_clear_new_password_confirm);
        this.submitButton  = (Button) findViewById(R.id.btn_confirm);
        // 设置按钮提交
        this.submitButton.setOnClickListener(this.clickListener);
        // 设置清除按钮
        this.clearPasswordLayout.setOnClickListener(this.clickListener);
        this.clearNewLayout.setOnClickListener(this.clickListener);
        this.clearConfirmLayout.setOnClickListener(this.clickListener);
        // 设置输入监听
        this.passwordInput.addTextChangedListener(new PasswordTextWatcher3(this));
        this.newPasswordInput.addTextChangedListener(new ChangePwdTextWatcher(this));
        this.confirmPasswordInput.addTextChangedListener(new ChangePwdTextWatcher2(this));
    }
    /**
     * Posts password and passwordAgain, plus "t", the current time in milliseconds as decimal
     * text, so each call carries a fresh value. It uses the same URL as the change-password screen
     * but with the tag "FORGETPWD".
     */
    public final void resetPassword(String password, String passwordAgain) {
        showLoading();
        HashMap<String, String> args = new HashMap<>();
        args.put("password", password);
        args.put("passwordAgain", passwordAgain);
        args.put("t", TextHelper.newBuilderWith("").append(System.currentTimeMillis()).toString());
        // Access network
        HttpHelper.postTokenRequest(
                args,
                this,
                getApplication(),
                "https://appapi.shop.example/api/v1/user/password/set",
                "FORGETPWD",
                new ChangePwdResponseCallback(this));
    }

    @Override
    public void onResume() {
        // After the super call, all three fields are emptied on every resume, and their watchers
        // see the change.
        super.onResume();
        // reset view
        this.passwordInput.setText("");
        this.newPasswordInput.setText("");
        this.confirmPasswordInput.setText("");
    }
}
