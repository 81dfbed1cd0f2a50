/*
 * Bank card management screen that fills its card view from intent extras in onCreate and reloads
 * bank data on every resume. onCreate copies the name, logo, card number, card name and bid extras
 * into fields, loads the logo and wires the back and action buttons to listeners built with this
 * activity. onResume shows the loading state and queries bank info with type RB. The query runs on
 * an IO thread and its result is delivered on the main thread to BankManageSubscriber.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.BankManageSubscriber;
import app.listener.BankCardClickListener;
import app.listener.FinishClickListener3;
import app.net.RetrofitClient;
import app.util.ImageLoader;
import app.util.AppState;
import app.util.HttpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SuNingBankmanageFragment extends BaseActivity2 {
    public TextView tv_name, tv_desc, tv_action,tv_tip,tv_cardName;
    public String logo = "";
    /**
     * Set from intent extras in onCreate; each stays null if the caller did not supply it.
     */
    public String name, cardno,cardname,bid;
    public ImageView iv_icon ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunning_bank);
        //把状态栏变成白色
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        name=getIntent().getStringExtra("name");
        logo = getIntent().getStringExtra("logo");
        cardno=getIntent().getStringExtra("cardNo");
        cardname=getIntent().getStringExtra("cardname");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        String recharge=getIntent().getStringExtra("recha");
        String withdrawal=getIntent().getStringExtra("withd");
        bid=getIntent().getStringExtra("bid");

        //初始化view
        View rl=findViewById(R.id.banklist_head);
        LinearLayout imla= rl.findViewById(R.id.statusBar);
        ((LinearLayout.LayoutParams) imla.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout back=rl.findViewById(R.id.back);//返回
        back.setOnClickListener(new FinishClickListener3(this));
        TextView textView=rl.findViewById(R.id.title);//标题
        textView.setText("银行卡管理");
        iv_icon=findViewById(R.id.bank_logo);
        tv_cardName=findViewById(R.id.specail);
        tv_name=findViewById(R.id.name);
        tv_desc=findViewById(R.id.desc);

        tv_tip=findViewById(R.id.prompt);
        // Image loading is skipped when there is no logo extra or the activity is already
        // finishing.
        if (logo != null && !isFinishing()) {
            ImageLoader.loadCroppedImage(logo,
                    iv_icon,
                    this,
                    0,
                    R.drawable.placeholder_avatar);
        }
        tv_action=findViewById(R.id.btn_action);
        // The listener is built with this activity, whose public fields hold the values read
        // above.
        tv_action.setOnClickListener(new BankCardClickListener(this));
        LinearLayout recharges=findViewById(R.id.recharge);//充值
        LinearLayout linearLayout2=findViewById(R.id.withdraw);//取现
        TextView textView2=findViewById(R.id.cancel_tv);
        LinearLayout linearLayout2s=findViewById(R.id.sunning);//苏宁


        // Concatenating with an empty string means a missing cardname is shown as the text null.
        tv_cardName.setText(""+cardname);
        tv_name.setText(name);
        // The description comes from AppState.walletPhone, not from an intent extra.
        tv_desc.setText(AppState.walletPhone);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Called on each resume, so the loading state appears before every fresh request.
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type","RB");

        // HttpHelper builds the map actually sent from the type entry and this context.
        Map<String, String> requestParams = HttpHelper.buildRequestParams(params, this);

        // The query runs on the RxJava IO scheduler and is observed on the Android main thread, so
        // the subscriber, given this activity for both arguments, runs on the UI thread.
        RetrofitClient.create("https://appapi.vendor.example").api.queryBankInfo(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BankManageSubscriber(this, this));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
