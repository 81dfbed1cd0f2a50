/*
 * Runs a login screen that signs a user in by phone and password or by phone and SMS code, and
 * also starts a WeChat authorization request. onCreate collects device details, wires the views
 * and restores the recent-phone list from the private file account.obj, which saveAccountHistory
 * rewrites with the newest number first. Taps on most views go through viewClickListener, which
 * checks the inputs and either shows the agreement dialog or calls the static loginBySms or
 * loginByPassword, both of which post through HttpHelper to a LoginCallback2. Password login
 * encrypts its JSON body with a public key taken from ValueHolder.value. The fields historyPhones,
 * currentPhone, smsLoginMode, agreedToTerms and historyShown are shared by the click handlers, the
 * history dropdown and the requests.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AccountInfoBean;
import cn.drarenia.buy.view.NewsListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.activity.list.MaskedPhoneAdapter;
import app.listener.AgreementClickListener;
import app.listener.LoginCallback2;
import app.listener.LoginCancelClickListener;
import app.listener.LoginClickListener;
import app.listener.LoginFinishListener;
import app.listener.LoginInputWatcher;
import app.listener.LoginPhoneWatcher;
import app.listener.LoginSmsCallback;
import app.listener.PasswordToggleListener;
import app.listener.PrivacyPolicyClickListener;
import app.listener.PrivacyPolicyClickListener2;
import app.listener.UserAgreementClickListener;
import app.util.AppState;
import app.util.Base64Codec;
import app.util.Md5Util;
import app.util.HttpHelper;
import app.util.RsaUtil;
import app.util.TimeUtil;
import app.util.TimeUtils;
import app.util.UserApi;
import app.util.ValueHolder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity listens for three things itself: taps on the history toggle (onClick), picks in the
 * account list (onItemClick) and popup dismissal (onDismiss). All other taps go to the separate
 * viewClickListener field.
 */
public class LoginActivity extends BaseActivity2 implements AdapterView.OnItemClickListener, View.OnClickListener, PopupWindow.OnDismissListener{
   public NewsListView accountListView;
   public EditText phoneInput;
   public EditText passwordInput;
   public EditText smsCodeInput;
   /**
    * Ordered newest first and held to at most three entries by saveAccountHistory. onCreate
    * replaces this whole list with the one read from account.obj.
    */
   public ArrayList<String> historyPhones = new ArrayList<String>();
   public Button loginButton;
   public String phoneNumber; // 用户输入的手机号
   public String deviceInfo;
   public TextView registerText;
   public LinearLayout forgetPasswordLayout;
   public String systemVersion;
   public String buildDisplay;
   public String deviceBrand;
   public LinearLayout clearPhoneLayout;
   public String pageSource;
   public String currentPhone;
   public ImageView agreeCheckImage;
   public String smsCode;
   public IWXAPI wxApi3;
   public boolean pendingFlag = false;
   public TextView switchToSmsText;
   public TextView switchToPasswordText;
   public LinearLayout smsLoginLayout;
   public LinearLayout passwordLoginLayout;
   public LinearLayout passwordBlockLayout;
   public AlertDialog agreementDialog;
   public String password;
   /**
    * Starts true, and agreeCheckImage is selected to match it in onCreate. The login tap branches
    * on this flag.
    */
   public boolean agreedToTerms = true;
   public LinearLayout historyPhoneLayout;
   public LinearLayout clearPasswordLayout;
   public LinearLayout clearSmsLayout;
   public View dropdownAnchorView;
   public static final int NO_VALUE = 0;
   public String phoneExtra;
   public LinearLayout agreementLayout;
   public Button wechatLoginButton;
   public Button otherLoginButton;
   public Animation showAnimation;
   public Animation hideAnimation;
   public LinearLayout dropdownToggleLayout;
   /**
    * Set once, on the first dropdown tap that finds history entries, so only one adapter is ever
    * attached to accountListView.
    */
   public boolean adapterReady;
   /**
    * False means password mode. The mode toggle flips it, and the login tap reads it to decide
    * which field is required and which request is sent.
    */
   public boolean smsLoginMode = false;
   public MaskedPhoneAdapter accountAdapter;
   public Button quickLoginButton;
   public Button getSmsCodeButton;
   public ScrollView scrollView;
   public View listMaskView;
   /**
    * Tracks whether the history list and its mask are visible. onClick, onItemClick and onDismiss
    * all update it.
    */
   public boolean historyShown;
   /**
    * Filled only by checkGestureLock, from the JSON stored in the acc_info preferences.
    */
   public List<AccountInfoBean> accountInfos;

