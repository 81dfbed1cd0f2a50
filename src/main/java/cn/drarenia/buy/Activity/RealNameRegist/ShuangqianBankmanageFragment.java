/*
 * Despite the Fragment suffix, this is an activity that shows the user's bound bank card. onCreate
 * reads the card number, logo URL and other details from intent extras, loads the logo, wires the
 * back button and the change-card button, and publishes the page through the static instance
 * field. Each onResume shows the loading indicator and queries bank info with type "HF" on an io
 * thread. The result is delivered on the main thread to a ShuangqianBankInfoObserver that receives
 * this page, so the card data is fetched again every time the page returns to the foreground.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.realname.listener.ShuangqianBankInfoObserver;
import app.realname.listener.BankManageFinishClickListener;
import app.realname.listener.ShuangqianBankDialogClickListener;
import app.net.RetrofitClient;
import app.util.ImageLoader;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡管理页面
 */
public class ShuangqianBankmanageFragment extends BaseActivity2 {

    public LinearLayout bankInfoLayout;
    public ImageView bankLogoView;
    public TextView bankNameText;
    public TextView cardNoText;
    public TextView bankCardText;
    public TextView rechargeText;
    public TextView withdrawText;
    public TextView changeCardButton;
    public AlertDialog loadingDialog;

    /**
     * Set to the most recently created page in onCreate and cleared in onDestroy if it still refers to that page.
     */
    public static ShuangqianBankmanageFragment instance;
    public String cardNo;
    /**
     * This starts as "" but onCreate overwrites it with the "logo" extra, which is null when that
     * extra is absent.
     */
    public String logoUrl = "";
    public String bankName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bankinfo);

        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();


        String name = getIntent().getStringExtra("name");
        this.logoUrl = getIntent().getStringExtra("logo");
        this.cardNo = getIntent().getStringExtra("cardNo");
        String cardName = getIntent().getStringExtra("cardname");
        // instance is set before any view lookup, so code that reads it during onCreate can get a
        // page whose view fields are not yet assigned.
        instance = this;


        loadingDialog = new AlertDialog.Builder(this,R.style.Dialog_FS).create();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        String recharge_amount_limit = getIntent().getStringExtra("recha");
        String withdraw_amount_limit = getIntent().getStringExtra("withd");
        String bankid = getIntent().getStringExtra("bid");

        View actionBar = findViewById(R.id.fragment_top_bar);

        LinearLayout titleBar = (LinearLayout) actionBar.findViewById(R.id.top_bar);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        titleParams.setMargins(0,AppState.statusBarHeight,0,0);

        ((LinearLayout) actionBar.findViewById(R.id.iv_back))
                .setOnClickListener(new BankManageFinishClickListener(this));
        ((TextView) actionBar.findViewById(R.id.tv_top_title)).setText("银行卡");

        bankLogoView = (ImageView) findViewById(R.id.company_bank_logo);

        cardNoText = (TextView) findViewById(R.id.bank_no);

        rechargeText = (TextView) findViewById(R.id.recharge_amount_limit);
        bankNameText = (TextView) findViewById(R.id.bank_name);

        bankCardText = (TextView) findViewById(R.id.bank_card);

        withdrawText = (TextView) findViewById(R.id.withdraw_amount_limit);
        bankInfoLayout = (LinearLayout) findViewById(R.id.bank_layout);
        // The image load is skipped when no logo extra was given or when the activity is already
        // finishing.
        if (logoUrl != null&&!isFinishing()) { ImageLoader.loadCroppedImage(logoUrl,bankLogoView, this,0,  R.drawable.img_bg);}
        changeCardButton = (TextView) findViewById(R.id.change_card_button);
        TextView cardApproveProcess = (TextView) findViewById(R.id.card_approve_process);

        changeCardButton.setOnClickListener(new ShuangqianBankDialogClickListener(this));

        LinearLayout cardNoHint = (LinearLayout) findViewById(R.id.bank_no_hint);
        LinearLayout cardHint = (LinearLayout) findViewById(R.id.bank_card_hint);
        TextView rechargeTextV = (TextView) findViewById(R.id.recharge_text);
        LinearLayout rechargeHint = (LinearLayout) findViewById(R.id.recharge_amount_limit_hint);
    }


    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        Map<String, String> headMap = new HashMap<>();
        // The request's type field is fixed to "HF". HttpHelper.buildRequestParams turns this map,
        // together with the activity, into the parameter map that is actually sent.
        String tranCode = "HF";
        headMap.put("type",tranCode);
        Map<String, String> paramsMap = HttpHelper.buildRequestParams(headMap,this);

        // Network work runs on the io scheduler and the observer runs on the main thread, so the
        // observer may touch views directly. A request is issued on every resume, not only the
        // first.
        RetrofitClient.create("https://service.example").api.queryBankInfo(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShuangqianBankInfoObserver(this,this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer page's reference when an older page is destroyed after
        // it; only the page that is still referenced clears the field.
        if (instance == this) {
            instance = null;
        }
    }

}
