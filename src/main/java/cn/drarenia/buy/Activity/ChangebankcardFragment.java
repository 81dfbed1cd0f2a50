/*
 * Lets the user change the bank card bound to the account by entering a card number, the phone
 * number reserved with the bank and an SMS code. One shared click listener serves both buttons.
 * The send-code button checks the card and phone fields and posts an apply request. The confirm
 * button checks all three fields and posts a change request. Both requests go through
 * HttpHelper.postTokenRequest with a text tag and a callback object that receives this activity,
 * and codeCountdown holds the resend timer whose button onDestroy puts back to its idle look.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.view.CardEditText;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.ChangeBankCardCallback;
import app.listener.ChangeBankCardCloseListener;
import app.listener.SmsRequestCallback;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.ResendCodeTimer;
import app.helper.TextHelper;

import java.util.HashMap;

public class ChangebankcardFragment extends BaseActivity2{
    public View titleBar;
    public EditText phoneEdit;
    public EditText smsCodeEdit;
    public CardEditText cardNumberEdit;
    public Button sendCodeButton;
    public Button confirmButton;
    /**
     * Card number with every space removed, set again on each button press before it is sent; e.g.
     * "6222 0000 1111" becomes "622200001111".
     */
    public String bankAccount;
    /**
     * Wraps sendCodeButton and this activity; onDestroy cancels its timer and restores that
     * button.
     */
    public ResendCodeTimer codeCountdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changebankcard);

        ImmersionBar.with(this).statusBarColor(R.color.itemLabel)
                .keyboardEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        titleBar = findViewById(R.id.title_bar);
        ((LinearLayout.LayoutParams) ((LinearLayout) titleBar.findViewById(R.id.status_bar))
                .getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout leftButton = titleBar.findViewById(R.id.title_left);
        TextView headingText = titleBar.findViewById(R.id.title_heading);
        headingText.setText("银行卡");
        leftButton.setOnClickListener(new ChangeBankCardCloseListener(this));
        titleBar.findViewById(R.id.title_right).setVisibility(View.GONE);
        cardNumberEdit = findViewById(R.id.etBankCardNO);
        phoneEdit = findViewById(R.id.etPhone);
        smsCodeEdit = findViewById(R.id.etIdentifyCode);
        //获取屏幕参数
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        sendCodeButton =  findViewById(R.id.tvGetCode);
        sendCodeButton.setOnClickListener(clickListener);
        confirmButton = findViewById(R.id.btnChecked);
        confirmButton.setOnClickListener(clickListener);
        // Built after sendCodeButton is looked up, because the timer is given that button.
        codeCountdown = new ResendCodeTimer(sendCodeButton,this);
    }
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvGetCode:
                    // Any code typed earlier is cleared before a new one is requested.
                    smsCodeEdit.setText("");
                    // The check runs on the raw text, so a field holding only spaces passes here
                    // and leaves bankAccount empty after stripping.
                    if (!(cardNumberEdit.getText().toString().isEmpty())){
                        bankAccount = cardNumberEdit.getText().toString().replaceAll(" ", "");
                    }else{
                        ToastUtils.showToast("请输入完整银行卡号");
                        break;
                    }
                    if (!(TextHelper.isEditTextEmpty(phoneEdit))){
                        String phone = phoneEdit.getText().toString();
                        changeMobilePhoneRequest(phone, bankAccount);
                        // The keyboard is hidden only after a request is posted; when a check
                        // fails it stays up.
                        ToastUtils.hideKeyboard(phoneEdit);
                        break;
                    }else{
                        ToastUtils.showToast("请输入预留手机号");
                        break;
                    }

                case R.id.btnChecked:
                    // Same order as the send-code branch with the SMS code added: the first empty
                    // field shows its own toast and ends the press without a request.
                    if (!(cardNumberEdit.getText().toString().isEmpty())){
                        bankAccount = cardNumberEdit.getText().toString().replaceAll(" ", "");
                    }else{
                        ToastUtils.showToast("请输入完整银行卡号");
                        break;
                    }
                    if (!(TextHelper.isEditTextEmpty(phoneEdit))){
                    }else{
                        ToastUtils.showToast("请输入预留手机号");
                        break;
                    }
                    if (!(TextHelper.isEditTextEmpty(smsCodeEdit))){
                    }else{
                        ToastUtils.showToast("请输入短信验证码");
                        break;
                    }
                    // Phone and code are sent as typed, with no trimming, while the card number
                    // uses the stripped bankAccount.
                    postChangePhoneRequest(bankAccount, phoneEdit.getText().toString(), smsCodeEdit.getText().toString());
                    break;
            }
        }
    };
    /**
     * 获取验证码
     */
    private void changeMobilePhoneRequest(String phone, String bankAccount) {
        // The loading indicator is shown before the request, and this method does not dismiss it.
        showLoading();
        HashMap<String,String> params = new HashMap();
        params.put("mobilePhone", phone);
        params.put("bankAccount", bankAccount);
        params.put("tranType", "4");
        // Current time in milliseconds as text, so each request carries a different t value.
        params.put("t",System.currentTimeMillis()+"");
        String url= "https://api.shop.example/api/v3/rb/bankrb/bind/apply";
        // Sent with the "GETCODE" tag, and SmsRequestCallback, given this activity, handles the
        // reply.
        HttpHelper.postTokenRequest(params,this,this.getApplication(),url,"GETCODE",new SmsRequestCallback(this));

    }
    /**
     * 更改银行卡号
     */
    private void postChangePhoneRequest(String bankaccount,String mobilePhone,String authCode) {
        showLoading();
        // The card key here is lowercase bankaccount, while the apply request sends bankAccount.
        HashMap<String,String> params = TextHelper.createMapPair("bankaccount", bankaccount, "mobilePhone", mobilePhone);
        // AppState.userId is sent as userId.
        params.put("userId", AppState.userId);
        params.put("authCode", authCode);
        String url= "https://api.shop.example/api/v3/rb/bankrb/bind/change";
        // Sent with the "CHANGEMOBILECHECK" tag; ChangeBankCardCallback receives this activity for
        // the result.
        HttpHelper.postTokenRequest(params,this,this.getApplication(),url,"CHANGEMOBILECHECK",new ChangeBankCardCallback(this));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the wrapper and its timer may be null, so each is checked before the timer is
        // cancelled.
        if (codeCountdown != null && codeCountdown.timer != null){
            codeCountdown.timer.cancel();
            if(codeCountdown.button != null){
                // Returns the button to its idle state: enabled, default text color and border
                // background while the activity is still referenced, and the "获取验证码" label.
                codeCountdown.button.setEnabled(true);
                if(codeCountdown.activity != null){
                    codeCountdown.button.setTextColor(codeCountdown.activity.getColor(R.color.code_text_color));
                    codeCountdown.button.setBackground(codeCountdown.activity.getDrawable(R.drawable.login_btn_border));
                }

                codeCountdown.button .setText("获取验证码");
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(AppState.isEditing) {

        }
    }
}