   static {
      // 类加载时计算一次密钥的 MD5，结果不保留
      Md5Util.md5("YOUR_MD5_KEY");
   }

   /**
    * Builds the whole screen in one pass. It reads device details, reads the launch extras, sets
    * up the arrow animations and clickable agreement text, attaches the listeners, and restores
    * the saved phone history.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_login);
      ImmersionBar.with(this)
            .statusBarColor(R.color.color_ffffff)
            .keyboardEnable(true)
            .autoStatusBarDarkModeEnable(true, 0.2f)
            .init();
      // Created once here and reused on every login tap. The click handler rebuilds its content
      // each time it is shown.
      agreementDialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
      final String brand = Build.MODEL;
      systemVersion = Build.VERSION.RELEASE;
      buildDisplay = Build.DISPLAY;
      deviceBrand = Build.BRAND;
      // Joins brand, model, release and display build string. For example, brand "B", model "M",
      // release "13" and display "D" give "B M--13-D".
      deviceInfo = deviceBrand + " " + brand + "--" + systemVersion + "-" + buildDisplay;
      Intent intent = getIntent();
      // A phone number passed in by the caller takes precedence over the saved history when the
      // phone field is prefilled below.
      phoneExtra = intent.getStringExtra("phone");
      AppState.isSelectingArea = true;
      pageSource = intent.getStringExtra("page");
      LinearLayout.LayoutParams LL = (LinearLayout.LayoutParams) ((LinearLayout) findViewById(R.id.head)).getLayoutParams();
      // setMargins takes pixels, so AppState.statusBarHeight is applied as a top offset in pixels.
      LL.setMargins(0, AppState.statusBarHeight, 0, 0);
      LinearLayout loginCloseIcon = findViewById(R.id.lin_login_back);
      loginCloseIcon.setOnClickListener(new LoginFinishListener(this));
      showAnimation = AnimationUtils.loadAnimation(this, R.anim.arrow_rotate_180);
      LinearInterpolator lin = new LinearInterpolator();
      showAnimation.setInterpolator(lin);
      // fillAfter keeps the arrow at its final rotation once the animation ends, instead of
      // snapping back to the start.
      showAnimation.setFillAfter(true);
      hideAnimation = AnimationUtils.loadAnimation(this, R.anim.arrow_rotate_360);
      LinearInterpolator lin2 = new LinearInterpolator();
      hideAnimation.setInterpolator(lin2);
      hideAnimation.setFillAfter(true);
      dropdownToggleLayout = findViewById(R.id.dolin_history);
      scrollView = (ScrollView) findViewById(R.id.scrollview_layout);
      agreementLayout = findViewById(R.id.agreement_layout);
      smsCodeInput = (EditText) findViewById(R.id.edit_smscode_input);
      getSmsCodeButton = (Button) findViewById(R.id.BG_login_find_num_btn);
      // viewClickListener is an instance field initializer, so it is already assigned during
      // construction, before onCreate runs, even though it is declared lower in the class.
      getSmsCodeButton.setOnClickListener(viewClickListener);
      passwordBlockLayout = (LinearLayout) findViewById(R.id.password_blocked_layout);
      // This view uses the activity's own onClick, not viewClickListener, so the dropdown toggle
      // is handled in onClick below.
      dropdownToggleLayout.setOnClickListener(this);
      phoneInput = (EditText) findViewById(R.id.edit_phone_num_input);
      passwordInput = (EditText) findViewById(R.id.edit_phone_pwd_input);
      ImageView loginLogo = (ImageView) findViewById(R.id.switch_account);
      registerText = (TextView) findViewById(R.id.register);
      forgetPasswordLayout = findViewById(R.id.lin_forget_password);
      switchToSmsText = (TextView) findViewById(R.id.tv_text_msg_register);
      switchToSmsText.setOnClickListener(viewClickListener);
      loginButton = (Button) findViewById(R.id.BG_logLoin);
      wechatLoginButton = (Button) findViewById(R.id.BG_login_wechat_btn);
      otherLoginButton = (Button) findViewById(R.id.BTN_login_other);
      wechatLoginButton.setOnClickListener(viewClickListener);
      otherLoginButton.setOnClickListener(viewClickListener);
      accountListView = (NewsListView) findViewById(R.id.ls_login_accounts);
      listMaskView = findViewById(R.id.history_layout_mask);
      loginButton.setOnClickListener(viewClickListener);
      forgetPasswordLayout.setOnClickListener(viewClickListener);
      registerText.setOnClickListener(viewClickListener);
      LinearLayout getSms = (LinearLayout) findViewById(R.id.lin_GET_code);
      passwordLoginLayout = (LinearLayout) findViewById(R.id.rl_login_password);
      smsLoginLayout = (LinearLayout) findViewById(R.id.rl_login_smscode);
      clearPhoneLayout = (LinearLayout) findViewById(R.id.user_clear_ll);
      clearPasswordLayout = (LinearLayout) findViewById(R.id.user_clear_password_ll);
      historyPhoneLayout = (LinearLayout) findViewById(2131297205);
      clearSmsLayout = (LinearLayout) findViewById(R.id.user_clear_smscode_ll);
      historyPhoneLayout.setOnClickListener(this);
      clearSmsLayout.setOnClickListener(viewClickListener);
      clearPhoneLayout.setOnClickListener(viewClickListener);
      clearPasswordLayout.setOnClickListener(viewClickListener);
      dropdownAnchorView = findViewById(R.id.iv_qq_login_logo);
      dropdownAnchorView.findViewById(R.id.iv_logo_img);
      findViewById(R.id.iv_wechat_login_logo).findViewById(R.id.iv_logo_img);
      ArrayList<String> userPhoneList = new ArrayList<String>();
      ImageView loginCloseIcon2 = (ImageView) findViewById(R.id.ima_back);
      SharedPreferences mySharePreferences2 = getSharedPreferences("headimg", Context.MODE_PRIVATE);
      // Each watcher is given the activity, so it can react to edits made by the user and to the
      // setText calls made elsewhere in this class.
      phoneInput.addTextChangedListener(new LoginPhoneWatcher(this));
      passwordInput.addTextChangedListener(new LoginInputWatcher(this));
      LinearLayout smsRetrieveEntry = (LinearLayout) findViewById(R.id.lin_input_phone);
      quickLoginButton = (Button) findViewById(R.id.BTN_gestures_login);
      quickLoginButton.setOnClickListener(new PasswordToggleListener(this));
      switchToPasswordText = (TextView) findViewById(R.id.tv_switch_account);
      TextView privacyText = (TextView) findViewById(R.id.tv_unable_login_agent_protocol);
      String privacyStr = "登录即同意《用户协议》和《隐私政策》，未注册的用户手机号短信验证后自动登录";
      SpannableStringBuilder spnSb = new SpannableStringBuilder(privacyStr);
      // Span offsets are character indexes into privacyStr. 《 is at index 5 and 》 at 10, so 5..11
      // covers 《用户协议》. The second pair spans 12..17, so 12..18 covers 《隐私政策》. Any change to the
      // wording moves these ranges.
      spnSb.setSpan(new PrivacyPolicyClickListener(this, this, R.color.color_333333), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spnSb.setSpan(new AgreementClickListener(this, this, R.color.color_333333), 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // A transparent highlight stops a tapped link from leaving a colored background behind.
      privacyText.setHighlightColor(getColor(R.color.color_transparent));
      privacyText.setText(spnSb);
      // LinkMovementMethod routes touches in the text to the clickable spans. Without it the two
      // spans would not react to taps.
      privacyText.setMovementMethod(LinkMovementMethod.getInstance());
      LinearLayout agreeLayout = (LinearLayout) findViewById(R.id.lin_agree_agreement);
      agreeCheckImage = (ImageView) findViewById(2131296444);
      agreeCheckImage.setSelected(agreedToTerms);
      agreeLayout.setOnClickListener(viewClickListener);
      // The inner try catches read and cast failures, including a missing account.obj. The outer
      // try only catches an IOException thrown by close in the finally block.
      ObjectInputStream rin = null;
      try {
         try {
            FileInputStream fis = openFileInput("account.obj");
            if (null != fis) {
               rin = new ObjectInputStream(fis);
               // The stored object is cast straight to ArrayList<String>. A file holding any other
               // type throws here and is caught below, leaving the default empty list.
               historyPhones = (ArrayList<String>) rin.readObject();
            }
            // This prefill sits inside the same try as the file read. It runs only when reading
            // account.obj throws nothing, and that includes the phoneExtra case.
            if (null != phoneExtra) {
               currentPhone = phoneExtra;
               phoneInput.setText(currentPhone);
            } else if (historyPhones.size() > 0) {
               // Index 0 is the number saved most recently, because saveAccountHistory inserts at
               // the front.
               currentPhone = historyPhones.get(0);
               phoneInput.setText(currentPhone);
            }
         } catch (Exception ex) {
            ex.printStackTrace();
         } finally {
            if (null != rin) {
               rin.close();
            }
         }
      } catch (IOException ioe) {
         ioe.printStackTrace();
      }
   }

   /** Lets the login button be used again after a login answer. */
   public void resetLoginState() {
      loginButton.setEnabled(true);
   }

