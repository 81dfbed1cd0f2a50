/*
 * Changes the phone number held in AppState.walletPhone, using an SMS code. The shared click
 * listener either requests a fresh code through requestSmsCode or first checks that the code and
 * the new number are filled in. In that second case it posts the new number, the stored old number
 * and the code, and ChangePhoneCallback handles the reply. onCreate shows the old number masked,
 * attaches watchers, builds the resend timer and the handler, and registers an SMS broadcast
 * receiver, which onDestroy unregisters. The receiver, handler, timer and callbacks each receive
 * this activity.
 */
package cn.drarenia.buy.Activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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
import app.listener.ChangePhoneCallback;
import app.listener.ChangeYSTPhoneHandler;
import app.listener.CodeTextWatcher;
import app.listener.FinishClickListener2;
import app.listener.PhoneTextWatcher;
import app.listener.SmsCodeCallback;
import app.listener.SmsCodeReceiver;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.ResendCodeTimer;

import java.util.HashMap;

public class ChangeYSTPhoneFragment extends BaseActivity2 {
    public BroadcastReceiver   smsReceiver;
    public IntentFilter        smsFilter;
    // view references
    public EditText            newPhoneInput;
    public EditText            codeInput;

    public Button              sendCodeButton;
    public Button              confirmButton;

    /**
     * Null until onCreate builds it around the send-code button.
     */
    public ResendCodeTimer     countdownTimer = null;
    public static final int    REQUEST_FLAG = 0;
    public String              smsCode;
    /**
     * Matches a run of exactly six digits with no digit directly before or after it. Example: in
     * "code 482913." it matches "482913"; in "4829135" nothing matches, because every six-digit
     * run touches another digit.
     */
    public String              smsCodePattern = "(?<!\\d)\\d{6}(?!\\d)";
    /**
     * Null until onCreate builds a ChangeYSTPhoneHandler for this activity.
     */
    public Handler             handler      = null;

    public View.OnClickListener    clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // "系统异常" doubles as a marker for "no prompt". It is replaced only when a field is
            // empty, and the toast below is shown only if it was replaced.
            String title = "系统异常";
            switch (v.getId()) {
                // 修改手机号
                case R.id.btn_bind_phone:
                    // The code is checked before the phone. Example: both empty gives "请输入验证码";
                    // code filled and phone empty gives "请输入新手机号".
                    if (TextHelper.isEditTextEmpty(codeInput)) {
                        title = "请输入验证码";
                    } else if (TextHelper.isEditTextEmpty(newPhoneInput)) {
                        title = "请输入新手机号";
                    } else {
                        // initialize request data
                        String newPhone = newPhoneInput.getText().toString();
                        // Values are taken untrimmed. This local smsCode hides the field of the
                        // same name.
                        String smsCode = codeInput.getText().toString();
                        // Loading is shown before the request is posted; ChangePhoneCallback is
                        // given this activity for the reply.
                        showLoading();
                        HashMap<String, String> args = new HashMap<>();
                        args.put("newPhone", newPhone);
                        // oldPhone is sent from AppState.walletPhone, the same value masked on screen
                        // below.
                        args.put("oldPhone", AppState.walletPhone);
                        args.put("smsCode", smsCode);
                        // Access network
                        HttpHelper.postTokenRequest(
                                args,
                                ChangeYSTPhoneFragment.this,
                                getApplication(),
                                "https://appapi.shop.example/api/v3/rb/bankrb/bindingRbPhone",
                                "CHANGEMOBILESURE",
                                new ChangePhoneCallback(ChangeYSTPhoneFragment.this));
                    }
                    // show notification
                    if (!title.equals("系统异常")) {
                        ToastUtils.showToast(title);
                    }
                    break;
                // 获取验证码
                case R.id.btn_refresh_code_bind:
                    // clear code-editor
                    codeInput.setText("");
                    // 再次发送验证码
                    // The old code is cleared first, so a new code is never mixed with the
                    // previous one.
                    requestSmsCode();
                    // The keyboard is hidden after the request has been posted; this is the last
                    // case, so it needs no break.
                    ToastUtils.hideKeyboard(codeInput);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_ystbind_phone);

