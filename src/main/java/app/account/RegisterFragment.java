/*
 * Registration screen that builds its form in onCreateView and then sends every click from the
 * back button, the row layouts, the agreement row, the SMS button and the register button through
 * one onClick switch. Phone and referrer input is checked locally first, so a request is only sent
 * once those checks pass. The SMS-code request and the registration request go through
 * HttpHelper.postJsonRequest, each with a callback object that is handed this fragment.
 * onCreateView must run before onClick or onDestroy, because it sets activity, the views and
 * smsReceiver that those methods use.
 */
package app.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.VerifyCodeTimer;
import common.util.ToastUtils;

import cn.drarenia.buy.Activity.RegistActivity;
import cn.drarenia.buy.R;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag taken from the class's simple name.
     */
    public static final String TAG = RegisterFragment.class.getSimpleName();

    /**
     * Host activity cast in onCreateView; it is used for loading indicators, requests, finishing
     * and receiver registration.
     */
    public RegistActivity activity;
    /**
     * Set in onAttach; the host must implement OnNewFragmentListener or attaching fails.
     */
    public OnNewFragmentListener listener;
    public EditText referrerInput;
    public EditText phoneInput = null;
    public EditText smsCodeInput;
    public Button sendSmsButton;
    public Button serviceButton;
    public Button registerButton;
    public RadioButton firstRadio;
    public RadioButton secondRadio;
    public Drawable firstIcon;
    public Drawable secondIcon;
    public EditText passwordInput;
    public LinearLayout smsCodeLayout;
    public LinearLayout phoneLayout;
    public LinearLayout passwordLayout;
    public LinearLayout referrerLayout;
    public VerifyCodeTimer countDownHelper;
    public TextView agreementText;
    public ImageView agreementCheckBox;
    public Handler handler;
    public BroadcastReceiver smsReceiver;
    public IntentFilter smsFilter;
    /**
     * Matches a run of exactly six digits with no digit directly before or after it: in "code
     * 123456." it matches 123456, but nothing in "1234567" matches.
     */
    public String smsCodePattern = "(?<!\\d)\\d{6}(?!\\d)";
    public String receivedSmsCode;
    /**
     * When true, the register button also demands a referrer number; when false, an empty referrer
     * is allowed.
     */
    public boolean referrerRequired = false;
    public boolean busy = false;
    /**
     * True until the user taps the agreement row; each tap flips it, and registering is refused
     * while it is true.
     */
    public boolean notAgreed = true;
    /**
     * Sent as hasOpenYbPayUserServiceAgreement with the registration request; kept as "1" while
     * agreed and "0" otherwise.
     */
    public String agreementFlag = "0";

    @Override
    public void onClick(final View v) {
        // Tapping one of the four row layouts clears the EditText inside that row instead of
        // focusing it.
        switch (v.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
            case R.id.register_mobile_layout:
                phoneInput.setText("");
                break;
            case R.id.register_mobile_layout_2:
                referrerInput.setText("");
                break;
            case R.id.register_verification_layout:
                smsCodeInput.setText("");
                break;
            case R.id.register_password_layout:
                passwordInput.setText("");
                break;
            case R.id.provider_agreement_layout_2:
                // The checkbox's selected state mirrors notAgreed itself, so it changes in step
                // with each toggle.
                notAgreed = !notAgreed;
                agreementCheckBox.setSelected(notAgreed);
                if(notAgreed){
                    ToastUtils.showToast("请阅读并同意用户条款");
                    agreementFlag = "0";
                }else {
                    agreementFlag = "1";
                }
                break;
            case R.id.button_reset_verifycode:
                String mobileInput = TextHelper.getTrimmedText(phoneInput);
                String recommender = TextHelper.getTrimmedText(referrerInput);
                // The old code is cleared before validation, so a new request never leaves a stale
                // code in the field, even if validation fails.
                smsCodeInput.setText("");
                //验证电话号码
                if (TextUtils.isEmpty(mobileInput)) {
                    ToastUtils.showToast("请输入正确手机号码");
                    return;
                } else if (TextUtils.isDigitsOnly(mobileInput)) {
                    if (mobileInput.length() != 11 || mobileInput.charAt(0) != '1') {
                        ToastUtils.showToast("请输入正确的" + "11位手机号码");
                        return;
                    }
                } else {
                    ToastUtils.showToast("请输入正确手机号码");
                    return;
                }
                //验证电话号码

                //验证推荐人
                if (!TextUtils.isEmpty(recommender)) {
                    if (TextUtils.isDigitsOnly(recommender)) {
                        if (recommender.length() != 11 || recommender.charAt(0) != '1') {
                            ToastUtils.showToast("请输入正确推荐人号码");
                            return;
                        }
                    } else {
                        ToastUtils.showToast("请输入正确推荐人号码");
                        return;
                    }
                }

                //验证推荐人

                activity.showLoading();
                // The "t" entry carries the current time in milliseconds as a decimal string.
                Map<String, String> smsCodeParams = new HashMap<>();
                smsCodeParams.put("mobile", mobileInput);
                smsCodeParams.put("action", "register");
                smsCodeParams.put("t", TextHelper.newBuilderWith("").append(System.currentTimeMillis()).toString());
                HttpHelper.postJsonRequest(smsCodeParams, activity,
                                "https://unified-auth.market.example/api/v1/user/sendSmsCode",
                        "register",
                        new SmsNoticeCallback(this));
                break;
            case R.id.register_button:
                String mobile = TextHelper.getTrimmedText(phoneInput);
                // The checks run in a fixed order: phone, SMS code, password, referrer (only when
                // required), then agreement. The first one that fails shows its toast, and nothing
                // is sent.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast("请输入手机号");
                } else if (TextUtils.isDigitsOnly(mobile)) {
                    if (mobile.length() == 11 && mobile.charAt(0) == '1') {
                        if (TextHelper.isEditTextEmpty(smsCodeInput)) {
                            ToastUtils.showToast("请输入短信验证码");
                        } else if (TextHelper.isEditTextEmpty(passwordInput)) {
                            // Only emptiness is tested here; length and character rules are not
                            // checked on the client.
                            ToastUtils.showToast("请输入6-20位的数字/字母/字符密码");
                        } else if (referrerRequired && TextHelper.isEditTextEmpty(referrerInput)) {
                            ToastUtils.showToast("请输入推荐人手机号码");
                        } else if (notAgreed) {
                            ToastUtils.showToast("请阅读并同意用户条款");
                        } else {
                            // The keyboard is hidden and loading is shown before the request is
                            // sent.
                            ToastUtils.hideKeyboard(passwordInput);
                            String password = this.passwordInput.getText().toString();
                            String smsCode = this.smsCodeInput.getText().toString();
                            String referrer = referrerInput.getText().toString();
                            activity.showLoading();
                            try {
                                Map<String, String> registerParams = new HashMap<>();
                                registerParams.put("phone", mobile);
                                registerParams.put("password", password);
                                registerParams.put("smsCode", smsCode);
                                registerParams.put("hasOpenYbPayUserServiceAgreement", agreementFlag);
                                registerParams.put("recommender", referrer);
                                registerParams.put("t", "" + System.currentTimeMillis());
                                // The trimmed phone is passed to LoginCallback as well as being
                                // sent in the request.
                                HttpHelper.postJsonRequest(registerParams, activity, "https://unified-auth.market.example/api/v1/user/register", "user/register", new LoginCallback(this, mobile));
                            } catch (Exception ignored) {

                            }

                        }
                    } else {
                        ToastUtils.showToast("请输入正确的手机号");
                    }
                } else {
                    ToastUtils.showToast("请输入手机号");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        // Inflated with a null parent, so the fragment attaches the view to its container itself.
        final View view = inflater.inflate(R.layout.fragment_register, null);
        activity = (RegistActivity) getActivity();
        LinearLayout temp = view.findViewById(R.id.top_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) temp.getLayoutParams();
        // Pushes the top bar down by the status bar height stored in AppState, so the bar is not
        // drawn under the status bar.
        layoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        temp = view.findViewById(R.id.btn_back);
        temp.setOnClickListener(this);
        RadioGroup radioGroup = view.findViewById(R.id.register_auth_tab_group);
        firstRadio = view.findViewById(R.id.register_tab_button);
        firstRadio.setChecked(true);
        secondRadio = view.findViewById(R.id.login_tab_button);
        firstIcon = activity.getDrawable(R.drawable.register_icon);
        firstIcon.setBounds(0, 0, firstIcon.getMinimumWidth(), firstIcon.getMinimumHeight());
        secondIcon = activity.getDrawable(R.drawable.login_icon);
        // Both icons take the first icon's minimum size, so the two tabs show icons of equal size.
        secondIcon.setBounds(0, 0, firstIcon.getMinimumWidth(), firstIcon.getMinimumHeight());
        firstRadio.setCompoundDrawables(
                firstIcon,
                null,
                null,
                null);
        firstRadio.setCompoundDrawablePadding(10);
        secondRadio.setCompoundDrawables(
                secondIcon,
                null,
                null,
                null);
        secondRadio.setCompoundDrawablePadding(10);
        radioGroup
                .setOnCheckedChangeListener(new DrawableRadioListener(this));
        phoneInput = view.findViewById(R.id.register_mobile);
        smsCodeInput = view.findViewById(R.id.register_verification);
        passwordInput = view.findViewById(R.id.register_password);

        referrerInput = view.findViewById(R.id.register_mobile_number_2);
        sendSmsButton = view.findViewById(R.id.button_reset_verifycode);
        LinearLayout protocolView = view.findViewById(R.id.provider_agreement_layout_2);
        agreementCheckBox = view.findViewById(R.id.provider_agreement_checkbox);
        agreementCheckBox.setSelected(notAgreed);
        agreementText = view.findViewById(R.id.provider_agreement_text);
        // The spans cover the bracketed titles by character index: 7 to 13 is the first title, 14
        // to 20 the second, and 21 to 35 the third, running to the end of the 35-character text.
        SpannableStringBuilder agreementTextBuilder = new SpannableStringBuilder("我已阅读并同意《用户协议》和《隐私政策》和《易宝企业账户授权服务协议》");
        // the listeners receive the color resource id, not a resolved color
        agreementTextBuilder.setSpan(new PrivacyPolicyClickListener(this,activity,R.color.register_background), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTextBuilder.setSpan(new AgreementLinkListener(this,activity,R.color.register_background), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTextBuilder.setSpan(new RegisterAgreementClickListener(this,activity,R.color.register_background), 21, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops the tapped link from showing a coloured background.
        agreementText.setHighlightColor(activity.getColor(R.color.transparent));
        agreementText.setText(agreementTextBuilder);
        // LinkMovementMethod is needed so taps on the clickable spans reach their listeners.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolView.setOnClickListener(this);
        sendSmsButton.setOnClickListener(this);
        smsCodeLayout = view.findViewById(R.id.register_verification_layout);
        phoneLayout = view.findViewById(R.id.register_mobile_layout);
        passwordLayout = view.findViewById(R.id.register_password_layout);
        passwordLayout.setOnClickListener(this);
        referrerLayout = view.findViewById(R.id.register_mobile_layout_2);
        referrerLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        smsCodeLayout.setOnClickListener(this);
        registerButton = view.findViewById(R.id.register_button);
        registerButton.setOnClickListener(this);
        LinearLayout servideLayout = view.findViewById(R.id.next_layout);
        serviceButton = view.findViewById(R.id.service_button);
        // The service button's clicks go to a separate PasswordVisibilityToggle rather than to
        // this fragment's onClick.
        serviceButton.setOnClickListener(new PasswordVisibilityToggle(this));
        // A row is hidden when its field is missing from the layout.
        if (phoneInput == null)
            phoneLayout.setVisibility(View.GONE);
        if (smsCodeInput == null)
            smsCodeLayout.setVisibility(View.GONE);
        // Each input gets its own watcher, and each watcher is handed this fragment.
        passwordInput.addTextChangedListener(new SearchTextWatcher(this));
        smsCodeInput.addTextChangedListener(new InputVisibilityWatcher(this));
        referrerInput.addTextChangedListener(new SecondInputVisibilityWatcher(this));
        phoneInput.addTextChangedListener(new ClearTextWatcher(this));
        // The countdown helper drives the SMS button; onDestroy resets it.
        countDownHelper = new VerifyCodeTimer(sendSmsButton, activity);
        handler = new SmsCodeHandler(this);
        smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The highest priority lets this receiver be among the first to get incoming SMS
        // broadcasts.
        smsFilter.setPriority(Integer.MAX_VALUE);
        // Unregisters a receiver left from an earlier onCreateView, so only one stays registered
        // when the view is rebuilt.
        if (smsReceiver != null)
            activity.unregisterReceiver(smsReceiver);
        smsReceiver = new SmsReceiver(this);
        activity.registerReceiver(smsReceiver, smsFilter);

        Map<String, String> verifyHintParams = new HashMap<>();
        // Sent with an empty parameter map on every view creation; the reply goes to
        // ReferrerHintCallback.
        HttpHelper.postJsonRequest(verifyHintParams, activity, "https://unified-auth.market.example/api/v1/user/referral/switch", "referral/switch", new ReferrerHintCallback(this));
        return view;
    }

    @Override
    public void onAttach(final Activity activity) {
        // The cast comes before super.onAttach, so a host without the interface fails with a
        // message that names it.
        try {
            listener = (OnNewFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnNewFragemntListener");
        }
        super.onAttach(activity);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the registerReceiver call in onCreateView; both go through the same activity
        // field.
        activity.unregisterReceiver(smsReceiver);
        if (countDownHelper != null)
            countDownHelper.reset();
    }

    @Override
    public void onPause() {
        super.onPause();
        // firstRadio is only used here as a view for hiding the keyboard on pause and resume.
        ToastUtils.hideKeyboard(firstRadio);
    }

    @Override
    public void onResume() {
        super.onResume();

        ToastUtils.hideKeyboard(firstRadio);
    }

    /**
     * Marker interface with no methods; hosts only need to declare it.
     */
    public interface OnNewFragmentListener {

    }
}