   @Override
   public void onPause() {
      super.onPause();
      ToastUtils.hideKeyboard(loginButton);
   }

   @Override
   public void onResume() {
      super.onResume();
      ToastUtils.hideKeyboard(loginButton);
      // The login tap calls the same UserApi.requestAccessToken when ValueHolder.value is too
      // short to use.
      UserApi.requestAccessToken(this);
   }

   // 登录密码
   public static void loginByPassword(final LoginActivity activity, final String value) {
      HashMap<String, String> paramMap = new HashMap<>();
      HashMap<String, String> jsonmap = new HashMap<>();
      // currentPhone is stored on the activity as well, so it matches the number handed to
      // LoginCallback2 and any later saveAccountHistory call.
      activity.currentPhone = activity.phoneInput.getText().toString().trim();
      jsonmap.put("password", activity.passwordInput.getText().toString().trim());
      jsonmap.put("mobile", activity.currentPhone);
      // Produces a JSON object with the keys "password" and "mobile". HashMap does not fix the
      // order of the keys.
      String params = new Gson().toJson(jsonmap);
      Log.i("LoginTrace", "onNext  value=" + value);
      String encodedResult = null;
      try {
         byte[] keyBytes = Base64Codec.decode(value);
         // The JSON is encrypted as raw bytes in the platform default charset, which is UTF-8 on
         // Android, and the ciphertext is Base64-encoded for the "params" field.
         byte[] encodedBytes = RsaUtil.encryptWithKey(params.getBytes(), RsaUtil.parsePublicKey(keyBytes));
         encodedResult = Base64Codec.encode(encodedBytes);
         paramMap.put("params", encodedResult);
         Log.i("LoginTrace", "onNext  params encrypted");
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
      } catch (InvalidKeySpecException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }
      // The request is tagged "loginByPass" and is answered by LoginCallback2, which is given the
      // activity and the trimmed phone.
      HttpHelper.postTokenRequest(paramMap, activity,
            activity.getApplication(), "https://auth.example/api/v1/user/loginByPass",
            "loginByPass", new LoginCallback2(activity,activity.currentPhone));
   }

