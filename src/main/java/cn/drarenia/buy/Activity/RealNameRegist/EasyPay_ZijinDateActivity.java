package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.DealTypeClickListener;
import app.realname.listener.EasyPayBankClickListener;
import app.realname.listener.EasyPayChangePhoneListener;
import app.realname.listener.FinishClickListener2;
import app.realname.listener.PaymentAccountClickListener;
import app.realname.listener.ZijinDateSetPasswordListener;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import app.helper.TextHelper;

import java.io.IOException;
import java.util.HashMap;

/**
 * Shows the account details returned by the bankhf info endpoint. The response "type" decides
 * between the personal layout and the company layout.
 */
public class EasyPay_ZijinDateActivity extends BaseActivity2 {
    public LinearLayout personalLayout;
    public LinearLayout companyLayout;
    public TextView passwordValueView;
    public TextView phoneTextView;
    public LinearLayout typeLayout;
    public LinearLayout personalInfoLayout;
    public TextView bankCardValueView;
    public String bankName;
    public String accountType;
    public String accountName;
    public String passwordAction;

    public View realNameRow;
    public View idTypeRow;
    public View idNumberRow;
    public View companyNameRow;
    public View companyCodeRow;
    public View companyAddressRow;
    public View legalPhoneRow;
    public View legalNameRow;
    public View legalIdTypeRow;
    public View legalIdNumberRow;
    public View phoneRow;

    /**
     * Writes the value into the row's value view, passing an empty second argument to
     * TextHelper.setTextConcat.
     */
    public static void setRowValue(EasyPay_ZijinDateActivity activity, View row, String value) {
        TextHelper.setTextConcat(value, "", (TextView) row.findViewById(2131297828));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492978);
        
        ImmersionBar.with(this)
                .statusBarColor(2131100001)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        
        // Default type until the info request answers. A successful response replaces it with the
        // "type" field.
        accountType = "HF_PERSON";
        getIntent().getStringExtra("come");
        getIntent().getStringExtra("upgrade_status");
        
        View headerView = findViewById(2131296796);
        LinearLayout headerLayout = headerView.findViewById(2131297093);
        ((LinearLayout.LayoutParams) headerLayout.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        
        LinearLayout backButton = headerView.findViewById(2131296872);
        backButton.setOnClickListener(new FinishClickListener2(this));
        
        TextView titleTextView = headerView.findViewById(2131297924);
        LinearLayout bottomLayout = findViewById(2131297259);
        typeLayout = findViewById(2131297236);
        personalInfoLayout = findViewById(2131297237);
        ImageView iconImageView = findViewById(2131296965);
        titleTextView.setText("汇付账户");
        
        personalLayout = findViewById(2131297022);
        companyLayout = findViewById(2131297023);
        
        personalLayout.setOnClickListener(new DealTypeClickListener(this));
        companyLayout.setOnClickListener(new PaymentAccountClickListener(this));
        
        realNameRow = findViewById(2131296468);
        // setRowLabel also hides the row's icon, so labelled rows show no arrow.
        setRowLabel(realNameRow, "真实姓名");
        
        idTypeRow = findViewById(2131296469);
        setRowLabel(idTypeRow, "证件类型");
        ((TextView) idTypeRow.findViewById(2131297828)).setText("居民身份证");
        
        idNumberRow = findViewById(2131296461);
        setRowLabel(idNumberRow, "身份证号");
        
        companyNameRow = findViewById(2131296466);
        setRowLabel(companyNameRow, "企业名称");
        
        companyCodeRow = findViewById(2131296464);
        setRowLabel(companyCodeRow, "统一社会信用代码");
        
        companyAddressRow = findViewById(2131296465);
        setRowLabel(companyAddressRow, "企业地址");
        
        legalPhoneRow = findViewById(2131296467);
        setRowLabel(legalPhoneRow, "法人手机号码");
        
        legalNameRow = findViewById(2131296459);
        legalIdTypeRow = findViewById(2131296460);
        setRowLabel(legalIdTypeRow, "法人证件类型");
        
        legalIdNumberRow = findViewById(2131296470);
        setRowLabel(legalIdNumberRow, "法人身份证号");
        // Both legal rows are labelled twice, and the later "经营者" labels are the ones shown. After
        // a successful response, loadAccountInfo relabels them by type.
        setRowLabel(legalNameRow, "法人真实姓名");
        setRowLabel(legalIdNumberRow, "经营者身份证号");
        setRowLabel(legalNameRow, "经营者真实姓名");
        
        phoneRow = findViewById(2131296462);
        View passwordRow = findViewById(2131296463);
        TextView passwordLabel = passwordRow.findViewById(2131297963);
        passwordValueView = passwordRow.findViewById(2131297828);
        passwordLabel.setText("支付密码");
        // Placeholder text until the response decides between setting and resetting the password.
        passwordValueView.setText("去修改");
        
        View bankCardRow = findViewById(2131296458);
        TextView bankCardLabel = bankCardRow.findViewById(2131297963);
        bankCardValueView = bankCardRow.findViewById(2131297828);
        bankCardLabel.setText("银行卡");
        bankCardRow.setOnClickListener(new EasyPayBankClickListener(this));
        
        passwordRow.setOnClickListener(new ZijinDateSetPasswordListener(this));
        
        TextView phoneLabel = phoneRow.findViewById(2131297963);
        phoneTextView = phoneRow.findViewById(2131297828);
        ImageView phoneIcon = phoneRow.findViewById(2131296889);
        phoneLabel.setText("手机号码");
        phoneRow.setOnClickListener(new EasyPayChangePhoneListener(this));
        
        // The request starts at creation. onResume repeats it only while AppState.isCollecting is
        // true.
        loadAccountInfo();
    }

