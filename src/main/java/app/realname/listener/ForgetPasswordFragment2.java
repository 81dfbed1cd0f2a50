/*
 * Fragment for the phone and SMS-code step of password recovery. Clicks on the send and next
 * buttons validate the phone number, show the host's loading indicator and post to the auth
 * service; the reply goes to SmsNoticeCallback or ForgetTitleCallback along with this fragment.
 * The two clear buttons empty their fields. onCreateView builds the view once and keeps it in
 * cachedView, wiring listeners, a countdown on the send button and an SMS broadcast receiver that
 * onDestroy unregisters. onAttach requires the host to implement FragmentListener.
 */
package app.realname.listener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import common.util.ToastUtils;
import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.VerifyCodeTimer;

import cn.drarenia.buy.Activity.ForgetActivity;
import cn.drarenia.buy.R;

import java.util.HashMap;

public class ForgetPasswordFragment2 extends Fragment implements View.OnClickListener {
    /**
     * Set only on the first onCreateView; onDestroy relies on it to unregister the receiver.
     */
    public ForgetActivity activity;
    public Button submitButton;
    public View cachedView;
    public LinearLayout agreementLayout;
    public EditText phoneInput = null;
    public EditText smsCodeInput;
    public FragmentListener listener;
    public Button sendCodeButton;
    public LinearLayout clearPhoneLayout;
    public LinearLayout clearCodeLayout;
    public VerifyCodeTimer countdown;
    public BroadcastReceiver smsReceiver;
    public IntentFilter smsFilter;
    public Handler handler;
    public String smsText;
    /**
     * Matches a run of exactly six digits with no digit on either side. For example, "code
     * 123456." yields 123456, while "1234567" has no match.
     */
    public String smsCodePattern = "(?<!\\d)\\d{6}(?!\\d)";

    public static final int initialValue = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendCodeBtn:
                String phone = TextHelper.getTrimmedText(phoneInput);
                // The code field is cleared on every send press, before validation, so even a
                // rejected number empties it.
                smsCodeInput.setText("");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                } else if (!TextUtils.isDigitsOnly(phone)) {
                    ToastUtils.showToast("请输入正确手机号");
                } else if (phone.length() != 11 || phone.charAt(0) != '1') {
                    ToastUtils.showToast("请输入正确手机号");
                } else {
                    activity.showLoading();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("mobile", phone);
                    params.put("action", "forgetpwd");
                    // t is the current time in milliseconds as a decimal string.
                    params.put("t", TextHelper.newBuilderWith("").append(System.currentTimeMillis()).toString());
                    activity.getApplication();
                    HttpHelper.postJsonRequest(params, activity, "https://unified-auth.appvendor.example/api/v1/user/sendSmsCode", "GETCODE", new SmsNoticeCallback(this));
                }
                break;
            case R.id.nextBtn:
                String phoneNum = TextHelper.getTrimmedText(phoneInput);
                String code = TextHelper.getTrimmedText(smsCodeInput);
                // The same phone checks as the send branch run first; only after they pass is an
                // empty code rejected.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showToast("请输入手机号");
                } else if (!TextUtils.isDigitsOnly(phoneNum)) {
                    ToastUtils.showToast("请输入正确手机号");
                } else if (phoneNum.length() != 11 || phoneNum.charAt(0) != '1') {
                    ToastUtils.showToast("请输入正确手机号");
                } else if (code.isEmpty()) {
                    ToastUtils.showToast("请输入验证码");
                } else {
                    activity.showLoading();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("mobile", phoneNum);
                    params.put("smsCode", code);
                    params.put("t", System.currentTimeMillis() + "");
                    activity.getApplication();
                    // ForgetTitleCallback receives the validated number, and the keyboard is
                    // hidden right after the request is posted.
                    HttpHelper.postJsonRequest(params, activity, "https://unified-auth.appvendor.example//api/v1/user/pass/forgetVerify", "GETCODE", new ForgetTitleCallback(this, phoneNum));
                    ToastUtils.hideSoftInput(smsCodeInput);
                }
                break;
            case R.id.clearPhoneNumBtn:
                phoneInput.setText("");
                break;
            case R.id.clearSmsCodeBtn:
                smsCodeInput.setText("");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is detached from its previous parent, because a view that
        // still has a parent cannot be added to the new container.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
        } else {
            cachedView = inflater.inflate(R.layout.fragment_forget_password_2, null);
            activity = (ForgetActivity) getActivity();
            // The top navigation bar gets a top margin equal to the status bar height, so it sits
            // below that bar.
            RelativeLayout.LayoutParams LParam = (RelativeLayout.LayoutParams) ((LinearLayout) cachedView.findViewById(R.id.topNavigateLayout)).getLayoutParams();
            LParam.setMargins(0, AppState.statusBarHeight, 0, 0);
            agreementLayout = (LinearLayout) cachedView.findViewById(R.id.agreementLayout);
            agreementLayout.setOnClickListener(new ExitDialogClickListener2(this));
            submitButton = (Button) cachedView.findViewById(R.id.nextBtn);
            sendCodeButton = (Button) cachedView.findViewById(R.id.sendCodeBtn);
            sendCodeButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            phoneInput = cachedView.findViewById(R.id.phoneNumInput);
            smsCodeInput = cachedView.findViewById(R.id.smsCodeInput);
            phoneInput.addTextChangedListener(new ClearButtonTextWatcher(this));
            smsCodeInput.addTextChangedListener(new HolderTextWatcher(this));
            clearPhoneLayout = (LinearLayout) cachedView.findViewById(R.id.clearPhoneNumBtn);
            clearCodeLayout = (LinearLayout) cachedView.findViewById(R.id.clearSmsCodeBtn);
            clearPhoneLayout.setOnClickListener(this);
            clearCodeLayout.setOnClickListener(this);
            // The countdown drives the send button; onDestroy resets it.
            countdown = new VerifyCodeTimer(sendCodeButton, activity);
            handler = new TextUpdateHandler(this);
            smsFilter = new IntentFilter();
            smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
            // The receiver listens for incoming-SMS broadcasts at the highest priority. It is
            // created and registered only once, which matches the single unregister in onDestroy.
            smsFilter.setPriority(Integer.MAX_VALUE);
            smsReceiver = new SmsCodeReceiver2(this);
            activity.registerReceiver(smsReceiver, smsFilter);
        }
        return cachedView;
    }

    @Override
    public void onAttach(Activity context) {
        try {
            // The host must implement FragmentListener. Otherwise a ClassCastException with an
            // explanatory message is thrown before super.onAttach runs.
            listener = (FragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnNewFragemntListener");
        }
        super.onAttach(context);
    }

    public interface FragmentListener {
        void onCodeSent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreateView, then resets the countdown if one
        // was created.
        activity.unregisterReceiver(smsReceiver);
        if (countdown != null) countdown.reset();
    }
}
