/*
 * Lets the user set a trading password for the fund account. onCreate picks the title from
 * AppState.authType, shows a masked AppState.walletPhone, attaches text watchers to the three
 * inputs and routes the code button, code input and submit button through one shared click
 * listener. It also creates a SetpsdHandler and registers an SMS broadcast receiver. Tapping the
 * code button clears the code field and calls sendVerifyCode. Tapping submit validates the inputs
 * in order and, if all checks pass, posts the code, password and confirmation with a token. Both
 * requests show the loading indicator first and report to their own callback objects built with
 * this activity.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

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

import app.realname.listener.SetpsdHandler;
import app.realname.listener.SmsCodeReceiver;
import app.realname.listener.FinishClickListener;
import app.realname.listener.SuningPasswordWatcher;
import app.realname.listener.SuningPasswordWatcher2;
import app.realname.listener.SetPasswordTextWatcher;
import app.realname.listener.SuningPasswordCallback;
import app.realname.listener.SuningSmsCallback;
import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.HashMap;

/**
 * 设置交易密码
 */
public class SuningSetpsdFragment2 extends BaseActivity2 {

    public EditText codeInput;
    public Button submitButton;
    public static final int defaultFlag = 0;
    public Button clearCodeButton;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public Handler timeoutHandler;
    public String smsCode;
    /**
     * onCreate reads this field to choose the heading; with "SET" the heading is 设置交易密码. The
     * submit request sends the literal "SET" rather than this field.
     */
    public String setType = "SET";
    public IntentFilter smsFilter;
    // 匹配前后不与数字相连的 6 位验证码
    public String codePattern = "(?<!\\d)\\d{6}(?!\\d)";
    public BroadcastReceiver smsReceiver;


    /**
     * 监听事件绑定
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches on the view id. codeInput is also registered here, but its id matches
            // neither branch, so a tap on it does nothing in this listener.
            int id = view.getId();
            if (id == R.id.submit_button) {
                ToastUtils.hideKeyboard(submitButton);

                String recieveText = "";
                // Only the first failing check sets the message; for example, an empty code field
                // hides any password problem.
                if (TextHelper.isEditTextEmpty(codeInput)){
                    recieveText = "请输入验证码";
                }  else if (TextHelper.isEditTextEmpty(passwordInput)){
                    recieveText = "请输入交易密码";
                } else if (TextHelper.isEditTextEmpty(confirmPasswordInput)) {
                    recieveText = "请确认交易密码";
                } else if (!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                    recieveText = "两次输入密码不一致";
                } else {
                    String code = codeInput.getText().toString();

                    showLoading();
                    HashMap targetMap = TextHelper.createMapPair("code",code,"setType","SET");
                    TextHelper.putTextIntoMap(passwordInput, targetMap, "password");
                    targetMap.put("confirmPassword", confirmPasswordInput.getText().toString());
                    // The request is tagged "CHANGEMOBILECHECK" and its response goes to
                    // SuningPasswordCallback. Returning here skips the toast below.
                    HttpHelper.postTokenRequest(targetMap,SuningSetpsdFragment2.this,getApplication(),"https://service.example/api/v1/rb/set/tradingPassword","CHANGEMOBILECHECK",new SuningPasswordCallback(SuningSetpsdFragment2.this));
                    return;
                }
                // Reached only when a check failed, with recieveText holding that check's message.
                ToastUtils.showToast(recieveText);

            }else if (id == R.id.code_clear) {
                // The old code is cleared before a new one is requested.
                codeInput.setText("");
                //**验证码获取**
                sendVerifyCode();
                ToastUtils.hideKeyboard(codeInput);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_repassword);

        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        View actionBar = findViewById(R.id.fragment_top_bar);

        LinearLayout titleBar = (LinearLayout) actionBar.findViewById(R.id.top_bar);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        titleParams.setMargins(0,AppState.statusBarHeight,0,0);
        ((LinearLayout) actionBar.findViewById(R.id.iv_back))
                .setOnClickListener(new FinishClickListener(this));

        ((TextView) actionBar.findViewById(R.id.tv_top_title))
                .setText(AppState.authType != null && AppState.authType.equals("PERSON") ? "个人资金账户" : "法人资金账户");

        View cardLayout = actionBar.findViewById(R.id.card_layout);
        cardLayout.setVisibility(View.GONE);
        LinearLayout userChangeActBtn = (LinearLayout) findViewById(R.id.account_change_layout);
        userChangeActBtn.setVisibility(View.GONE);

        TextView settingHint = (TextView) findViewById(R.id.setting_hint);
        settingHint.setText(setType != null && setType.equals("SET") ? "设置交易密码" : "修改交易密码");

        codeInput = (EditText) findViewById(R.id.code_input);
        submitButton = (Button) findViewById(R.id.submit_button);

        clearCodeButton = (Button) findViewById(R.id.code_clear);
        passwordInput = (EditText) findViewById(R.id.password_input);

        confirmPasswordInput = (EditText) findViewById(R.id.password_input_copy);
        TextView mobileText = (TextView) findViewById(R.id.mobile_text);

        //手机号码脱敏化处理
        if (AppState.walletPhone != null && AppState.walletPhone.length() > 8) {
            StringBuilder code = new StringBuilder();
            TextHelper.appendSubstring(AppState.walletPhone,0,3,code,"*****");
            String s = AppState.walletPhone;
            code.append(s.substring(s.length() - 4, AppState.walletPhone.length())).append("");
            mobileText.setText(code.toString());
        }

        codeInput.addTextChangedListener(new SuningPasswordWatcher(this));
        passwordInput.addTextChangedListener(new SuningPasswordWatcher2(this));
        confirmPasswordInput.addTextChangedListener(new SetPasswordTextWatcher(this));
        clearCodeButton.setOnClickListener(clickListener);
        codeInput.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        this.timeoutHandler = new SetpsdHandler(this);

        smsFilter = new IntentFilter();

        // 注册短信接收事件监听
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The SMS broadcast is ordered, so Integer.MAX_VALUE gives this receiver the highest
        // priority among the receivers of that broadcast.
        smsFilter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new SmsCodeReceiver(this);
        registerReceiver(smsReceiver, smsFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //**发送验证码**
    public final void sendVerifyCode() {
        showLoading();

        HashMap<String,String> headMap = new HashMap<>();
        // The code request uses type "18" and the tag "GETCODE", and it reports to
        // SuningSmsCallback.
        String type = "18";
        headMap.put("type",type);
        HttpHelper.postTokenRequest(headMap,this,getApplication(),"https://service.example/api/v1/rb/send/verifyCode","GETCODE",new SuningSmsCallback(this));
    }

}
