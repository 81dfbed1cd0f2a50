/*
 * Shows the signed-in user's real-name authentication details and reloads them each time the
 * screen comes to the front. onCreate reads the "user_type" and "come" intent extras, binds the
 * views and pushes the title bar below the status bar. For PERSON, INDIVIDUAL or COMPANY it then
 * sets the badge, the labels and which of the two detail layouts is visible. onResume shows
 * loading and posts an empty queryAuthInfo request whose BindRealnameAuthInfoCallback receives
 * this activity, so it can reach the public view fields bound here. The back key either just
 * finishes or first reopens MainTabActivity2, depending on "come".
 */
package cn.drarenia.buy.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.account.BindRealnameAuthInfoCallback;
import app.account.HomeReturnClickListener;
import app.account.IndividualClickListener;

import app.util.AppState;
import app.util.UserApi;
import app.util.HttpHelper;

import java.util.HashMap;

public class BindRealnamActivity extends BaseActivity2 {
    //返回按钮
    public LinearLayout back;

    //认证页面标题
    public TextView title;
    public int i = 0;
    //认证状态
    public TextView is_authen_tv;
    //用户类型：PERSON、INDIVIDUAL 或 COMPANY
    public String user_type;
    /**
     * member_ident is the personal-details block and company_ident is the business block. onCreate
     * shows one and hides the other only for the three known user types; any other value leaves
     * both at their layout defaults.
     */
    public LinearLayout member_ident, company_ident;
    public TextView person_name;
    public TextView person_id;
    public TextView person_4;
    public TextView person_end_time;
    public TextView tv_caliduntil;
    public TextView com_name;
    public TextView com_id;
    public TextView com_invalid;
    public TextView com_type;
    public TextView com_4;
    public TextView com_time;
    public TextView com_author_person_name;
    public TextView com_author_person_id_type;
    public TextView com_author_person_id;
    public TextView menber_type;
    public TextView com_address;
    /**
     * Built in onCreate with the MyAlertDialog style, but it is not shown here.
     */
    public AlertDialog alertDialog;

