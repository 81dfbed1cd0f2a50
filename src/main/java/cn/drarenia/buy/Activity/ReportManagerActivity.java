/*
 * Shows the user home report screen: a title bar, the user ID with a copy button, a list of
 * channel attributes, a block of summary figures, and a pull-to-refresh wrapper. onCreate binds
 * the summary TextViews and rows to public fields and builds the list adapter over attrList. 200
 * ms later it calls loadUserHome, which posts a request bean for all query types on channels HF,
 * RB and YST and passes the response to ReportSummaryCallback with this activity. When the phone
 * number is long enough, a watermark with its last four digits is drawn over the page.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.list.PaymentMethodAdapter;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.WatermarkHelper;
import app.helper.TextHelper;
import app.listener.ReportDetailClickListener;
import app.listener.ReportManagerClickListener;
import app.listener.ReportManagerClickListener2;
import app.listener.ReportManagerRefreshListener;
import app.listener.ReportSummaryCallback;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AttrBean;
import cn.drarenia.buy.bean.submitIndividual;
import cn.drarenia.buy.global.GlobalApplication;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报表
 */

public class ReportManagerActivity extends BaseActivity2 {
    /**
     * Bound in onCreate and not written again in this class. They are public, so holders of the
     * activity reference can fill them.
     */
    public LinearLayout rowOne, rowTwo, rowThree;
    public TextView balanceText, orderText, profitText, incomeText, withdrawText, couponText, pendingText, teamText;
    /**
     * Channel type handed to PaymentMethodAdapter when it is built. It stays "0" within this
     * class.
     */
    public String channelType = "0";
    public PaymentMethodAdapter adapter;
    /**
     * Watermark text lines. Cleared and given a single entry only when the phone number qualifies.
     */
    public List<String> labels = TextHelper.createList();
    /**
     * Backing list for the adapter. It is empty when the adapter is created.
     */
    public List<AttrBean> attrList = new ArrayList<>();
    public IWXAPI wxApi5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psd_activity_management);
        ImmersionBar.with(this).statusBarColor(R.color.white2).autoStatusBarDarkModeEnable(true,0.2f).init();
        AlertDialog dialog4 = new AlertDialog.Builder(this, R.style.MyDialog).create();
        wxApi5 = GlobalApplication.createWxApi();
        View topBar = findViewById(R.id.TitleStatusBar);
        LinearLayout layout = (LinearLayout) topBar.findViewById(R.id.TitleStatusLayout);
        // Cast to MarginLayoutParams, which fits any parent layout that uses margins.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        layoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout LinearBack = topBar.findViewById(R.id.statusViewBack);
        LinearBack.setOnClickListener(new ReportManagerClickListener(this));
        TextView Ttitle = topBar.findViewById(R.id.BacktoOpen);

        Ttitle.setText("用户之家");

        //创建recyclerView
        RecyclerView recyclerView = findViewById(R.id.recyclerView3);
        adapter = new PaymentMethodAdapter(this, attrList, channelType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        //用户ID赋值
        TextView idTextView = (TextView) findViewById(R.id.userID);
        // Shows AppState.userName as the user ID.
        idTextView.setText(AppState.userName);

        TextView copyButton = (TextView) findViewById(R.id.copy_user_id);
        copyButton.setOnClickListener(new ReportManagerClickListener2(this));

        RelativeLayout mRelativeLayout = (RelativeLayout) findViewById(R.id.waterl_id);
        String usezname = AppState.phone;
        // Needs more than 7 characters. Example: "12345678901" (11 chars) gives substring(7, 11) =
        // "8901", so the label reads "示例商城 8901". A null or shorter number gets no watermark.
        if (usezname != null && usezname.length() > 7){
            labels.clear();
            usezname = usezname.substring(usezname.length() - 4, AppState.phone.length());
            labels.add("示例商城 " + usezname);
            // Lines are set through getInstance(), then the static instance field is configured:
            // colour 0xff111111 is fully opaque dark grey, text size 13, tilted -20 degrees.
            WatermarkHelper.getInstance().lines = labels;
            WatermarkHelper watermark = WatermarkHelper.instance;
            watermark.color = 0xff111111;
            watermark.textSize = 13f;
            watermark.angle = -20f;
            watermark.addWatermark(this, mRelativeLayout);
        }

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        // Pull-down refreshes go to ReportManagerRefreshListener. Load-more is off.
        refreshLayout.setOnRefreshListener(new ReportManagerRefreshListener(this));
        LinearLayout linearView = findViewById(R.id.fund_management_1);
        LinearLayout linearView2 = findViewById(R.id.fund_management_2);
        TextView ammountView = findViewById(R.id.moneyBackText);
        LinearLayout linearView3 = findViewById(R.id.fund_management_3);
        balanceText = findViewById(R.id.fund_management_6);
        orderText = findViewById(R.id.fund_management_7);
        profitText = findViewById(R.id.moneyBackText1);
        incomeText = findViewById(R.id.moneyBackText2);
        withdrawText = findViewById(R.id.moneyBackText3);
        couponText = findViewById(R.id.fund_management_10);
        pendingText = findViewById(R.id.fund_number_one);
        teamText = findViewById(R.id.fund_management_11);

        rowOne = (LinearLayout) findViewById(R.id.fund_management_12);
        rowTwo = (LinearLayout) findViewById(R.id.fund_management_13);
        rowThree = (LinearLayout) findViewById(R.id.fund_management_14);
        LinearLayout moneyLayout = (LinearLayout) findViewById(R.id.fund_money_22);
        LinearLayout countLayout = (LinearLayout) findViewById(R.id.fund_money_21);
        TextView countView = (TextView) findViewById(R.id.fund_money_13);

        TextView moneyView = (TextView) findViewById(R.id.fund_management_5);

        TextView orderNumView = (TextView) findViewById(R.id.fund_management_15);
        TextView couponNumView = (TextView) findViewById(R.id.fund_management_16);

        LinearLayout linearListView = findViewById(R.id.fund_management_0_1);
        linearListView.setOnClickListener(new ReportDetailClickListener(this));

        // The first load waits 200 ms after onCreate. onResume does not reload, so coming back to
        // this screen keeps the data already shown.
        Handler handler11 = new Handler();
        Runnable runnable1 = new Runnable() {
            @Override
            public void run() {
                loadUserHome(ReportManagerActivity.this);
            }
        };
        handler11.postDelayed(runnable1, 200);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    //加载用户首页信息
    public static void loadUserHome(ReportManagerActivity report){
        // Static, so any holder of the activity can trigger a reload. The body is a
        // submitIndividual bean rather than a map: queryType ["ALL"] and channelTypeList ["HF",
        // "RB", "YST"] in that order. Loading is shown before the post.
        report.showLoading();
        new HashMap<>();
        submitIndividual individual = new submitIndividual();
        individual.queryType.add("ALL");
        individual.channelTypeList.add("HF");
        individual.channelTypeList.add("RB");
        individual.channelTypeList.add("YST");
        HttpHelper.postBeanRequest(individual, report, "https://api.app.example/api/v1/userHome/data", "userHome/data", new ReportSummaryCallback(report));
    }



}
