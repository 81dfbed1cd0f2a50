/*
 * Screen where the user confirms a funds-account verification code sent to the wallet phone: it
 * shows the number masked, requests a code by SMS and submits the typed code. One shared click
 * listener branches on view id, either requesting a code (getVerifyCode with AppState.walletPhone)
 * or checking one (verifyCode). Both calls run through Retrofit on an IO thread and deliver their
 * result on the main thread to a subscriber given this activity. An SMS receiver and a handler,
 * both given this activity, are created in onCreate, and the receiver is unregistered in
 * onDestroy. The phone, user type and status bar height are read from AppState rather than passed
 * in.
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

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.net.RetrofitClient;
import app.realname.listener.SuningzijingCloseListener;
import app.realname.listener.SuningzijingHandler;
import app.realname.listener.SuningzijingSubscriber;
import app.realname.listener.SuningzijingSubscriber2;
import app.realname.listener.SuningzijingTextWatcher;
import app.realname.listener.SmsCodeReceiver3;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.VerifyCodeTimer;
import app.helper.TextHelper;
import common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SuningzijingFragment extends BaseActivity2 {
    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant.
     */
    public static final int defaultFlag;

    public EditText codeInput;
    public Button verifyButton;
    public Button getCodeButton;
    public String source;
    public Handler smsHandler;
    public BroadcastReceiver smsReceiver;
    public IntentFilter smsFilter;
    public VerifyCodeTimer countdownButton;
    public String receivedSmsCode;
    // Six-digit verification code not surrounded by other digits
    public String codePattern = "(?<!\\d)\\d{6}(?!\\d)";


    /**
     * Shared by both buttons and the input field, with clicks told apart only by view id, so a
     * view whose id matches neither case, such as codeInput (crt_phone), does nothing here.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.crt_yzm:

                    // An empty field stops here with a toast asking for the code, before
                    // showLoading, so no loading state is opened for an empty submit.
                    if (TextHelper.isEditTextEmpty(codeInput)){
                        ToastUtils.showToast("请输入验证码");
                        return;
                    }
                    String code = codeInput.getText().toString();
                    // Nothing in this method hides the loading indicator again; that is left to
                    // the subscriber's path.
                    SuningzijingFragment.this.showLoading();
                    HashMap params = new HashMap();
                    params.put("code", code);
                    // The raw map goes through HttpHelper.buildRequestParams with this activity,
                    // and only the map it returns is sent.
                    Map<String, String> requestParams = HttpHelper.buildRequestParams(params, SuningzijingFragment.this);
                    // subscribeOn(io) keeps the network call off the UI thread, and
                    // observeOn(mainThread) lets the subscriber update views.
                    RetrofitClient.create("https://api.example").api
                            .verifyCode(requestParams)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new SuningzijingSubscriber2(SuningzijingFragment.this,SuningzijingFragment.this));

                    break;
                case R.id.get_yzm:
                    // Clearing the field first means a code typed for an earlier request is not
                    // submitted against the new one.
                    codeInput.setText("");
                    // Nothing here checks the number for null, unlike the masking in onCreate.
                    final String phone = AppState.walletPhone;
                    SuningzijingFragment.this.showLoading();
                    HashMap params2 = new HashMap();
                    params2.put("mobile", phone);
                    Map<String, String> requestParams2 = HttpHelper.buildRequestParams(params2, SuningzijingFragment.this);
                    RetrofitClient.create("https://api.example").api
                            .getVerifyCode(requestParams2)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new SuningzijingSubscriber(SuningzijingFragment.this,SuningzijingFragment.this));

                    // The keyboard is raised as soon as the request is queued, without waiting for
                    // its result.
                    ToastUtils.showSoftInput(codeInput);
                    break;
            }
        }

    };

    static {
        defaultFlag = 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_suningzijing_fragment);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        // getStringExtra gives null when the extra is absent, which is why source is null-checked
        // before equals below.
        source = getIntent().getStringExtra("come");
        View titleBar = findViewById(R.id.title_bar);
        LinearLayout fillBar = titleBar.findViewById(R.id.fill);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fillBar.getLayoutParams();
        // Changing the existing LayoutParams before the first layout pass is enough, and the
        // filler's top margin equals AppState.statusBarHeight so the title bar sits below the
        // status bar.
        lp.setMargins(0,AppState.statusBarHeight,0,0);
        LinearLayout back = titleBar.findViewById(R.id.left_menu);
        back.setOnClickListener(new SuningzijingCloseListener(this));
        TextView title = titleBar.findViewById(R.id.bar_title);
        // Calling equals on the literal keeps a null userType from throwing, and null or any value
        // other than PERSON shows the legal-person title.
        title.setText("PERSON"
                        .equals(AppState.userType) ? "个人资金账户" : "法人资金账户");
        View tvBarRightMenu = titleBar.findViewById(R.id.tv_right_menu);
        tvBarRightMenu.setVisibility(View.GONE);
        LinearLayout llRightMenu = findViewById(R.id.ll_right_menu);
        llRightMenu.setVisibility(View.GONE);

        codeInput = (EditText) findViewById(R.id.crt_phone);
        verifyButton = (Button) findViewById(R.id.crt_yzm);
        getCodeButton = findViewById(R.id.get_yzm);
        countdownButton = new VerifyCodeTimer(getCodeButton);
        // Only the real_zhijin_pass source starts the countdown on entry, and no code request is
        // sent from this screen when it does.
        if (source!=null&&source.equals("real_zhijin_pass")){
            countdownButton.start2();
        }
        TextView phone = findViewById(R.id.myphone);
        // Masking needs more than 8 characters, and shorter or null numbers leave the TextView
        // untouched. For an 11-digit number, substring(7, 11) appends the final four digits.
        if (AppState.walletPhone != null && AppState.walletPhone.length() > 8) {
            StringBuilder sb = new StringBuilder();
            TextHelper.appendSubstring(AppState.walletPhone, 0, 3, sb, "*****");
            sb.append(AppState.walletPhone.substring(AppState.walletPhone.length()-4,AppState.walletPhone.length()));
            sb.append("");
            phone.setText(sb.toString());
        }


        codeInput.addTextChangedListener(new SuningzijingTextWatcher(this));


        getCodeButton.setOnClickListener(clickListener);
        codeInput.setOnClickListener(clickListener);
        verifyButton.setOnClickListener(clickListener);

        smsHandler = new SuningzijingHandler(this);

        // Listen for incoming SMS to pick up the verification code
        smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE asks to receive the ordered SMS_RECEIVED broadcast ahead of
        // lower-priority receivers.
        smsFilter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new SmsCodeReceiver3(this);
        // Paired with unregisterReceiver in onDestroy, which would throw IllegalArgumentException
        // if this registration had not happened.
        registerReceiver(smsReceiver, smsFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }

}
