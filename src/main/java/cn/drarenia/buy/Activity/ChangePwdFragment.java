/*
 * Lets a user change the login password by entering the old one and then the new one twice. One
 * shared click listener serves the submit button and the three clear buttons, telling them apart
 * by view id. On submit it checks the trimmed texts; if every check passes, it shows the loading
 * state and posts the three values, and ChangePwdCallback handles the reply. onCreate wires the
 * views, the two visibility buttons and a text watcher per field, each built with this activity.
 * onResume empties every field.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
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
import app.listener.ChangePwdCallback;
import app.listener.ChangePwdClickListener;
import app.listener.ClearButtonWatcher;
import app.listener.PasswordTextWatcher;
import app.listener.PasswordTextWatcher2;
import app.listener.PasswordVisibilityClickListener2;
import app.listener.PasswordVisibilityListener;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.HashMap;

public class ChangePwdFragment extends BaseActivity2 {
    // view references
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public EditText oldPasswordInput;
    public Button submitButton;
    /**
     * Despite their names, these are the show-password and hide-password buttons
     * (btn_visible_new_password and btn_hide_new_password).
     */
    public Button confirmButton, cancelButton;
    // data members
    public static AlertDialog loadingDialog;
    // assistant data member
    public LinearLayout clearOldLayout, clearNewLayout, clearConfirmLayout;
    public boolean submitLocked = false;
    public boolean hintShown    = false;
    /**
     * Held in a field so that one instance can be registered on the submit button and on all three
     * clear layouts in onCreate.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        // These hold the texts from the latest submit click and are overwritten on each one.
        public String oldText;
        public String newText;
        public String confirmText;
        @Override
        public void onClick(View v) {
            // click on self or clear buttons
            EditText target;
            switch (v.getId()) {
                case R.id.btn_confirm:
                    ToastUtils.hideKeyboard(submitButton);
                    // normal requirement
                    this.oldText = TextHelper.getTrimmedText(oldPasswordInput);
                    this.newText = TextHelper.getTrimmedText(newPasswordInput);
                    this.confirmText = TextHelper.getTrimmedText(confirmPasswordInput);
                    // The checks run in this order. Each empty field gets its own prompt, checked
                    // in field order: old, new, then confirm.
                    if (this.oldText.isEmpty()) {
                        ToastUtils.showToast("请输入旧的密码");
                    } else if (this.newText.isEmpty()) {
                        ToastUtils.showToast("请输入新的密码");
                    } else if (this.confirmText.isEmpty()) {
                        ToastUtils.showToast("请再次输入新的密码");
                    } else if (!this.newText.equals(this.confirmText)) {
                        ToastUtils.showToast("两次输入密码不一致");
                    } else if (this.oldText.equals(this.confirmText)) {
                        // Comparing old with confirm is the same as comparing old with new,
                        // because the branch above has already required new to equal confirm.
                        // Example: old "abc123" with new and confirm "abc123" stops here; new and
                        // confirm "xyz789" go on to the request.
                        ToastUtils.showToast("新旧密码不能一样");
                    } else {
                        // Loading is shown before the request is posted; ChangePwdCallback is
                        // given this activity for the reply.
                        showLoading();
                        HashMap<String, String> args = new HashMap<>();
                        args.put("oldPassword", this.oldText);
                        args.put("password", this.newText);
                        args.put("passwordAgain", this.confirmText);
                        // The tag string "MYPASSWORDEDIT" is passed along; the set-password screen
                        // posts to the same URL with the tag "FORGETPWD".
                        HttpHelper.postTokenRequest(
                                args,
                                ChangePwdFragment.this,
                                getApplication(),
                                "https://appapi.shop.example/api/v1/user/password/set",
                                "MYPASSWORDEDIT",
                                new ChangePwdCallback(ChangePwdFragment.this));
                    }
                    // Returning here keeps the submit case from reaching the setText call below,
                    // where target is assigned only by the clear cases.
                    return;
                case R.id.iv_clear_original_password:
                    target = oldPasswordInput;
                    break;
                case R.id.iv_clear_new_password:
                    target = newPasswordInput;
                    break;
                case R.id.iv_clear_new_password_confirm:
                    target = confirmPasswordInput;
                    break;
                default:
                    // Any other view id ends the click without touching a field, which also keeps
                    // target definitely assigned for the line below.
                    return;
            }

            // Clearing the text also fires the watcher that onCreate attached to that field.
            target.setText("");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepsw);
        ImmersionBar.with(this)
                .statusBarColor(R.color.makerDivShaped)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();
        View view = findViewById(R.id.v_changepwd_top);
        LinearLayout closeBackLayout = (LinearLayout) view.findViewById(R.id.layout_close);
        LinearLayout.LayoutParams closeBackLayout_params = (LinearLayout.LayoutParams) closeBackLayout.getLayoutParams();
        // Same top offset as the other screens, taken from AppState.statusBarHeight.
        closeBackLayout_params.setMargins(0, AppState.statusBarHeight,0,0);
        LinearLayout buttonBack = (LinearLayout) view.findViewById(R.id.btn_close);
        buttonBack.setOnClickListener(new ChangePwdClickListener(this));
        TextView textCenter = (TextView) view.findViewById(R.id.tv_title1);
        textCenter.setText("登录密码");
        View buttonNext = view.findViewById(R.id.rightButton);
        buttonNext.setVisibility(View.GONE);
        oldPasswordInput = (EditText) findViewById(R.id.et_changepwd_originalpassword);
        newPasswordInput = (EditText) findViewById(R.id.et_changepwd_newpassword);
        confirmPasswordInput = (EditText) findViewById(R.id.et_changepwd_newpassword_confirm);
        // 按钮显示密码
        this.confirmButton    = (Button) findViewById(R.id.btn_visible_new_password);
        this.cancelButton    = (Button) findViewById(R.id.btn_hide_new_password);
        // Each visibility listener is handed the whole activity rather than a single field.
        this.confirmButton.setOnClickListener(new PasswordVisibilityClickListener2(this));
        this.cancelButton.setOnClickListener(new PasswordVisibilityListener(this));
        this.clearOldLayout   = (LinearLayout) findViewById(R.id.iv_clear_original_password);
        this.clearNewLayout   = (LinearLayout) findViewById(R.id.iv_clear_new_password);
        this.clearConfirmLayout  = (LinearLayout) findViewById(R.id.iv_clear_new_password_confirm);
        this.submitButton  = (Button) findViewById(R.id.btn_confirm);
        // button set on-click
        this.submitButton.setOnClickListener(this.clickListener);
        // clear-button
        this.clearOldLayout.setOnClickListener(this.clickListener);
        this.clearNewLayout.setOnClickListener(this.clickListener);
        this.clearConfirmLayout.setOnClickListener(this.clickListener);
        // 注册监听
        this.oldPasswordInput.addTextChangedListener(new PasswordTextWatcher(this));
        // The new-password field gets a different watcher class from the other two fields.
        this.newPasswordInput.addTextChangedListener(new ClearButtonWatcher(this));
        this.confirmPasswordInput.addTextChangedListener(new PasswordTextWatcher2(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume empties all three fields, so coming back from another screen shows blank
        // inputs; the attached watchers see these changes too.
        this.oldPasswordInput.setText("");
        this.newPasswordInput.setText("");
        this.confirmPasswordInput.setText("");
    }

}
