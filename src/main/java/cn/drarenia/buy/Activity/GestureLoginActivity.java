/*
 * Shows a gesture-pattern unlock screen for the account named by the "phone" extra, reading the
 * stored account list as JSON from the "acc_info" preferences. onCreate binds the views. Each
 * onResume re-reads the account data, the shown name, the avatar and the saved pattern, then
 * attaches the listener. The listener compares each drawn pattern with the stored bytes and calls
 * updateStatus, which updates the tip and also navigates according to the "base" extra. A static
 * retry counter shared by every instance locks the account out after five wrong patterns. An
 * account with no stored pattern is sent to login after three seconds.
 */
package cn.drarenia.buy.Activity;

import android.content.Context;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AccountInfoBean;
import cn.drarenia.buy.global.GlobalApplication;
import cn.drarenia.buy.lock.LockPatternView;
import cn.drarenia.buy.view.RoundImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import app.helper.TextHelper;
import app.listener.BackClickListener;
import app.listener.GestureForgotPasswordListener;
import app.listener.GestureLoginCallback;
import app.util.AppState;
import app.util.FileCache;
import app.util.HttpHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GestureLoginActivity extends BaseActivity2 {


    public LockPatternView patternView;
    public TextView tipView;
    public Button forgetButton;
    public TextView accountNameView;
    /**
     * Static, so the count survives across instances in the same process. The listener decrements
     * it before showing ERROR, and it is reset to 5 on a correct pattern or after lockout.
     */
    public static int retryCount = 5;
    /**
     * Starts at 0, so the first back press never falls inside the two-second window.
     */
    public long lastBackTime = 0;
    /**
     * Value of the "base" extra. It picks both the tip text set in onResume and where a correct
     * pattern leads in updateStatus.
     */
    public String fromPage;
    public String token;
    public RoundImageView headImage;
    public String headUrl;
    public String storeName;
    public AlertDialog forgotPasswordDialog;
    public String phone;
    /**
     * Index of the last matching account in onResume. It keeps its old value when a later resume
     * finds no match.
     */
    public int currentIndex;
    /**
     * Written by loadSavedPattern, separately from currentIndex.
     */
    public int accountIndex;
    /**
     * A null value means no pattern is stored, and then any drawn pattern goes to PASS instead of
     * being compared.
     */
    public byte[] savedPattern;
    /**
     * Starts as an empty list so the size check in onResume works when nothing is stored. It is
     * replaced by the parsed list in onResume and in clearLockPassword.
     */
    public ArrayList<AccountInfoBean> accounts=new ArrayList();

    /**
     * Each constant pairs a tip string resource with a colour resource. updateStatus applies
     * colorId for every status but reads strId only for PASS and CORRECT.
     */
    public enum Status {
        //默认的状态
        DEFAULT(R.string.gesture_default, R.color.normal),

        DEFAULT2(R.string.gesture_default2, R.color.normal),

        //密码输入错误
        ERROR(R.string.gesture_error, R.color.warning),

        PASS(R.string.gesture_pass, 2131099702),

        CORRECT(R.string.gesture_correct, R.color.normal);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    /**
     * Only loadSavedPattern fills this; it is kept apart from accounts.
     */
    public List<AccountInfoBean> accountList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_login_activity);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoNavigationBarDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();


        LinearLayout gesturelock_linear_sys =  findViewById(R.id.gesturelock_linear_sys);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gesturelock_linear_sys.getLayoutParams();
        // Sets the container's top margin to AppState.statusBarHeight, keeping its content out of
        // that strip of the screen.
        layoutParams.setMargins(0, AppState.statusBarHeight,0,0);

        LinearLayout back =  findViewById(R.id.back3);
        back.setOnClickListener(new BackClickListener(this));
        FileCache.get(GestureLoginActivity.this);



        patternView = (LockPatternView) findViewById(R.id.lpv_gesture);
        tipView = (TextView) findViewById(R.id.gesture_tip);

        forgetButton = (Button) findViewById(R.id.b_gesture_forget);

        headImage = (RoundImageView) findViewById(R.id.head);

        forgotPasswordDialog = new AlertDialog.Builder(GestureLoginActivity.this, R.style.mystyle1).create();


        forgetButton.setOnClickListener(new GestureForgotPasswordListener(this));
        accountNameView = (TextView)findViewById(R.id.username111);

    }

    @Override
    public void onResume() {
        super.onResume();
        // These values are read in onResume rather than onCreate, so each return to the foreground
        // picks up extras and stored account changes made elsewhere.
        phone = getIntent().getStringExtra("phone");
        AccountInfoBean accountinfo = new AccountInfoBean();


        Gson gson = new Gson();
        SharedPreferences sharedPreferences = getSharedPreferences("acc_info", Context.MODE_PRIVATE);

        String accinfo = sharedPreferences.getString("accinfo", null);

        // When nothing is stored, accounts keeps its previous contents, which is the empty list on
        // the first resume.
        if (accinfo != null) {
            Type type3 = new TypeToken<List<AccountInfoBean>>() {
            }.getType();
            accounts = gson.fromJson(accinfo, type3);

        }


        if(accounts.size()>0) {
            // If several entries share the id, the last one wins. storeName and headUrl keep
            // earlier values when nothing matches.
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).getReal_id().equals(phone)) {

                    currentIndex = i;
                    storeName = accounts.get(i).getStorename();
                    headUrl = accounts.get(currentIndex).getHead();
                    Log.i("itcast", accounts.get(currentIndex).getReal_id() + accounts.get(currentIndex).getHead());
                    Log.i("XING", currentIndex + "顶我");

                }
            }
        }



            fromPage = getIntent().getStringExtra("base");

        token=getIntent().getStringExtra("token");

        //设置名字
        if (storeName != null && !storeName.isEmpty() ) {
            accountNameView.setText(new StringBuilder().append(storeName).append("").toString());
        }else {

            // Masks the user name. "abcdef" becomes "a**f", "abc" becomes "a*c" and "ab" becomes
            // "a*".
            if(AppState.userName != null&&AppState.userName.length()>3) {

                accountNameView.setText(new StringBuilder().append(AppState.userName.substring(0, 1)).append("**").append(AppState.userName.substring(AppState.userName.length() - 1)).toString());

            }else if(AppState.userName!=null&&AppState.userName.length()==3){

                accountNameView.setText(new StringBuilder().append(AppState.userName.substring(0, 1)).append("*").append(AppState.userName.substring(AppState.userName.length() - 1)).toString());

            }else if(AppState.userName!=null&&AppState.userName.length()==2){

                accountNameView.setText(new StringBuilder().append(AppState.userName.substring(0, 1)).append("*").toString());
            }else {

                // Names shorter than two characters are shown unchanged.
                accountNameView.setText(new StringBuilder().append(AppState.userName).append("").toString());
            }

        }


        //设置头像
        if(headUrl==null||headUrl.isEmpty()){
            headImage.setImageResource(R.mipmap.user_default_head);
        }else{

            Activity activity = this;
            // The load is skipped when the activity is finishing. The placeholder and error images
            // are both the default head, so a failed load still shows it.
            if (!activity.isFinishing()) {

                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.user_default_head)
                        .error(R.mipmap.user_default_head)
                        .circleCrop()
                       ;
                Glide.with(headImage.getContext())
                        .load(headUrl)
                        .apply(options)
                        .into(headImage);


            }
        }





        // Every branch loads the same pattern. The chang3 and chang_pwd texts persist because the
        // DEFAULT status sets no text.
        if (fromPage != null && fromPage.equals("chang")) {
            savedPattern = loadSavedPattern(phone);

        } else if (fromPage!=null&&fromPage.equals("chang2")) {

            savedPattern = loadSavedPattern(phone);

        }else if (fromPage!=null&&fromPage.equals("chang3")){



            tipView.setText("输入原手势密码关闭手势");

            savedPattern= loadSavedPattern(phone);


        }else if(fromPage!=null&&fromPage.equals("chang_pwd")){

            tipView.setText("请输入原手势密码");

            savedPattern= loadSavedPattern(phone);

        }else if(fromPage!=null&&fromPage.equals("splash")){

            savedPattern= loadSavedPattern(phone);

        }else {

            savedPattern= loadSavedPattern(phone);

        }



        // Attached after savedPattern is loaded, so every comparison uses this account's pattern.
        patternView.setOnPatternListener(patternListener);

        Log.i("itcast",savedPattern+fromPage+"base");


        // DEFAULT2 replaces the tip text, while DEFAULT leaves any text set above.
        if (fromPage != null && fromPage.equals("chang2")) {
            updateStatus(Status.DEFAULT2);
        } else {
            updateStatus(Status.DEFAULT);
        }



    }


    /**
     * 更新状态
     *
     */
    public final void updateStatus(Status status) {

        // Besides the per-case work below, the last line of this method sets the tip colour for
        // every status.
        switch (status) {

            case DEFAULT:
                patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;

            case DEFAULT2:
                patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                //输入原手势密码
                tipView.setText("请绘制原手势密码");
                break;

            case ERROR:

                // Wrong attempts show counts 4, 3, 2 and 1. The fifth wrong attempt brings the
                // count to 0 and takes the lockout branch below.
                if(retryCount>0&&retryCount<5){
                tipView.setText(new StringBuilder().append("手势密码绘制错误,你还可以绘制").append(retryCount).append("次").toString());
                ObjectAnimator objectAnimator = createShakeAnimator(tipView);

                // The shake is set to play three times, but end() after 200 ms jumps it to its
                // final value, a translation of 0.
                objectAnimator.setRepeatCount(2);
                objectAnimator.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        objectAnimator.end();
                    }
                }, 200);
                } else if (retryCount<1) {

                    // At zero attempts, the stored pattern for this account is cleared, the
                    // gesture lock is turned off and the login screen opens. AppState.userId
                    // is used as the id when no phone was passed.
                    if(phone==null){

                        clearLockPassword(AppState.userId);

                    }else {

                        clearLockPassword(phone);
                    }




                    // Turns the gesture flag off and empties the stored logintype.
                    clearGestureLock(GestureLoginActivity.this);

                    Intent intent = new Intent(GestureLoginActivity.this, LoginActivity.class);
                    intent.putExtra("login", AppState.defaultUserRole);
                    intent.putExtra("page","main");
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                    // The reset is needed because the counter is static; otherwise the next
                    // instance would start at 0.
                    retryCount = 5;
                }
                // Runs for both branches: the pattern is drawn in ERROR mode and cleared after 600
                // ms, unless a new drawing starts first and onPatternStart cancels the clear.
                patternView.setPattern(LockPatternView.DisplayMode.ERROR);
                patternView.clearPatternDelayed(600);

                break;

            case PASS:

                // Reached only when no pattern is stored for this account.
                tipView.setText(status.strId);

                ObjectAnimator animator = createShakeAnimator(tipView);

                // A repeat count of -1 repeats forever, so the end() scheduled at 500 ms is what
                // stops it.
                animator.setRepeatCount(-1);

                animator.start();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animator.end();
                    }
                }, 500);

                // The tip stays visible for three seconds before the login screen replaces this
                // one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(GestureLoginActivity.this, LoginActivity.class);
                        intent.putExtra("login", AppState.defaultUserRole);
                        intent.putExtra("page","main");
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);


                    }
                }, 3000);

                break;
            case CORRECT:

                patternView.setPattern(LockPatternView.DisplayMode.NORMAL);

                tipView.setText(status.strId);

                retryCount=5;

                String desc="gesturePassword";

                StringBuilder stringBuilder2 = new StringBuilder();

                stringBuilder2.append(desc).append("2s");

                String eventId4=stringBuilder2.toString();

                // Passes the event id "gesturePassword2s" and fromPage to TextHelper with the tag
                // "itcast".
                TextHelper.appendAndLogInfo(TextHelper.newBuilderWith(eventId4), fromPage, "itcast");

                if (fromPage != null && fromPage.equals("chang")) {

                    // Stores the token as logintype and sets gestlock to true, the inverse of
                    // clearGestureLock. It then shows loading and requests user info with an empty
                    // parameter map, and GestureLoginCallback receives the reply.
                    SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("logintype", token);
                    edit.commit();

                  boolean isLogin = AppState.isSigned;

                  SharedPreferences sharedPreferences3 = getSharedPreferences("Gestlock", Context.MODE_PRIVATE);
                  SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                  edit3.putBoolean("gestlock", true);
                  edit3.commit();
                  showLoading();

                  HashMap<String, String> params = new HashMap<>();

                  getApplication();
                  HttpHelper.postJsonRequest(params,this,"https://app-api.example/api/v1/user/info","UserCenter",new GestureLoginCallback(this,GestureLoginActivity.this));

                } else if (fromPage!=null&&fromPage.equals("chang2")) {

                    // chang2 and chang_pwd behave the same: after the old pattern is verified,
                    // CreateGestureActivity opens with the phone under "phone3".
                    Intent intent = new Intent(this, CreateGestureActivity.class);
                    intent.putExtra("phone3", phone);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);

                }else if(fromPage!=null&&fromPage.equals("chang3")){



                    Intent intent = new Intent();

                    // chang3 returns result code 1 with an empty intent to the caller.
                    setResult(1, intent);

                    finish();

                    overridePendingTransition(0, 0);


                }else if (fromPage!=null&&fromPage.equals("chang_pwd")){

                    Intent intent = new Intent(this, CreateGestureActivity.class);
                    intent.putExtra("phone3", phone);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);


                }else if (fromPage!=null&&fromPage.equals("base")){


                    // With "base", this screen just closes and the screen beneath it shows again.
                    finish();
                    overridePendingTransition(0, 0);

                } else if (fromPage!=null&&fromPage.equals("splash")){


                    // From the splash screen it opens the main tabs with id 0, after setting
                    // AppState.isLogin and clearing nameMap and codeMap. A null or unknown
                    // fromPage causes no navigation; only the tip changes.
                    Intent intent = new Intent(this, MainTabActivity2.class);
                    intent.putExtra("login", AppState.defaultUserRole);
                    boolean isLogin = AppState.isSigned;
                    intent.putExtra("id", 0);
                    AppState.isLogin = true;
                    AppState.nameMap.clear();
                    AppState.codeMap.clear();

                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);


                }


                break;
            default:
        }
        // Runs after every case, including the lockout path where the activity is already
        // finishing.
        tipView.setTextColor(getResources().getColor(status.colorId));
    }

    public LockPatternView.PatternListener patternListener = new LockPatternView.PatternListener() {

        @Override
        public void onPatternStart() {
            // Cancels a pending clearPatternDelayed so a new drawing is not wiped mid-stroke.
            patternView.removeCallbacks(patternView.clearPatternRunnable);
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // This check comes before the null-pattern check, so an account without a stored
            // pattern always goes to PASS.
            if (savedPattern == null) {
                updateStatus(Status.PASS);
                return;
            }
            if (pattern == null) {
                return;
            }
            // The drawn cells are turned into bytes by ToastUtils.toPatternBytes. Arrays.equals
            // needs the same length and order, so the same cells drawn in another order fail.
            if (Arrays.equals(savedPattern, ToastUtils.toPatternBytes(pattern))) {
                updateStatus(Status.CORRECT);
            } else {
                if (savedPattern != null && Arrays.equals(savedPattern, ToastUtils.toPatternBytes(pattern))) {
                    updateStatus(Status.CORRECT);
                    return;
                }
                // The decrement comes before updateStatus so the ERROR case sees the remaining
                // count.
                retryCount--;
                updateStatus(Status.ERROR);
            }
        }
    };

    /**
     * Static so any Activity can call it. commit writes synchronously before navigation continues.
     */
    public static void clearGestureLock(Activity activity) {
        SharedPreferences sharedPreferences3 = activity.getSharedPreferences("Gestlock", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit3 = sharedPreferences3.edit();
        edit3.putBoolean("gestlock", false);
        edit3.commit();

        SharedPreferences sharedPreferences = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("logintype", "");
        edit.commit();
    }

    /**
     * Builds a horizontal shake of DELTA pixels, read from a dimension resource, that ends at
     * translation 0 and lasts 300 ms. Callers set the repeat count and call end() themselves.
     */
    public static ObjectAnimator createShakeAnimator(View view) {

        final int DELTA = view.getResources()
                .getDimensionPixelOffset(R.dimen.gesture_error_shake_x);
        Keyframe k0 = Keyframe.ofFloat(0f, 0);
        Keyframe k1 = Keyframe.ofFloat(.5f, -DELTA);
        Keyframe k2 = Keyframe.ofFloat(.86f , DELTA);
        Keyframe k3 = Keyframe.ofFloat(.5f, -DELTA);
        Keyframe k4 = Keyframe.ofFloat(.9f , DELTA);
        Keyframe k5 = Keyframe.ofFloat(.5f, -DELTA);
        Keyframe k6 = Keyframe.ofFloat(.9f , DELTA);
        Keyframe k7 = Keyframe.ofFloat(.5f, -DELTA);
        Keyframe k8 = Keyframe.ofFloat(.9f , DELTA);
        Keyframe k9 = Keyframe.ofFloat(1f, 0f);

        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_X, k0, k1, k2, k3, k4, k5, k6, k7, k8, k9);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                holder);

        animator.setDuration(300);
        return animator;
    }

    /**
     * Re-reads the stored list into accounts, removes the lock from every entry whose real_id
     * matches, and writes the list back. Nothing is written when no list is stored.
     */
    public void clearLockPassword(String real_id){
        SharedPreferences sharedPreferences = getSharedPreferences("acc_info", Context.MODE_PRIVATE);

        String accinfo = sharedPreferences.getString("accinfo", null);
        Gson gson = new Gson();

        if (accinfo != null) {
            Type type3 = new TypeToken<List<AccountInfoBean>>() {
            }.getType();
            accounts = gson.fromJson(accinfo, type3);

            // Every matching entry is cleared, not only the first.
            for(int i=0;i<accounts.size();i++){

                if(accounts.get(i).getReal_id().equals(real_id)){


                    Log.i("icast", new StringBuilder().append("忘记密码").append(real_id).append(accounts.get(currentIndex).getPhone()).toString());

                    accounts.get(i).setLockpwd(null);
                    accounts.get(i).setHaslock(false);
                    accounts.get(i).setIslogin(false);

                }


            }

            SharedPreferences sharedPreferences1 = getSharedPreferences("acc_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit1 = sharedPreferences1.edit();

            Gson gson1 = new Gson();
            String accnfo1 = gson1.toJson(accounts);

            // clear() is applied first at commit, so acc_info ends up holding only the accinfo
            // key.
            edit1.clear();
            edit1.putString("accinfo",accnfo1);
            edit1.commit();
        }


    }
    /**
     * Lock string from the last loadSavedPattern call.
     */
    public String savedLockPwd;
    /**
     * Returns the saved pattern for the account with this real_id, stored as a JSON byte array
     * such as "[1,2,3]". If no entry matches, accountIndex keeps its previous value, which is 0 at
     * first. Returns null when no entry matches or nothing is stored.
     */
    public  byte[] loadSavedPattern(String phone) {



            SharedPreferences sharedPreferences = getSharedPreferences("acc_info", Context.MODE_PRIVATE);

            String accinfo = sharedPreferences.getString("accinfo", null);

            // Reset on each call so the previous account's pattern is never returned for another
            // id.
            savedLockPwd = null;
            if (accinfo != null) {
                Type type3 = new TypeToken<List<AccountInfoBean>>() {
                }.getType();
                accountList = new Gson().fromJson(accinfo, type3);

                if(accountList.size()>0) {
                    boolean found = false;
                    for (int i = 0; i < accountList.size(); i++) {
                        // With duplicate ids, the last match sets accountIndex.
                        if (accountList.get(i).getReal_id().equals(phone)) {

                            Log.i("itcast", "" + i);

                            accountIndex = i;
                            found = true;

                        }
                    }

                    if (found) {
                        savedLockPwd = accountList.get(accountIndex).getLockpwd();
                    }

                    String eventId5 = "HEHE";

                    TextHelper.appendAndLogInfo(TextHelper.newBuilderPair(eventId5, phone), "", "itcast");


                }
            }


        // The caller then stores null in savedPattern, which routes drawing to PASS.
        if (savedLockPwd == null) {
            return null;
        }

            String json = savedLockPwd;

            // Gson parses the JSON array into bytes, so each stored value must fit in a byte.
            byte[] pattern = new Gson().fromJson(json, new TypeToken<byte[]>() {
            }.getType());

            return pattern;


    }

    /*
    * 返回键的监听
    *
    * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the key-down of BACK is handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (fromPage != null && fromPage.equals("base")) {
                long currentTimeMillis = System.currentTimeMillis();
                // A press at 10,000 ms followed by one at 11,500 ms gives a gap of 1,500, which is
                // within 2,000, so the app exits. A longer gap restarts the window.
                if (currentTimeMillis - lastBackTime <= 2 * 1000) {
                    GlobalApplication.getInstance().exitApp();
                } else {
                    lastBackTime = currentTimeMillis;
                    ToastUtils.showToast("再按一次退出");
                }
            } else {

                // Outside "base", back closes this screen with no transition animation.
                if(fromPage!=null&&fromPage.equals("base")) {

                    finish();
                    overridePendingTransition(0,0);

                }else{


                    finish();
                    overridePendingTransition(0,0);
                }

            }
            // Returning true consumes the back key; other keys go to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



}