    /**
     * Clears AppState.accountName first, so a stale type is not read while the request is
     * pending. A successful response sets it again from "type".
     */
    public final void loadAccountInfo() {
        AppState.accountName = null;
        showLoading();
        
        HashMap<String, String> params = new HashMap<>();
        HttpHelper.postTokenRequest(params, this, this.getApplication(),
                "https://api.example/api/v3/hf/bankhf/info", "USERINFO",
                new HttpHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) throws IOException {
                        dismissLoading();
                        
                        // Only a non-null response with code "1" and non-null data changes the
                        // screen. Otherwise, the defaults set in onCreate remain. Clearing
                        // isCollecting stops the next resume from reloading.
                        if (jsonObject != null && TextHelper.jsonFieldEquals(jsonObject, "code", "1") && !jsonObject.get("data").isJsonNull()) {
                            AppState.isCollecting = false;
                            final JsonObject data = TextHelper.parseJsonField(jsonObject, "data");
                            
                            // Android allows view changes only on the main thread, so all updates
                            // are posted with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    accountType = UserApi.getJsonString(data, "type");
                                    AppState.accountName = accountType;
                                    
                                    // Type "0" shows the personal layout. Other types show the
                                    // company layout, where "1" uses the 经营者 labels and anything
                                    // else, null included, uses the 法人 labels.
                                    if (accountType != null && accountType.equals("0")) {
                                        typeLayout.setVisibility(View.VISIBLE);
                                        personalInfoLayout.setVisibility(View.GONE);
                                        
                                        String realName = UserApi.getJsonString(data, "name");
                                        ((TextView) realNameRow.findViewById(2131297828)).setText(realName);
                                        
                                        setRowValue(EasyPay_ZijinDateActivity.this, idNumberRow, UserApi.getJsonString(data, "idNo"));
                                    } else {
                                        personalInfoLayout.setVisibility(View.VISIBLE);
                                        typeLayout.setVisibility(View.GONE);
                                        
                                        if (accountType != null && accountType.equals("1")) {
                                            setRowLabel(legalIdNumberRow, "经营者身份证号");
                                            setRowLabel(legalNameRow, "经营者真实姓名");
                                        } else {
                                            setRowLabel(legalIdNumberRow, "法人身份证号");
                                            setRowLabel(legalNameRow, "法人真实姓名");
                                        }
                                        
                                        setRowValue(EasyPay_ZijinDateActivity.this, legalIdNumberRow, UserApi.getJsonString(data, "idNo"));
                                        
                                        String legalName = UserApi.getJsonString(data, "name");
                                        ((TextView) legalNameRow.findViewById(2131297828)).setText(legalName);
                                        
                                        String companyAddress = UserApi.getJsonString(data, "companyAddress");
                                        ((TextView) companyAddressRow.findViewById(2131297828)).setText(companyAddress);
                                        
                                        String companyName = UserApi.getJsonString(data, "companyName");
                                        ((TextView) companyNameRow.findViewById(2131297828)).setText(companyName);
                                        
                                        String businessLicense = UserApi.getJsonString(data, "businesslicenseno");
                                        ((TextView) companyCodeRow.findViewById(2131297828)).setText(businessLicense);
                                    }
                                    
                                    accountName = UserApi.getJsonString(data, "name");
                                    bankName = UserApi.getJsonString(data, "bankName");
                                    
                                    String setPassword = UserApi.getJsonString(data, "setPassword");
                                    // passwordValueView was itself found by this id, and
                                    // View.findViewById matches the view it is called on, so this
                                    // updates the same TextView. "1" means a password exists and
                                    // the row offers a reset. Any other value offers setting one.
                                    if (setPassword.equals("1")) {
                                        passwordAction = "RESET";
                                        ((TextView) passwordValueView.findViewById(2131297828)).setText("去修改");
                                    } else {
                                        passwordAction = "SET";
                                        ((TextView) passwordValueView.findViewById(2131297828)).setText("去设置");
                                    }
                                    
                                    // An empty bank name shows the bind prompt instead of a name.
                                    if (bankName.length() > 0) {
                                        bankCardValueView.setText(bankName);
                                    } else {
                                        bankCardValueView.setText("去绑定");
                                    }
                                    
                                    String phone = UserApi.getJsonString(data, "phone");
                                    
                                    // Numbers longer than six characters show the first three and
                                    // last four, so "13812345678" becomes "138****5678". Shorter
                                    // numbers leave the row's text unchanged.
                                    if (phone.length() > 6) {
                                        String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
                                        phoneTextView.setText(maskedPhone);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(IOException e) {
                        dismissLoading();
                    }
                });
    }

    public final void setRowLabel(View row, String label) {
        ((TextView) row.findViewById(2131297963)).setText(label);
        ((ImageView) row.findViewById(2131296889)).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppState.isCollecting) {
            loadAccountInfo();
        }
    }
}
