/*
 * Runs the screen where the user sets or changes a payment password after confirming an SMS code
 * sent to the stored phone number. onCreate reads the "set_type" extra to choose the titles, masks
 * the phone number for display, and attaches watchers, a Handler and an SMS broadcast receiver
 * that all get this activity. They work on its public fields. The send-code button posts a request
 * for an SMS code. The submit button checks the inputs in a fixed order and, only when every check
 * passes, calls changePassword. Both requests are built through HttpHelper.buildRequestParams, and
 * their results go to subscriber objects on the main thread.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.HuifuPasswordHandler;
import app.realname.listener.HuifuSetpsdStepSubscriber;
import app.realname.listener.HuifuSetPasswordTextWatcher;
import app.realname.listener.HuifuPasswordWatcher;
import app.realname.listener.HuifuSmsReceiver;
import app.realname.listener.LayoutHideClickListener;
import app.realname.listener.SetpsdTextWatcher;
import app.net.RetrofitClient;
import app.util.ProductDetailDialogSubscriber;
import app.util.TimeUtils;
import app.util.AppState;
import app.util.HttpHelper;

import app.helper.TextHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Its fields are public so that the separate listener, watcher, handler and receiver objects built
 * in onCreate can read and change them through the activity reference they are given.
 */
public class HuifuSetpsdFragment2 extends BaseActivity2 {
    public EditText smsCodeInput;
    public Button submitButton;
    public Button sendCodeButton;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    //短信
    public String smsCodePattern = "(?<!\\d)\\d{6}(?!\\d)";
    /**
     * The SMS receiver is kept in a field next to smsCodePattern. That pattern matches exactly six
     * digits with no digit on either side, so "code 123456." yields 123456, while "1234567" yields
     * no match.
     */
    public BroadcastReceiver smsReceiver;
    public IntentFilter smsFilter;
    public Handler handler;
    public String setType="SET";
    public String pendingText;
    public static final int initialFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_huifu_setpassword);
        ImmersionBar.with(this).statusBarColor(R.color.color_ffffffff).autoStatusBarDarkModeEnable(true,0.2f).init();

        // This overwrites the "SET" default and can be null. A null or any value other than
        // exactly "SET" takes the change-password branches below.
        setType=getIntent().getStringExtra("set_type");

        //头
        View header = findViewById(R.id.hxwlxx_bank_header);
        ((LinearLayout.LayoutParams) ((LinearLayout)header.findViewById(R.id.top_param)).getLayoutParams()).setMargins(0,AppState.statusBarHeight,0,0);

        LinearLayout headBack = (LinearLayout) header.findViewById(R.id.layout_top_back);
        headBack.setOnClickListener(new LayoutHideClickListener(this,headBack));
        TextView headTitle = (TextView) header.findViewById(R.id.top_title);
        TextView pictureText= (TextView) findViewById(R.id.hxwlxx_picture_text_1);
        passwordInput=findViewById(R.id.setpassword_input_text);
        if(setType!=null&&setType.equals("SET")) {
            headTitle.setText("设置支付密码");
        }else {
            headTitle.setText("修改支付密码");
        }

        View headRight = header.findViewById(R.id.layout_top_right);
        headRight.setVisibility(View.GONE);

        LinearLayout serviceIcon = (LinearLayout) findViewById(R.id.hxwlxx_bank_icon);
        serviceIcon.setVisibility(View.GONE);

        TextView pageTitle= (TextView) findViewById(R.id.hxwlxx_bank_title);
        if(setType!=null&&setType.equals("SET")) {
            pageTitle.setText("设置支付密码");
        }else {
            pageTitle.setText("修改支付密码");
            // In change mode the page title is hidden, and only the header title shows the text.
            pageTitle.setVisibility(View.GONE);
        }
        smsCodeInput=findViewById(R.id.hxwlc_smscode_input_text);
        submitButton=findViewById(R.id.hxwlc_password_success_bt);

        sendCodeButton=findViewById(R.id.hxwlc_smscode_get_bt);

        confirmPasswordInput=findViewById(R.id.chg_confirmpassword_input_text);

        TimeUtils.disableEditTextMenu(passwordInput);
        TimeUtils.disableEditTextMenu(confirmPasswordInput);

        TextView phoneView=(TextView) findViewById(R.id.hxwlc_getcode_tip);
        // Masking runs only for numbers longer than eight characters, so a null or short number
        // leaves the tip view as the layout has it. For an 11-character number, the last four
        // characters come from substring(7, 11).
        if(AppState.phone!=null&& AppState.phone.length()>8) {
            StringBuilder phoneBuilder = new StringBuilder();
            TextHelper.appendSubstring(AppState.phone, 0, 3, phoneBuilder, "****");
            phoneBuilder.append(AppState.phone.substring(AppState.phone.length() - 4, AppState.phone.length()));
            phoneBuilder.append("");
            phoneView.setText(phoneBuilder.toString());
        }


        smsCodeInput.addTextChangedListener(new HuifuPasswordWatcher(this));
        passwordInput.addTextChangedListener(new HuifuSetPasswordTextWatcher(this));
        confirmPasswordInput.addTextChangedListener(new SetpsdTextWatcher(this));
        sendCodeButton.setOnClickListener(clickListener);
        smsCodeInput.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);

        handler=new HuifuPasswordHandler(this);
        //注册短信
        smsFilter = new IntentFilter();
        // Integer.MAX_VALUE is the highest priority the filter can take for ordered SMS_RECEIVED
        // delivery. The receiver is registered in onCreate, so it listens for the whole life of
        // this activity.
        smsFilter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        smsFilter.setPriority(Integer.MAX_VALUE);
        smsReceiver=new HuifuSmsReceiver(this);
        registerReceiver(smsReceiver, smsFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This is a field initializer, so it is assigned when the activity is constructed, before
     * onCreate hands it to the three views.
     */
    public View.OnClickListener clickListener=new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.hxwlc_smscode_get_bt:
                {  //发送短信验证码
                    // Clearing the old code first means a code typed for an earlier request can't
                    // be submitted together with the new one.
                    smsCodeInput.setText("");
                    String phone= AppState.phone;

                    // The send button is handed to the subscriber, which works with it once the
                    // request finishes.
                    Button button=sendCodeButton;
                    showLoading();

                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("phone", phone);
                    maps.put("action", "changePwd");
                    // Every parameter is put into maps before buildRequestParams runs. The returned
                    // map, not maps, is what gets sent.
                    Map<String, String> map = HttpHelper.buildRequestParams(maps,HuifuSetpsdFragment2.this);

                    // The call runs on the io scheduler and delivers its result on the Android
                    // main thread, so the subscriber can touch views.
                    RetrofitClient.create("https://gateway.example").api
                            .sendSmsCode(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ProductDetailDialogSubscriber(HuifuSetpsdFragment2.this, HuifuSetpsdFragment2.this, button));
                    ToastUtils.hideSoftInput(smsCodeInput);
                }
                break;
                // The checks run in order and the first failure picks the toast. With code
                // "123456" and password "abc", the length check fails at 3 < 6, and the confirm
                // field is never looked at. Only a minimum of six characters is checked here.
                case R.id.hxwlc_password_success_bt:
                {
                    ToastUtils.hideSoftInput(submitButton);
                    String msg;
                    if(TextHelper.isEditTextEmpty(smsCodeInput)) {
                        msg = "请输入验证码";
                    }
                    else if(passwordInput.getText().toString().length() < 6){
                        msg="请输入6-20位数字或字母密码";
                    }
                    else if(confirmPasswordInput.getText().toString().length() < 6){
                        msg="请输入6-20位数字或字母密码";
                    }
                    else if(TextHelper.isEditTextEmpty(passwordInput)) {
                        msg = "请输入支付密码";
                    }
                    else if(TextHelper.isEditTextEmpty(confirmPasswordInput)) {
                        msg = "请确认支付密码";
                    }
                    else if(!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString()))
                    {
                        msg = "两次输入密码不一致";
                    }
                    else
                    {
                        // The same AppState.phone value used for the SMS request is sent as
                        // the phone here.
                        String phone= AppState.phone;
                        changePassword(phone);

                        // This break leaves the switch, so the toast below is skipped. msg is only
                        // read on the paths that assign it.
                        break;
                    }

                    ToastUtils.showToast(msg);
                }
                break;
            }
        }};




    //修改支付密码
    private void changePassword(String phone) {


        // The request reuses the action value "changePwd" from the SMS request. It adds the code,
        // the new password and the confirmation, so the server receives both copies of the
        // password.
        showLoading();
        HashMap<String,String> maps=new HashMap<String,String>();
        maps.put("phone", phone);
        maps.put("action", "changePwd");
        // 验证码
        TextHelper.putTextIntoMap(smsCodeInput, maps, "smsCode");
        // 设置的支付密码
        TextHelper.putTextIntoMap(passwordInput, maps, "passWord");
        // 确认支付密码
        String confirmPasswordText = confirmPasswordInput.getText().toString();
        maps.put("twicePassWord", confirmPasswordText);
        // The map returned by buildRequestParams is what gets sent. The activity is passed to
        // HuifuSetpsdStepSubscriber in three argument positions.
        Map<String, String> params=HttpHelper.buildRequestParams(maps,HuifuSetpsdFragment2.this);

        RetrofitClient.create("https://gateway.example").api
                .changePayPassword(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HuifuSetpsdStepSubscriber(HuifuSetpsdFragment2.this,HuifuSetpsdFragment2.this,HuifuSetpsdFragment2.this));

    }

}