    public TextView b_icon;
    public TextView go_fairstloan;
    /**
     * Comes from the "come" intent extra; only the exact value "home" changes what the back key
     * does.
     */
    public String come;
    public String extraText = "";
    public TextView tv_adidntil;
    public TextView tv_extra_Information;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bindauthentication);
        //状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)//状态栏颜色
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        // user_type can be null when the extra is missing. Each branch below checks for null
        // before equals, so a missing or unknown type skips all three branches.
        user_type = getIntent().getStringExtra("user_type");
        come = getIntent().getStringExtra("come");
        getIntent().getStringExtra("upgrade_status");
        alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialog).create();

        // The OSS client is kept in AppState, so it is built only on the first screen that finds
        // it null.
        if (AppState.ossClient == null) {
            UserApi.initOssClient(this);
        }
        //       获取标题栏titile
        View titile = findViewById(R.id.title);
        LinearLayout bar = (LinearLayout) titile.findViewById(R.id.ll_status_bar);
        //       调整状态栏高度
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) bar.getLayoutParams();
        // The title bar is pushed down by AppState.statusBarHeight so it sits below the status bar.
        layoutParams2.setMargins(0, AppState.statusBarHeight, 0, 0);
        //点击返回
        LinearLayout name = (LinearLayout) titile.findViewById(R.id.name);
        // The title-bar name and the back view both get a HomeReturnClickListener, so they behave
        // the same way.
        name.setOnClickListener(new HomeReturnClickListener(this));
        //中间名称
        title = titile.findViewById(R.id.tv_name);
        title.setText("实名认证");

        is_authen_tv = findViewById(R.id.is_authen_tv);
        member_ident = findViewById(R.id.member_ident);
        company_ident = findViewById(R.id.company_ident);
        person_name = findViewById(R.id.person_name);
        person_id = findViewById(R.id.person_id);
        person_4 = findViewById(R.id.person_4);
        person_end_time = findViewById(R.id.person_end_time);
        tv_caliduntil = findViewById(R.id.tv_caliduntil);
        com_name = findViewById(R.id.com_name);
        com_id = findViewById(R.id.com_id);
        com_invalid = findViewById(R.id.com_invalid);
        com_type = findViewById(R.id.com_type);
        com_4 = findViewById(R.id.com_4);
        com_time = findViewById(R.id.com_time);
        com_author_person_name = findViewById(R.id.com_author_person_name);
        com_author_person_id_type = findViewById(R.id.tv_business_owner_card_type);
        com_author_person_id = findViewById(R.id.com_author_person_id);
        menber_type = findViewById(R.id.menber_type);
        com_address = findViewById(R.id.com_address);
        TextView tv_legal_card = findViewById(R.id.tv_legal_card);
        TextView com_author_person_3 = findViewById(R.id.com_author_person_3);
        TextView menber_name = findViewById(R.id.menber_name);
        TextView menber_3 = findViewById(R.id.menber_3);

        go_fairstloan = findViewById(R.id.go_fairstloan);
        tv_adidntil = findViewById(R.id.tv_adidntil);
        tv_extra_Information = findViewById(R.id.tv_extra_Information);
        back = findViewById(R.id.back);
        back.setOnClickListener(new HomeReturnClickListener(this));
        go_fairstloan.setOnClickListener(new IndividualClickListener(this));

        //认证信息标题
        b_icon = findViewById(R.id.b_icon);
        // PERSON uses the member block and labels the validity row as the ID card's expiry.
        if (user_type != null && user_type.equals("PERSON")) {
            b_icon.setText("个人认证信息");
            b_icon.setBackground(getDrawable(R.drawable.background));
            is_authen_tv.setText("已通过个人认证");

            member_ident.setVisibility(View.VISIBLE);
            company_ident.setVisibility(View.GONE);
            tv_adidntil.setText("身份证有效期");

        } else if (user_type != null && user_type.equals("INDIVIDUAL")) {
            b_icon.setText("个体工商户认证信息");
            b_icon.setBackground(getDrawable(R.drawable.background_orange));
            member_ident.setVisibility(View.GONE);
            company_ident.setVisibility(View.VISIBLE);
            com_author_person_name.setText("经营者姓名");
            com_author_person_id_type.setText("经营者证件类型");
            com_author_person_id.setText("经营者身份证号");
            tv_adidntil.setText("经营者身份证有效期");


        } else if (user_type != null && user_type.equals("COMPANY")) {
            b_icon.setBackground(getDrawable(R.drawable.background_business));
            b_icon.setText("企业认证信息");
            tv_adidntil.setText("法人身份证有效期");

            company_ident.setVisibility(View.VISIBLE);
            member_ident.setVisibility(View.GONE);

            go_fairstloan.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs in onResume rather than onCreate, so the details are fetched again
        // whenever the user comes back to this screen. Loading is shown before the request is
        // posted.
        showLoading();
        HashMap<String, String> data = new HashMap<>();
        String url = "https://auth-api.example/api/v1/individual/auth/queryAuthInfo";
        HttpHelper.postJsonRequest(data, this, url, "queryAuthInfo", new BindRealnameAuthInfoCallback(this));

    }

    /**
     * 返回操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This flag is set for every key that reaches onKeyDown, before the key is checked, not
        // only for back.
        AppState.isSelectingArea = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If come is null or anything other than "home", the main tab screen is opened with id
            // 3 before finishing. With "home" the screen only finishes.
            if (come == null || !come.equals("home")) {
                Intent intent = new Intent(this, MainTabActivity2.class);
                intent.putExtra("id", 3);
                startActivity(intent);
            }
            finish();
            // Returning true consumes the back press, so super.onKeyDown is not called for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
