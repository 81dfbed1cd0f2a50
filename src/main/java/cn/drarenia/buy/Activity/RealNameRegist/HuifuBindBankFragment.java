package cn.drarenia.buy.Activity.RealNameRegist;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;

import app.net.RetrofitClient;
import app.realname.listener.BindBankClickListener;
import app.realname.listener.HuifuBankSmsReceiver;
import app.realname.listener.HuifuBindBankCallback;
import app.realname.listener.HuifuBindBankCallback2;
import app.realname.listener.HuifuBindBankFinishClickListener;
import app.realname.listener.OpenBankWebClickListener;
import app.realname.listener.PayTypeCheckListener;
import app.realname.listener.ShuangqianBindCallback;
import app.util.AppState;
import app.util.AreaDataCallback;
import app.util.HttpHelper;
import app.util.ProductDetailSubscriber;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.qqtheme.framework.entity.Province;
import common.util.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Binds (or, with "set_type" "reset", changes) the wallet's bank card: the card number is looked
 * up, the binding is applied for, and the SMS code confirms it. Quick pay also needs the card's
 * opening area and reserved phone.
 */
public class HuifuBindBankFragment extends BaseActivity2 {
    public static int requestCode = 0;
    public static final String BASE_URL = "https://wallet-api.shop.example";

    public String setType;
    public String payType = "quick_pay";
    public String accountType;
    public String bankLogo;
    public String provinceName = "";
    public String cityName = "";
    public String provinceCode;
    public String cityCode;
    public String cardNo;
    public String codePattern = "(?<!\\d)\\d{6}(?!\\d)";
    public List<Province> provinceList = AppState.provinceList;
    public EditText bankNoInput;
    public EditText reservedPhoneInput;
    public EditText smsCodeInput;
    public TextView areaText;
    public LinearLayout bindButton;
    public LinearLayout cityLayout;
    public LinearLayout quickPayLayout;
    public Button sendCodeButton;
    public Button submitButton;
    public HuifuBankSmsReceiver smsReceiver;
    public Handler smsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                smsCodeInput.setText(cardNo);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huifu_bind_bank);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).autoStatusBarDarkModeEnable(true, 0.2f).init();
        setType = getIntent().getStringExtra("set_type");

        View titleLayout = findViewById(R.id.realname_top_bar);
        LinearLayout topBar = (LinearLayout) titleLayout.findViewById(R.id.top_bar);
        ((LinearLayout.LayoutParams) topBar.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        titleLayout.findViewById(R.id.iv_back).setOnClickListener(new HuifuBindBankFinishClickListener(this));
        ((TextView) titleLayout.findViewById(R.id.tv_top_title)).setText("reset".equals(setType) ? "更换银行卡" : "绑定银行卡");

        bankNoInput = (EditText) findViewById(R.id.bank_no_input);
        reservedPhoneInput = (EditText) findViewById(R.id.reserved_phone_input);
        smsCodeInput = (EditText) findViewById(R.id.sms_code_input);
        areaText = (TextView) findViewById(R.id.area_text);
        bindButton = (LinearLayout) findViewById(R.id.area_layout);
        cityLayout = (LinearLayout) findViewById(R.id.city_layout);
        quickPayLayout = (LinearLayout) findViewById(R.id.quick_pay_layout);
        sendCodeButton = (Button) findViewById(R.id.send_code_button);
        submitButton = (Button) findViewById(R.id.submit_button);
        CheckBox payTypeBox = (CheckBox) findViewById(R.id.pay_type_box);
        payTypeBox.setChecked(true);

        bindButton.setOnClickListener(new BindBankClickListener(this));
        payTypeBox.setOnClickListener(new PayTypeCheckListener(this, payTypeBox));
        findViewById(R.id.support_bank_text).setOnClickListener(new OpenBankWebClickListener(this));
        sendCodeButton.setOnClickListener(v -> sendSmsCode());
        submitButton.setOnClickListener(v -> submit());
        refreshPayType(this);

        smsReceiver = new HuifuBankSmsReceiver(this);
        registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        if (provinceList.isEmpty()) {
            loadProvinceList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }

    /** Quick pay asks for the reserved phone and an SMS code; the other way needs neither. */
    public static void refreshPayType(HuifuBindBankFragment fragment) {
        fragment.quickPayLayout.setVisibility(fragment.payType.equals("quick_pay") ? View.VISIBLE : View.GONE);
    }

    public void loadProvinceList() {
        HttpHelper.postJsonRequest(new HashMap<String, String>(), this,
                BASE_URL + "/api/v1/hf/area/area/linkageQuery", "linkageQuery", new AreaDataCallback());
    }

    private void sendSmsCode() {
        String phone = reservedPhoneInput.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtils.showToast("请输入银行预留手机号");
            return;
        }
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("bankNo", bankNoInput.getText().toString().replaceAll(" ", ""));
        RetrofitClient.create(BASE_URL).api.sendBankSms(HttpHelper.buildRequestParams(params, this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProductDetailSubscriber(this, this, sendCodeButton));
    }

    /** Looks the card number up; the reply goes on to submitBankInfo. */
    private void submit() {
        String bankNo = bankNoInput.getText().toString().replaceAll(" ", "");
        if (bankNo.isEmpty()) {
            ToastUtils.showToast("请输入银行卡号");
            return;
        }
        if (payType.equals("quick_pay") && smsCodeInput.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("bankNo", bankNo);
        HttpHelper.postJsonRequest(params, this, BASE_URL + "/api/v1/bank/info", "bank/info",
                new HuifuBindBankCallback2(this, bankNo));
    }

    /** Applies for the binding; the reply's reqSeq then confirms it in bindCard. */
    public void submitBankInfo(String accountType, String bankName, String bankNo, String phone, String province,
            String city, String district, BaseActivity2 ctx, String type) {
        ctx.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("accountType", accountType);
        params.put("bankName", bankName);
        params.put("bankNo", bankNo);
        params.put("type", type);
        if (payType.equals("quick_pay")) {
            params.put("phone", phone);
            params.put("province", province != null ? province : provinceCode);
            params.put("city", city != null ? city : cityCode);
        }
        if (district != null) {
            params.put("district", district);
        }
        RetrofitClient.create(BASE_URL).api.applyBankBind(HttpHelper.buildRequestParams(params, ctx))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HuifuBindBankCallback(this, ctx, ctx));
    }

    public static void bindCard(HuifuBindBankFragment fragment, String bankNo, String smsCode, BaseActivity2 ctx) {
        ctx.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("bankNo", bankNo.replaceAll(" ", ""));
        params.put("smsCode", smsCode);
        params.put("reqSeq", AppState.bankCardReqSeq);
        params.put("setType", fragment.setType == null ? "" : fragment.setType);
        RetrofitClient.create(BASE_URL).api.confirmBankBind(HttpHelper.buildRequestParams(params, ctx))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShuangqianBindCallback(fragment, ctx, fragment));
    }
}
