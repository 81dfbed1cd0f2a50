/*
 * Runs the launch screen. onCreate compares the installed version code with the one stored in the
 * "phone" preferences and then calls checkVersionAndPrivacy. When no version is stored, that
 * method shows a privacy dialog and hands control to its button listeners. Otherwise it stores the
 * version and, if offline, opens MainTabActivity2 after 1.5 s; if online it calls
 * checkMaintenance. checkMaintenance checks the signature and calls loadUserAndRoute, which
 * restores the user, starts the next screen, finishes, and posts a time-offset request; it then
 * fetches a maintenance JSON. onPause appends a launch record to AppState.bannerList.
 */
package cn.drarenia.buy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.buyer.common.AgreeClickListener;
import app.buyer.common.AgreementSpan;
import app.account.AccountListTypeToken;
import app.buyer.common.OnPermissionDeniedListener;
import app.buyer.common.PrivacySpan;
import app.update.UpdateHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.JsonResponseListener2;
import app.util.UserApi;
import app.util.LoggingAuthRequest;
import app.util.PostFormRequest;
import app.util.SignatureChecker;
import app.util.StatusHolder;
import app.util.StringResponseHandler;
import app.util.StyleImpl;
import app.util.TimeUtil;
import app.util.TimeUtils;
import app.util.VolleyErrorListener;
import app.util.VolleyErrorLogger2;

import androidx.core.content.ContextCompat;
import common.util.ToastUtils;

import cn.drarenia.buy.Activity.GestureLoginActivity;
import cn.drarenia.buy.bean.AccountInfoBean;
import cn.drarenia.buy.bean.ActBean2;
import cn.drarenia.buy.global.GlobalApplication;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import com.android.volley.DefaultRetryPolicy;
import app.helper.TextHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A launch screen that is never left by back and always finishes once it has routed onward.
 */
public class MainActivity extends BaseActivity {

    /**
     * year, month and day come from Calendar in onCreate; month is zero-based.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Set in onCreate after the brought-to-front check; loadUserAndRoute measures from it.
     */
    public long createTime;
    public long pauseTime;
    public SharedPreferences phonePrefs;
    public SharedPreferences.Editor prefsEditor;
    public int currentVersion = 0;
    /**
     * Holds -1 when no version has ever been stored, which marks a first run.
     */
    public int savedVersion;
    public AlertDialog privacyDialog;
    public Long launchTime;
    public ArrayList<AccountInfoBean> accountList = new ArrayList<>();
    /**
     * Index of the last account whose real_id matches the stored user id.
     */
    public int accountIndex;
    public boolean hasGestureLock = false;

    /**
     * Blocks the calling thread for 1 s when called within 2 s of creation. Example: a call 300 ms
     * after onCreate sleeps 1000 ms, so the splash shows for about 1.3 s.
     */
    public void loadUserAndRoute() {

        if (System.currentTimeMillis() - createTime < 2000) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }

        GlobalApplication.cachedName = GlobalApplication.appContext.getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("logintype", "");
        // Any non-empty stored login type counts as logged in.
        if (!GlobalApplication.cachedName.equals("")) {
            AppState.isLogin = true;
        } else {
            AppState.isLogin = false;
        }
        SharedPreferences sp = getSharedPreferences("person_info", Context.MODE_PRIVATE);
        AppState.avatar = sp.getString("head", "");
        AppState.userName = sp.getString("name", "");
        sp.getString("name", "");
        // Defaults to "0", so the emptiness check below fails only when an empty id was stored.
        AppState.userId = sp.getString("real_id", "0");
        sp.getString("user_type", "");
        AppState.authType = sp.getString("user_type", "");
        AppState.phone = sp.getString("phone", "");
        AppState.defaultUserRole = "普通卖家";
        Log.i("itcast", "  PublicResources.REAL_ID" + AppState.userId);
        Gson gson = new Gson();
        SharedPreferences a_sp = getSharedPreferences("acc_info", Context.MODE_PRIVATE);
        String json = a_sp.getString("accinfo", null);
        if (json != null) {
            accountList = gson.fromJson(json, new AccountListTypeToken(this).getType());
        }
        // The last matching account wins, and its lock password decides. With no match, no
        // gesture lock applies. The size check keeps get() in range.
        if (accountList.size() > 0 && !AppState.userId.isEmpty()) {
            boolean matched = false;
            for (int i = 0; i < accountList.size(); i++) {
                if (accountList.get(i).getReal_id().equals(AppState.userId)) {
                    accountIndex = i;
                    matched = true;
                }
            }
            // Takes the gesture-lock path only when a matching account has a non-null lock
            // password.
            if (matched && accountList.get(accountIndex).getLockpwd() != null) {
                hasGestureLock = true;
            } else {
                hasGestureLock = false;
            }
        }
        AppState.isRefreshing = true;
        // The default target is the main tab screen with id 7; the gesture intent below replaces
        // it and does not carry that bundle.
        Intent mainIntent = new Intent(MainActivity.this, MainTabActivity2.class);
        StatusHolder.getInstance().status = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("id", 7);
        mainIntent.putExtras(bundle);
        Log.i("itcast", "lock返回" + hasGestureLock);
        if (hasGestureLock) {
            mainIntent = new Intent(MainActivity.this, GestureLoginActivity.class);
            StatusHolder.getInstance().status = 1;
            mainIntent.putExtra("headImg", AppState.avatar);
            mainIntent.putExtra("name", AppState.userName);
            mainIntent.putExtra("base", "splash");
            // The "phone" extra carries the user id.
            mainIntent.putExtra("phone", AppState.userId);
        } else {
            mainIntent.putExtra("login", AppState.defaultUserRole);
        }
        startActivity(mainIntent);	//系统界面跳转
        // Finishing keeps back from returning to the splash; the request below is still built and
        // queued, since finish only schedules destruction.
        finish();
        HttpHelper.ResponseCallback tt = new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(JsonObject obj) throws IOException {
                Log.i("itest", obj + "" );
                if (obj == null) return; // 额外保险防止 obj 为 null 的情况
                // Only a response with code "1" and non-null data updates AppState.timeDiff from
                // time_diff.
                if (TextHelper.jsonFieldEquals(obj, "code", "1")) {
                    if(!obj.get("data").isJsonNull()) {
                        int dt = UserApi.getJsonInt(obj, "time_diff");
                        AppState.timeDiff = dt;
                    }
                }
            }
            @Override
            public void onError(IOException e) {

            }
        };

        Map<String, String> dataMap = new HashMap<>();
        String xx=TimeUtil.currentDateTime();
        // The current epoch seconds are formatted as a GMT+8 date-time and parsed back to seconds
        // for the "time" field.
        String yy = System.currentTimeMillis() / 1000L + ""; //获取到的是utc时间戳
        String aa= TimeUtils.formatDateTimeGmt8(yy);
        String bb =TimeUtils.parseDateTimeToSeconds(aa);
        dataMap.put("time",bb);
        dataMap.put("timezone", TimeUtil.normalizeDate(xx));
        // The queue is created once and shared statically by later requests.
        if (HttpHelper.requestQueue == null)
            HttpHelper.requestQueue = ToastUtils.newRequestQueue(this);

        JSONObject jsonObject = new JSONObject(dataMap);
        Log.i("itcast", jsonObject.toString() + "");
        Log.i("数据请求测试", jsonObject.toString() + "");
        LoggingAuthRequest req = new LoggingAuthRequest(Request.Method.POST,
                "https://api.shop.example/api/v1/homepage/lockInTime", jsonObject,new JsonResponseListener2(this,"TIMEDIFF", tt), new VolleyErrorListener(this,"TIMEDIFF"), this);
        // 10000 ms timeout, one retry, backoff multiplier 1, so the retry also waits 10 s.
        req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        HttpHelper.requestQueue.add(req);
    }


    public void checkVersionAndPrivacy() {
        if (currentVersion > savedVersion) {

            // The branches below read phonePrefs; the non-upgrade path uses the value set in
            // onCreate.
            phonePrefs = getSharedPreferences("phone", MODE_PRIVATE);

            if (savedVersion == -1) {
                if (isFinishing()) {
                    return;
                }
                // show() comes before the window is set up, so the layout can replace the dialog's
                // content.
                privacyDialog.show();
                privacyDialog.setCancelable(false);
                Window window = TextHelper.configureDialogWindow(privacyDialog, R.layout.layout_normal,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
                ((TextView) window.findViewById(com.moor.imkf.R.id.message)).setText("服务协议和隐私政策");
                TextView tv = (TextView) window.findViewById(R.id.xieyi);
                SpannableStringBuilder ssb = new SpannableStringBuilder("更多详情，敬请查阅《用户服务协议》和《隐私政策》全文。如你同意，请点击“同意并继续”开始接受我们的服务");
                ClickableSpan c = new AgreementSpan(this, this, R.color.common_translucent);
                // Offsets 9 to 17 cover the 8 characters of 《用户服务协议》, after the 9-character
                // lead-in; 18 to 24 cover 《隐私政策》 after "和". Changing the text means moving these
                // offsets.
                ssb.setSpan(c, 9, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                ssb.setSpan(underlineSpan, 9, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan c2 = new PrivacySpan(this, this, R.color.common_translucent);
                ssb.setSpan(c2, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                UnderlineSpan underlineSpan2 = new UnderlineSpan();
                ssb.setSpan(underlineSpan2, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A transparent highlight stops a tapped link from flashing.
                tv.setHighlightColor(getColor(R.color.transparent));
                tv.setText(ssb);
                // LinkMovementMethod is needed for the ClickableSpans to receive taps.
                tv.setMovementMethod(LinkMovementMethod.getInstance());

                TextView tv2 = (TextView) window.findViewById(R.id.cancle);
                TextView tv3 = (TextView) window.findViewById(R.id.confirm);
                tv3.setText("同意并继续");
                tv2.setText("拒绝并退出");
                if (null != phonePrefs) {
                    prefsEditor = phonePrefs.edit();
                    // Wipes every key in the "phone" preferences, including any stored version.
                    prefsEditor.clear();
                    prefsEditor.commit();
                }
                tv2.setOnClickListener(new OnPermissionDeniedListener(this));
                tv3.setOnClickListener(new AgreeClickListener(this));
                // Returns without storing the version or calling checkMaintenance; the two button
                // listeners take over.
                return;

            } else {
                // Upgrade path: store the installed version code so the next launch takes the else
                // branch below.
                currentVersion = UpdateHelper.getVersionCode(this);
                prefsEditor = phonePrefs.edit();
                prefsEditor.putInt("version", currentVersion);
                prefsEditor.commit();
                Log.i("itest", year + "" + month + "" + day);
                if (!isNetworkAvailable()) {
                    // Offline, the app opens the main tab screen after 1500 ms with no transition
                    // and skips checkMaintenance.
                    Handler mhandler = new Handler();
                    mhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent mainIntent = new Intent(MainActivity.this, MainTabActivity2.class);

                            StatusHolder.getInstance().status = 1;

                            Bundle bundle = new Bundle();
                            bundle.putInt("id", 0);

                            startActivity(mainIntent);	//系统界面跳转
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }, 1500);
                    return;
                }
            }
        } else {
            // Reached when the installed version is not newer than the stored one.
            currentVersion = UpdateHelper.getVersionCode(this);
            prefsEditor = phonePrefs.edit();
            prefsEditor.putInt("version", currentVersion);
            prefsEditor.commit();
            Log.i("itest", year + "" + month + "" + day);
            if (!isNetworkAvailable()) {
                Handler mhandler = new Handler();
                mhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent mainIntent = new Intent(MainActivity.this, MainTabActivity2.class);

                        StatusHolder.getInstance().status = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", 0);

                        startActivity(mainIntent);    //系统界面跳转
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, 1500);
                return;
            }
        }
        // Reached only with a network connection on a launch that already has a stored version.
        checkMaintenance(this);
    }

    public void checkMaintenance(final Activity activity) {
        SignatureChecker sc = new SignatureChecker(this,"86:D2:44:8F:77:EF:58:FC:B2:6B:6B:BF:63:E9:F2:B0:83:91:F1:A2");
        // The signature check runs before any routing or network request.
        sc.verify();


        // Starts the next screen and finishes this one before the maintenance request is sent, so
        // its response arrives while this activity is finishing.
        loadUserAndRoute();
        final Map<String, String> map = new LinkedHashMap<String, String>();
        HttpHelper.ResponseCallback responselistener = new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(JsonObject obj) throws IOException {
                String version1 = UpdateHelper.getVersionName(activity);
                if (obj.has("basic")) {
                    JsonObject obj3 = TextHelper.parseJsonField(obj, "basic");
                    if (obj3.has("isGray")) {
                        obj3.get("isGray").getAsString();
                    }
                }
                if (obj.has("Android")) {
                    JsonObject obj2 = TextHelper.parseJsonField(obj, "Android");
                    // Looks up the node keyed by the installed version name under "Android", then
                    // its "theme" object.
                    if (obj2.has(version1)) {
                        JsonObject obj4 = TextHelper.parseJsonField(obj2, version1);//包含theme
                        if (obj4.has("theme")) {
                            JsonObject obj5 = TextHelper.parseJsonField(obj4, "theme");
                            String ss = obj5.get("isopen").getAsString();
                            obj5.get("version").getAsString();
                            phonePrefs = getSharedPreferences("isversion", MODE_PRIVATE);
                            String year = phonePrefs.getString("isversion2", "");
                        }
                    }
                }
            }


            @Override
            public void onError(IOException e) {
                // A failed maintenance request calls loadUserAndRoute again.
                loadUserAndRoute();
            }
        };
        Log.i("token", map + "   https://maintenance.shop.example/maintain.json");
        Gson gson = new Gson();
        String url = "https://maintenance.shop.example/maintain.json";
        final Application application = activity.getApplication();

        // A GET with an empty parameter map; the request is kept in the static
        // HttpHelper.pendingRequest.
        HttpHelper.pendingRequest = new PostFormRequest(Request.Method.GET, url,new StringResponseHandler(activity, "searchlist", responselistener), new VolleyErrorLogger2(), map);
        HttpHelper.pendingRequest.setRetryPolicy(new StyleImpl(20000, 0, 1f));
        HttpHelper.getInstance(application).add(HttpHelper.pendingRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main2);
        launchTime = System.currentTimeMillis();
        // -1 when no version is stored; checkVersionAndPrivacy treats that as a first run.
        savedVersion = getSharedPreferences("phone", MODE_PRIVATE).getInt("version", -1);
        currentVersion = UpdateHelper.getVersionCode(this);
        // On a new or upgraded install the splash skips the ImmersionBar red full-screen styling.
        if (currentVersion > savedVersion) {
            phonePrefs = getSharedPreferences("phone", MODE_PRIVATE);

        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.common_red)
                    .navigationBarColor(R.color.common_red)
                    .fullScreen(true)
                    .autoStatusBarDarkModeEnable(true, 0.2f)
                    .autoNavigationBarDarkModeEnable(true)
                    .init();
        }
        // A launch that only brings an existing task to the front finishes at once, so the splash
        // flow does not run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        createTime = System.currentTimeMillis();
        phonePrefs = getSharedPreferences("phone", MODE_PRIVATE);
        privacyDialog = new AlertDialog.Builder(MainActivity.this, R.style.ThemeNoTitle).create();
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        ImageView slogan = (ImageView) this.findViewById(R.id.slogan);
        TextView right = (TextView) this.findViewById(R.id.right);
        Calendar c3 = Calendar.getInstance();
        right.setText(TextHelper.newBuilderWith("©2016-").append(c3.get(Calendar.YEAR)).append(" shop.example，All Rights Reserved").toString());
        year = c3.get(Calendar.YEAR);
        month = c3.get(Calendar.MONTH);
        day = c3.get(Calendar.DATE);
        ImageView chalei = (ImageView) this.findViewById(R.id.chalei);
        // Must come last: it relies on phonePrefs, privacyDialog and createTime being set above.
        checkVersionAndPrivacy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Consuming back-key down events keeps the user from leaving the splash with back.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                // Rechecks after request code 1 whether or not permission was granted.
                checkVersionAndPrivacy();
                break;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // Records start and pause times as GMT+8 strings of epoch seconds, with duration in whole
        // seconds. Example: launch at 10000 ms and pause at 13500 ms gives "3".
        AppState.bannerList.add(new ActBean2("启动", TimeUtils.formatDateTimeGmt8(launchTime / 1000 + ""), TimeUtils.formatDateTimeGmt8(pauseTime / 1000 + ""), (pauseTime - launchTime) / 1000 + ""));
    }
}
