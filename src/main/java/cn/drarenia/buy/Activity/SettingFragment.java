/*
 * Settings screen that relabels shared row layouts in onCreate and routes every tap through one
 * clickListener switch keyed on view id. onResume shows or hides the logged-in sections from
 * AppState.isLogin. When logged in, it masks the phone number and posts a user-info request whose
 * callback is built with this activity. The personal info, referrer, account and password rows
 * first call AppState.requireLogin. Logout clears login state and stored preferences, then
 * schedules LoginRedirectTask after 200 ms. userType comes from the launching intent and gates
 * account management and the password screen.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.global.GlobalApplication;
import cn.drarenia.buy.view.RoundImageView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import app.listener.LoginRedirectTask;
import app.listener.UserInfoCallback;
import app.util.AppState;
import app.util.HttpHelper;
import app.update.UpdateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SettingFragment extends BaseActivity2 {
    /**
     * Shared by every clickable view. The case is picked by the tapped view's id, and there is no
     * default, so a view given this listener without a matching case does nothing when tapped.
     */
    public View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()){
                case R.id.back://返回
                    finish();
                    break;
                case R.id.personalinfo_row://个人信息
                    // A false result ends the click here, so nothing opens for a logged-out user;
                    // the same check guards the referrer, account and password rows.
                    if (!AppState.requireLogin(SettingFragment.this)) {
                        return;
                    }

                    // The avatar held in AppState is passed along as the logo extra.
                    infoIntent = new Intent(SettingFragment.this,InfoActivity.class);
                    infoIntent.putExtra("logo",AppState.avatar);
                    startActivity(infoIntent);
                    break;
                case R.id.referrer_row://我的推荐人
                    if (!AppState.requireLogin(SettingFragment.this)) {
                        return;
                    }

                    // The binding screen opens only while the label still holds the default text
                    // set in onCreate; if the label reads anything else, the tap does nothing.
                    if(referrerStatus.getText().equals("未绑定")){
                        infoIntent = new Intent(SettingFragment.this, InfoChangActivity.class);
                        startActivity(infoIntent);
                    }
                    break;
                case R.id.account_row://管理账户
                    if (!AppState.requireLogin(SettingFragment.this)) {
                        return;
                    }

                    // A missing or empty user_type extra gets a tip dialog instead of the account
                    // page, and the click stops there.
                    if (userType == null || userType.isEmpty()) {
                        ToastUtils.showTipDialog(SettingFragment.this, "为保障你的账户安全，请先完成实名认证",
                                "你还未实名认证", 2131232091, "立即认证");
                        return;
                    }

                    intent = new Intent(SettingFragment.this,CommonWebViewActivity5.class);
                    // The URL carries GlobalApplication.cachedName as the token parameter and the
                    // current version name from UpdateHelper.
                    intent.putExtra("url", new StringBuilder("https://front.vendor.example/#/assount_app?token=")
                            .append(GlobalApplication.cachedName)
                            .append("&stage=3&source=SYNENO_APP&version=")
                            .append(UpdateHelper.getVersionName(SettingFragment.this)).toString());
                    intent.putExtra("title","管理账户");
                    startActivity(intent);
                    break;
                case R.id.account_management://管理账户
                    // Opens without a login check; onResume makes this view visible only while
                    // logged in.
                    intent=new Intent(SettingFragment.this,AccoutManagementActivity2.class);
                    startActivity(intent);
                    break;
                case R.id.userlogout://退出登录
                    // In-memory login state is cleared before the preference files are rewritten;
                    // commit() writes each file synchronously before the next step.
                    logoutButton.setText("退出登录");
                    AppState.isLogin=false;
                    GlobalApplication.cachedName="";
                    //--清除缓存登录信息
                    SharedPreferences preference = getSharedPreferences("Gestlock", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preference.edit();
                    // Turns off the gesture lock flag in the Gestlock preferences.
                    editor.putBoolean("gestlock", false);
                    editor.commit();

                    SharedPreferences preference1 = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = preference1.edit();
                    // logintype is overwritten with cachedName, which was reset just above.
                    editor1.putString("logintype", GlobalApplication.cachedName);
                    editor1.commit();

                    // Only the account whose real_id equals AppState.userId is marked logged
                    // out and loses its lock password. The whole list is re-serialized to
                    // "acc_info" on each pass, so the stored value is the list as it stands after
                    // the last pass. An empty list writes nothing.
                    for(int i=0;i<AppState.accountList.size();i++) {
                        AppState.accountList.get(i).isIslogin();
                        if (AppState.accountList.get(i).getReal_id().equals(AppState.userId)){
                            AppState.accountList.get(i).setIslogin(false);
                            AppState.accountList.get(i).setLockpwd(null);
                        }
                        SharedPreferences preference3 = getSharedPreferences("acc_info", MODE_PRIVATE);
                        SharedPreferences.Editor editor3 = preference3.edit();
                        Gson gson3 = new Gson();
                        String accinfo4 = gson3.toJson(AppState.accountList);
                        editor3.clear();
                        editor3.putString("accinfo",accinfo4);
                        editor3.commit();//重新备份数据
                    }

                    // The redirect runs 200 ms later through a Handler on the calling thread's
                    // looper, after all the commits above have finished.
                    new Handler().postDelayed(new LoginRedirectTask(SettingFragment.this), 200);
                    break;
                case R.id.password_row://修改登录密码
                    if (!AppState.requireLogin(SettingFragment.this)) {
                        return;
                    }

                    // loginPwdType is static and set outside this class. Only the exact string 0
                    // selects ChangePwdFragment2; null or any other value opens ChangePwdFragment.
                    if(loginPwdType != null && loginPwdType.equals("0")){
                        intent = new Intent(SettingFragment.this, ChangePwdFragment2.class);
                    }else{
                        intent = new Intent(SettingFragment.this, ChangePwdFragment.class);
                    }

                    // userType is forwarded as-is and may be null if the launching intent lacked
                    // it.
                    intent.putExtra("user_type",userType);
                    startActivity(intent);
                    break;
                case R.id.version_row://检查更新
                    // Needs no login; the update tag is handed to UpdateHelper along with this
                    // activity.
                    UpdateHelper.checkUpdate(SettingFragment.this,"update");
                    break;
                case R.id.advertise_rule://资质规则
                    // The version parameter is read through the application context rather than
                    // the activity.
                    webIntent=new Intent(SettingFragment.this,CommonWebViewActivity2.class);
                    webIntent.putExtra("url", new StringBuilder("https://info.vendor.example/rules/qualification?from=5&version=")
                            .append(UpdateHelper.getVersionName(getApplicationContext())).toString());
                    webIntent.putExtra("title","资质规则");
                    startActivity(webIntent);
                    break;
                case R.id.tv_thirdinfo://第三方信息共享清单
                    webIntent=new Intent(SettingFragment.this, CommonWebViewActivity2.class);
                    webIntent.putExtra("url", new StringBuilder("https://info.vendor.example/apps-sdk-list?from=1&version=")
                            .append(UpdateHelper.getVersionName(getApplicationContext())).toString());
                    webIntent.putExtra("title","第三方信息共享清单");
                    startActivity(webIntent);
                    break;
                case R.id.tv_checklist://个人信息收集清单
                    webIntent=new Intent(SettingFragment.this, CommonWebViewActivity5.class);
                    // AppState.phone is sent as the mobile parameter.
                    webIntent.putExtra("url", new StringBuilder("https://info.vendor.example/apps-info-list?mobile=")
                            .append(AppState.phone).append("&from=5&version=")
                            .append(UpdateHelper.getVersionName(getApplicationContext())).toString());
                    webIntent.putExtra("title","个人信息收集清单");
                    startActivity(webIntent);
                    break;
                case R.id.tv_manage://隐私管理
                    webIntent=new Intent(SettingFragment.this, PrivateManager.class);
                    startActivity(webIntent);
                    break;
            }
        }
    };
    public ImageView referrerImage;
    public LinearLayout loggedInLayout;
    public  TextView logoutButton,passwordStatus,referrerStatus;
    private ArrayList< Map<String, String>> accountList=new ArrayList<>();
    public  Intent infoIntent,webIntent;
    public TextView versionText,phoneStatus,accountStatus,accountManagementView;
    public View accountRow,personalInfoRow,phoneRow,referrerRow,versionRow,accountInfoRow;
    /**
     * Read from the user_type extra in onCreate. The account and password cases read it, and it
     * stays null when the extra is absent.
     */
    public String userType;
    /**
     * Static, so its value outlives this activity and is shared by every instance; it is read only
     * when the password row is tapped.
     */
    public static String loginPwdType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups that follow.
        setContentView(R.layout.fragment_setting);
        //把状态栏变成白色
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        userType = getIntent().getStringExtra("user_type");
        String status = getIntent().getStringExtra("auth_type");
        if(getIntent().getStringExtra("paypwd")!=null ){
            getIntent().getStringExtra("paypwd");
        }
        AlertDialog alertDialog=new AlertDialog.Builder(this,R.style.my_dialog).create();
        //初始化View
        View head = findViewById(R.id.setting_head);//顶部布局
        ((LinearLayout.LayoutParams) head.findViewById(R.id.statusBar).getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);//应用到顶部布局
        LinearLayout back= head.findViewById(R.id.back);
        back.setOnClickListener(clickListener);//返回
        TextView title=head.findViewById(R.id.title);
        title.setText("设置");
        referrerRow = findViewById(R.id.referrer_row);//我的推荐人
        accountInfoRow = findViewById(R.id.accountinfo_row);//账户消息
        logoutButton = findViewById(R.id.userlogout);//退出
        personalInfoRow = findViewById(R.id.personalinfo_row);//个人信息
        phoneRow = findViewById(R.id.phone_row);//绑定手机
        accountRow = findViewById(R.id.account_row);//管理账户
        RoundImageView imgLogo = findViewById(R.id.user_setting_logo);
        TextView tv_userName = findViewById(R.id.advertTitle);
        LinearLayout loginmuban= findViewById(R.id.loginmuban);
        loginmuban.setOnClickListener(clickListener);

        View changePwdRow = findViewById(R.id.password_row);//修改登陆密码
        // Each row is an included layout with the same child ids, so titles and right-hand labels
        // are looked up inside the row view, not the activity.
        TextView loginpwd=changePwdRow.findViewById(R.id.advertTitle);
        loginpwd.setText("登录密码");
        passwordStatus = changePwdRow.findViewById(R.id.right_txt);
        // Default label; nothing in this class replaces it.
        passwordStatus.setText("未设置");

        versionRow=findViewById(R.id.version_row);//检查更新
        TextView versionTitle= versionRow.findViewById(R.id.advertTitle);
        versionTitle.setText("版本号");
        ImageView  unversion= versionRow.findViewById(R.id.right_img);
        unversion.setVisibility(View.GONE);
        versionText = versionRow.findViewById(R.id.right_txt);

        TextView personalTitle= personalInfoRow.findViewById(R.id.advertTitle);
        personalTitle.setText("个人信息");

        TextView bindphone= phoneRow.findViewById(R.id.advertTitle);
        bindphone.setText("绑定手机");
        // Left blank here and filled with the masked phone in onResume.
        phoneStatus=phoneRow.findViewById(R.id.right_txt);
        ImageView unphone = phoneRow.findViewById(R.id.right_img);
        unphone.setVisibility(View.GONE);

        TextView accountmanagement= accountRow.findViewById(R.id.advertTitle);
        accountmanagement.setText("管理账户");
        accountStatus=accountRow.findViewById(R.id.right_txt);
        accountStatus.setText("");

        loggedInLayout=findViewById(R.id.loggedInLayout);
        View checkList = findViewById(R.id.tv_checklist);//个人信息收集清单
        TextView tvclicked=checkList.findViewById(R.id.advertTitle);
        tvclicked.setText("个人信息收集清单");
        checkList.setOnClickListener(clickListener);

        View thirdInfo =findViewById(R.id.tv_thirdinfo);//第三方信息共享清单
        TextView thiredinfosss=thirdInfo.findViewById(R.id.advertTitle);
        thiredinfosss.setText("第三方信息共享清单");
        thirdInfo.setOnClickListener(clickListener);

        View tvManage =findViewById(R.id.tv_manage);//隐私管理
        TextView tvmanages=tvManage.findViewById(R.id.advertTitle);
        tvmanages.setText("隐私管理");
        tvManage.setOnClickListener(clickListener);

        accountManagementView=findViewById(R.id.account_management);//管理账户
        View advertiseRule= findViewById(R.id.advertise_rule);//资质规则
        TextView advertiseRules=advertiseRule.findViewById(R.id.advertTitle);
        advertiseRules.setText("资质规则");

        accountManagementView.setOnClickListener(clickListener);
        advertiseRule.setOnClickListener(clickListener);
        versionRow.setOnClickListener(clickListener);
        accountRow.setOnClickListener(clickListener);
        changePwdRow.setOnClickListener(clickListener);
        phoneRow.setOnClickListener(clickListener);
        personalInfoRow.setOnClickListener(clickListener);
        accountInfoRow.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);
        referrerRow.setOnClickListener(clickListener);

        TextView recommendTitle=referrerRow.findViewById(R.id.advertTitle);
        recommendTitle.setText("我的推荐人");
        referrerStatus = referrerRow.findViewById(R.id.right_txt);
        // This default text is what the referrer click case compares against.
        referrerStatus.setText("未绑定");
        referrerImage = referrerRow.findViewById(R.id.right_img);

        TextView accountInfoTextView =accountInfoRow.findViewById(R.id.right_txt);

        // 读取当前版本名，取不到时显示 0.0
        String versionName;
        // Either failure, a null PackageManager or NameNotFoundException, makes the label read
        // V0.0; a versionName of 2.1 shows V2.1.
        if (GlobalApplication.packageManager != null) {
            try {
                versionName = GlobalApplication.packageManager.getPackageInfo(GlobalApplication.packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "0.0";
            }
        } else {
            versionName = "0.0";
        }
        versionText.setText(new StringBuilder("V").append(versionName).toString());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (AppState.isLogin) {
            {
                loggedInLayout.setVisibility(View.VISIBLE);
                logoutButton.setVisibility(View.VISIBLE);
                accountManagementView.setVisibility(View.VISIBLE);
            }

            // Values longer than seven characters keep the first three and last four with five
            // asterisks between, so 12345678901 becomes 123*****8901; shorter values leave
            // phoneStatus unchanged.
            if( AppState.phone.length()>7 ){
                phoneStatus.setText(new StringBuilder().append( AppState.phone.substring(0,3))
                        .append("*****")
                        .append( AppState.phone.substring(AppState.phone.length()-4, AppState.phone.length()))
                        .toString());

            }

            // An empty parameter map is posted under the USERINFO tag, and the response goes to
            // the callback built with this activity.
            HashMap<String, String> params = new HashMap<>();
            getApplication();
            UserInfoCallback callback = new UserInfoCallback(this);
            HttpHelper.postJsonRequest(params, this, "https://appapi.vendor.example/api/v1/user/info", "USERINFO", callback);
        } else {
            // Logged-out users see none of the account sections or the logout button.
            loggedInLayout.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            accountManagementView.setVisibility(View.GONE);
        }
    }

}