        ImmersionBar.with(this)
                .statusBarColor(R.color.makerDivShaped)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();
       View titleView = findViewById(R.id.v_account_change_phone);
        // 设置状态栏高度
        LinearLayout closeBackLayout = (LinearLayout) titleView.findViewById(R.id.layout_close);
        LinearLayout.LayoutParams closeBackLayout_params = (LinearLayout.LayoutParams) closeBackLayout.getLayoutParams();
        closeBackLayout_params.setMargins(0, AppState.statusBarHeight,0,0);
        LinearLayout buttonBack = (LinearLayout) titleView.findViewById(R.id.btn_close);
        buttonBack.setOnClickListener(new FinishClickListener2(this));
        TextView textCenter = (TextView) titleView.findViewById(R.id.tv_title1);
        textCenter.setText("修改手机号");
        View buttonNext = titleView.findViewById(R.id.rightButton);
        buttonNext.setVisibility(View.GONE);
        LinearLayout forget = (LinearLayout) findViewById(R.id.text_forget_phone);
        // 初始化输入控件
        this.newPhoneInput = (EditText) findViewById(R.id.et_change_phone_number);
        this.newPhoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        this.codeInput = (EditText) findViewById(R.id.et_refresh_code_bind);
        this.confirmButton   = (Button) findViewById(R.id.btn_bind_phone);
        this.sendCodeButton  = (Button) findViewById(R.id.btn_refresh_code_bind);
        TextView oldPhoneInput = (TextView) findViewById(R.id.tv_original_phone_number);
        // 设置手机号
        if (AppState.walletPhone != null && AppState.walletPhone.length() > 8) {
            // Reached only for a non-null number longer than 8 characters.
            // TextHelper.appendSubstring fills the builder from the start of the number and the
            // mask string, and then the last two characters are appended. Otherwise the view keeps
            // its layout text.
            StringBuilder builder = new StringBuilder();
            TextHelper.appendSubstring(AppState.walletPhone , 0 , 3 , builder , "*****");
            builder.append(AppState.walletPhone.substring(AppState.walletPhone.length()-2,
                    AppState.walletPhone.length()));
            oldPhoneInput.setText(builder.toString());
        }
        // 设置输入框监听
        this.codeInput.addTextChangedListener(new CodeTextWatcher(this));
        // 设置按钮监听
        this.sendCodeButton.setOnClickListener(this.clickListener);
        // The code field's id matches no case in the listener, so a click on it passes through the
        // switch with no effect.
        this.codeInput.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);
        // 设置获取验证码
        this.countdownTimer = new ResendCodeTimer(sendCodeButton, this);
        // SMS receiver
        this.handler = new ChangeYSTPhoneHandler(this);
        // The filter catches the SMS_RECEIVED broadcast at the highest priority value,
        // Integer.MAX_VALUE.
        this.smsFilter = new IntentFilter();
        this.smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        this.smsFilter.setPriority(Integer.MAX_VALUE);
        this.smsReceiver = new SmsCodeReceiver(this);
        this.registerReceiver(this.smsReceiver, this.smsFilter);
    }

    /**
     * The only argument is "t", the current time in milliseconds, sent with the tag "GETCODE";
     * SmsCodeCallback handles the reply. The resend button calls this after emptying the code
     * field.
     */
    public final void requestSmsCode() {
        showLoading();
        HashMap<String, String> args = new HashMap<>();
        args.put("t", TextHelper.newBuilderWith("").append(System.currentTimeMillis()).toString());
        // Access network
        HttpHelper.postTokenRequest(
                args,
                this,
                getApplication(),
                "https://appapi.shop.example/api/v3/rb/bankrb/updateRbPhone",
                "GETCODE",
                new SmsCodeCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate. unregisterReceiver throws for a
        // receiver that is not registered, so the two calls must stay matched one to one.
        unregisterReceiver(smsReceiver);
    }

}