   // 手机号+短信验证码登录
   public static void loginBySms(LoginActivity activity) {
      activity.currentPhone = activity.phoneInput.getText().toString().trim();
      HashMap<String, String> paramMap = new HashMap<>();
      paramMap.put("mobile", activity.currentPhone);
      paramMap.put("smsCode", activity.smsCodeInput.getText().toString().trim());
      activity.getApplication();
      HttpHelper.postMapRequest(paramMap, activity,
            "https://auth.example/api/v1/user/loginBySmsCode",
            "GETCODE", new LoginCallback2(activity,activity.currentPhone));
   }

   /**
    * One listener serves many views and dispatches on the view id. Nothing runs after the switch,
    * so return and break end a case the same way.
    */
   public final View.OnClickListener viewClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         switch (v.getId()) {
         case R.id.lin_forget_password:
            Intent intent2 = new Intent(LoginActivity.this, ForgetActivity.class);
            startActivity(intent2);
            return;
         case R.id.register: // 注册
            Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
            startActivity(intent);
            return;
         case R.id.BG_login_wechat_btn: {
            // A new API object is created and a new broadcast receiver registered on every tap of
            // this button.
            wxApi3 = WXAPIFactory.createWXAPI(BaseActivity2.context, "YOUR_WECHAT_APP_ID", true);
            registerReceiver(new BroadcastReceiver() {
               @Override
               public void onReceive(Context arg0, Intent arg1) {
                  // When the WeChat refresh broadcast arrives, the app id is registered again on
                  // the API object created for this tap.
                  wxApi3.registerApp("YOUR_WECHAT_APP_ID");
               }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks WeChat to authorize access to the user's profile.
            // This listener sends the request and does not handle the reply.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            wxApi3.sendReq(req);
         }
         return;
         case R.id.user_clear_smscode_ll: // 清除验证码
            // Clearing a field with setText("") also fires any text watcher attached to it, such
            // as the phone and password watchers added in onCreate.
            smsCodeInput.setText("");
            break;
         case R.id.user_clear_ll: // 清除手机
            phoneInput.setText("");
            break;
         case R.id.user_clear_password_ll: // 清除密码
            passwordInput.setText("");
            break;
         case R.id.lin_agree_agreement: // 同意协议
            // Flips the agreement flag and keeps the checkbox selection in step with it.
            agreedToTerms = !agreedToTerms;
            agreeCheckImage.setSelected(agreedToTerms);
            if (agreedToTerms == true) {
               ToastUtils.showToast("请阅读并同意用户条款");
            } else {
               return;
            }
            break;
         // Checks run in a fixed order. An empty phone stops first in either mode. Then only the
         // field for the current mode is required, so an empty password does not block an SMS
         // login.
         case R.id.BG_logLoin: // 登录
            phoneNumber = phoneInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
               ToastUtils.showToast("请输入手机号");
               return;
            }
            smsCode = smsCodeInput.getText().toString().trim();
            if (smsLoginMode) {
               if (TextUtils.isEmpty(smsCode)) {
                  ToastUtils.showToast("请输入短信验证码");
                  return;
               }
            } else {
               if (TextUtils.isEmpty(password)) {
                  ToastUtils.showToast("请输入登录密码");
                  return;
               }
            }
            ToastUtils.hideKeyboard(loginButton);
            if (agreedToTerms == true) {
               // The dialog is shown only while the activity is not finishing, because a dialog
               // cannot be attached to a window that is going away.
               if (isFinishing() == false) {
                  agreementDialog.show();
               }
               agreementDialog.setCancelable(true);
               Window setWindow = agreementDialog.getWindow();
               // Content is set after show() so that the window exists. The findViewById calls
               // below read from this layout, so this line must come before them.
               setWindow.setContentView(R.layout.agreement_book);
               setWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
               setWindow.setGravity(Gravity.CENTER_VERTICAL);
               Button agreeBtn = (Button) setWindow.findViewById(R.id.bt_register);
               agreeBtn.setText("同意并继续");
               TextView agreementText = (TextView) setWindow.findViewById(R.id.tv_agent_protocol);
               // The title view's id comes from the R class of the com.moor.imkf library, not from
               // this app's R.
               TextView dialogTitle = (TextView) setWindow.findViewById(com.moor.imkf.R.id.title);
               dialogTitle.setText("温馨提示");

               LinearLayout mLinearLayout = (LinearLayout) setWindow.findViewById(R.id.lin_bt_register);
               // INVISIBLE hides this row but keeps its space in the dialog layout, unlike GONE.
               mLinearLayout.setVisibility(View.INVISIBLE);

               // 《 is at index 6 and 》 at 11, so 6..12 covers 《用户协议》. The second pair spans
               // 13..18, so 13..19 covers 《隐私政策》. Editing the sentence means these ranges must be
               // recounted.
               SpannableStringBuilder spnSb = new SpannableStringBuilder("请阅读并同意《用户协议》和《隐私政策》");
               spnSb.setSpan(new PrivacyPolicyClickListener2(LoginActivity.this, LoginActivity.this,
                     R.color.color_333333), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               spnSb.setSpan(new UserAgreementClickListener(LoginActivity.this, LoginActivity.this,
                     R.color.color_333333), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               agreementText.setHighlightColor(getColor(R.color.color_transparent));
               agreementText.setText(spnSb);
               agreementText.setMovementMethod(LinkMovementMethod.getInstance());
               // The login continues only through LoginClickListener on the agree button. The
               // cancel button is handled by LoginCancelClickListener.
               agreeBtn.setOnClickListener(new LoginClickListener(LoginActivity.this));
               Button cancelLogin = (Button) setWindow.findViewById(R.id.login_cancel);
               cancelLogin.setText("放弃登录");
               cancelLogin.setOnClickListener(new LoginCancelClickListener(LoginActivity.this));
            } else {
               if (agreedToTerms == true) {
                   // 显示动画
                  ToastUtils.showToast("请阅读并同意用户条款");

                  Animation shake = AnimationUtils.loadAnimation(LoginActivity.this,R.anim.shake);
                  agreementLayout.startAnimation(shake);
                  return;
               }
               // With the agreement flag off, no dialog is shown and the request goes out
               // directly: an SMS login in SMS mode, otherwise a password login.
               if (smsLoginMode) {
                  loginBySms(LoginActivity.this);
                  return;
               }
               // ValueHolder.value is what loginByPassword decodes as the key. A length
               // of 0 or 1 skips the login, and UserApi.requestAccessToken is called instead.
               if (ValueHolder.value.length() > 1) {
                  // The loading view is shown before the request is posted. loginBySms is called
                  // without this step.
                  showLoading();
                  loginByPassword(LoginActivity.this, ValueHolder.value);
                  return;
               } else {
                  UserApi.requestAccessToken(LoginActivity.this);
                  return;
               }
            }
            break;
         case R.id.BG_login_find_num_btn: // 获取验证码
            // Stores the trimmed phone before checking it, so currentPhone is updated even when
            // the empty-phone toast stops the request.
            currentPhone = phoneInput.getText().toString().trim();
            String phone1 = currentPhone;
            if (TextUtils.isEmpty(phone1)) {
               ToastUtils.showToast("手机号不能为空！");
               return;
            }
            // Any old code is cleared before a new one is requested, so a stale code cannot be
            // submitted with the new request.
            smsCodeInput.setText("");
            showLoading();
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("mobile", phone1);
            paramMap.put("action", "smslogin");
            LoginActivity.this.getApplication();
            // Asks for a code with action "smslogin", tagged "m1". LoginSmsCallback receives the
            // reply.
            HttpHelper.postMapRequest(paramMap, LoginActivity.this,
                        "https://auth.example/api/v1/user/sendSmsCode",
                  "m1", new LoginSmsCallback(LoginActivity.this));
            break;
         case R.id.tv_text_msg_register: // 切换登录模式
            // Swaps which input block is visible and swaps the two labels. The password-only block
            // is hidden in SMS mode.
            smsLoginMode = !smsLoginMode;
            if (smsLoginMode) {
               passwordLoginLayout.setVisibility(View.GONE);
               smsLoginLayout.setVisibility(View.VISIBLE);
               switchToSmsText.setText("账号密码登录");
               switchToPasswordText.setText("短信验证登录");
               passwordBlockLayout.setVisibility(View.GONE);
               if ((historyPhones.size() > 0)
                     && (TextUtils.isEmpty(phoneInput.getText().toString().trim()))) {
                  // Takes the last element of historyPhones, unlike onCreate, which uses index 0.
                  // For example, with history [A, B, C] and an empty phone field, C is filled in.
                  currentPhone = historyPhones.get(historyPhones.size() - 1);
                  phoneInput.setText(currentPhone);
               }
            } else {
               switchToPasswordText.setText("账号密码登录");
               switchToSmsText.setText("短信验证登录");
               passwordBlockLayout.setVisibility(View.VISIBLE);
               smsLoginLayout.setVisibility(View.GONE);
               passwordLoginLayout.setVisibility(View.VISIBLE);
            }
            // In SMS mode the block above has already filled the field, so this check only changes
            // anything when switching back to password mode.
            if ((historyPhones.size() > 0)
                  && (TextUtils.isEmpty(phoneInput.getText().toString().trim()))) {
               currentPhone = historyPhones.get(historyPhones.size() - 1);
               phoneInput.setText(currentPhone);
            }
            return;
         default:
            break;
         }
      }
   };

   // 返回键关闭登录页
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Handles only the down event of the back key and returns true to consume it. Every other
      // key goes to the default handling.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
          // The | operator evaluates both sides, but each side checks for null first, so a null
          // pageSource just skips the launch of MainTabActivity2.
          if ((null != pageSource && pageSource.equals("off")) | (null != pageSource && pageSource.equals("main"))) {
              Intent intent = new Intent(LoginActivity.this, MainTabActivity2.class);
              Bundle bundle = new Bundle();
              bundle.putInt("id", 7);
              intent.putExtras(bundle);
              // The main screen receives the int extra "id" = 7 and a "login" extra from
              // AppState.defaultUserRole before this screen finishes.
              intent.putExtra("login", AppState.defaultUserRole);
              startActivity(intent);
          }
         finish();
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   /**
    * Only the dolin_history id is handled here. Taps from any other view that uses this listener
    * do nothing.
    */
   @Override
   public void onClick(View v) {
      switch (v.getId()) {
      case R.id.dolin_history:
         if (historyPhones != null && historyPhones.size() > 0) {
            // The adapter is built lazily around historyPhones itself, and only once there is at
            // least one entry.
            if (!adapterReady) {
               adapterReady = true;
               accountAdapter = new MaskedPhoneAdapter(historyPhones, this);
               accountListView.setAdapter(accountAdapter);
               accountListView.setOnItemClickListener(this);
            }
         }
         // The list toggles even when the history is empty. Closing it also scrolls the page back
         // to the top.
         if (accountListView != null) {
            if (!historyShown) {
               accountListView.setVisibility(View.VISIBLE);
               listMaskView.setVisibility(View.VISIBLE);
               historyShown = true;
            } else {
               scrollView.smoothScrollTo(0, 0);
               accountListView.setVisibility(View.GONE);
               listMaskView.setVisibility(View.GONE);
               historyShown = false;
            }
         }
         break;
      }
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // position indexes historyPhones directly, so the adapter's rows must keep the same order as
      // this list.
      currentPhone = historyPhones.get(position);
      phoneInput.setText(currentPhone);
      accountListView.setVisibility(View.GONE);
      listMaskView.setVisibility(View.GONE);
      historyShown = false;
      scrollView.smoothScrollTo(0, 0);
      // Redraws the rows after the pick, although the list itself has just been hidden.
      accountAdapter.notifyDataSetChanged();
   }

   @Override
   public void onDismiss() {
      // Keeps the flag consistent when a popup closes, so the next toggle tap opens the list
      // again.
      historyShown = false;
   }

   /**
    * Sends the current time, formatted in GMT+8 and parsed back to seconds, together with a
    * normalized date. Only a response with code "1" and non-null data updates
    * AppState.timeDiff from "time_diff". Errors are ignored, so the previous value stays.
    */
   public void requestTimeDiff() {
      HashMap paramMap = new HashMap<>();
      String beijing1 = TimeUtil.currentDateTime();
      // Current epoch seconds, as a decimal string, are formatted in GMT+8 and then parsed back to
      // seconds for the "time" field.
      paramMap.put("time", TimeUtils.parseDateTimeToSeconds(TimeUtils.formatDateTimeGmt8("" + (System.currentTimeMillis() / 1000))));
      paramMap.put("timezone", TimeUtil.normalizeDate(beijing1));
      getApplication();
      HttpHelper.postJsonRequest(paramMap, this,
            "https://api.example/api/v1/homepage/lockInTime", "TIMEDIFF", new HttpHelper.ResponseCallback() {
               @Override
               public void onSuccess(JsonObject jsonResponse) throws IOException {
                  Log.i("itest", "" + jsonResponse);
                  if (null != jsonResponse) {
                     if (jsonResponse.get("code").getAsString().equals("1")) {
                        final JsonElement jetime = jsonResponse.get("data");
                        if (!jetime.isJsonNull()) {
                           // time_diff is read from the top-level response object, not from inside
                           // "data". "data" is only checked for being non-null.
                           AppState.timeDiff = UserApi.getJsonInt(jsonResponse, "time_diff");
                        }
                     }
                  }
               }

               @Override
               public void onError(IOException e) {
               }
            });
   }

   /**
    * Looks up the stored account whose phone equals userPhone. A gesture lock counts as set when
    * that account's lockpwd is non-null. The result is written to the Gestlock preferences and
    * returned. With no stored list, an empty list or no match, it returns false and writes
    * nothing.
    */
   public boolean checkGestureLock(String userPhone) {
      boolean gesturePresent = false;
      SharedPreferences sp = getSharedPreferences("acc_info", Context.MODE_PRIVATE);
      String accinfo = sp.getString("accinfo", null);
      Gson gson = new Gson();
      if (accinfo != null) {
         // Replaces accountInfos with the freshly parsed list each time, so the field reflects the
         // last call.
         accountInfos = gson.fromJson(accinfo, new TypeToken<List<AccountInfoBean>>() {
         }.getType());
         if (accountInfos.size() > 0) {
            String phone = userPhone;
            for (int i = 0; i < accountInfos.size(); i++) {
               // Stops at the first match, so with duplicate phones only the earliest entry
               // decides the result.
               if (accountInfos.get(i).getPhone().equals(phone)) {
                  SharedPreferences.Editor editor = null;
                  if (accountInfos.get(i).getLockpwd() != null) {
                     gesturePresent = true;
                     editor = getSharedPreferences("Gestlock", Context.MODE_PRIVATE).edit();
                  } else {
                     editor = getSharedPreferences("Gestlock", Context.MODE_PRIVATE).edit();
                  }
                  editor.putBoolean("gestlock", gesturePresent);
                  // commit writes synchronously, so readers of "gestlock" see the new value as
                  // soon as this method returns.
                  editor.commit();
                  return gesturePresent;
               }
            }
            return gesturePresent;
         }
      }
      return gesturePresent;
   }


   /**
    * Moves currentPhone to the front of the history, keeps at most three numbers, and overwrites
    * account.obj with the list. An empty or null currentPhone changes nothing.
    */
   public final void saveAccountHistory() {
      String phone = currentPhone;
      if (!TextUtils.isEmpty(phone)) {
         // The argument is a String, so List.remove(Object) is chosen rather than remove(int).
         // That removes the first equal entry, and since saving keeps the list free of duplicates
         // there is at most one.
         historyPhones.remove(phone);
         historyPhones.add(0, phone);
         // Worked case: [A, B, C] saving D gives [D, A, B, C], and index 3 is dropped to leave [D,
         // A, B]. Saving B from [A, B, C] gives [B, A, C] with no trimming.
         if (historyPhones.size() > 3) {
            historyPhones.remove(3);
         }
         ObjectOutputStream oout = null;
         try {
            try {
               // MODE_PRIVATE replaces the file's contents, so the stored list always matches the
               // in-memory one after a successful write.
               FileOutputStream fos = openFileOutput("account.obj", MODE_PRIVATE);
               if (null != fos) {
                  oout = new ObjectOutputStream(fos);
                  oout.writeObject(historyPhones);
               }
            } catch (Exception ex) {
               // 写入失败时不做处理
            } finally {
               if (null != oout) {
                  oout.close();
               }
            }
         } catch (IOException ioe) {
            ioe.printStackTrace();
         }
      }
   }
}
