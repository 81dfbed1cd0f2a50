/*
 * Shows the user's promoted goods in a pull-to-refresh list and sizes the header images from the
 * real screen width. onCreate wires the views and listener objects, each given this activity.
 * After 300 ms it may open a full-screen coupon dialog, then it sends the first request through
 * requestPage, whose response goes to a GaoYongLoadCallback built on the same instance. The public
 * fields (items, adapter, refreshLayout, page, the empty and error views) are the state those
 * listener and callback objects share with the activity. The "status" extra both triggers the
 * dialog and changes what Back does.
 */
package cn.drarenia.buy.Activity;

import android.view.Gravity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.list.MessageListAdapter;
import app.listener.GaoYongCancelListener;
import app.listener.GaoYongClickListener;
import app.listener.GaoYongLoadCallback;
import app.listener.GaoYongRefreshListener;
import app.listener.GaoYongResetClick;
import app.listener.IncomeDetailClickListener;
import app.listener.LoadMoreListener;
import app.listener.MyGaoYongCancelListener;
import app.listener.MyGaoYongNavListener;
import app.util.AppState;
import common.util.ToastUtils;
import app.util.HttpHelper;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.MessageBean;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.helper.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGaoYongActivity extends BaseActivity2 {
    /**
     * Starts empty; the same list object is passed to MessageListAdapter in onCreate.
     */
    public List<MessageBean> items;
    public TextView titleView;
    public RecyclerView recyclerView;
    public MessageListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SmartRefreshLayout refreshLayout;
    public View networkErrorView, emptyView;
    /**
     * One-based page number; onCreate's delayed task requests whatever value it holds when the
     * task runs, which is 1 unless something changes it within those 300 ms.
     */
    public int page = 1;
    /**
     * Filled from getMetrics at the end of onCreate, which is before the 300 ms task that reads
     * them to scale the dialog.
     */
    public int screenWidth, screenHeight;
    /**
     * Value of the "status" intent extra; null means no coupon dialog and Back simply finishes.
     */
    public String status;
    /**
     * Built only when status is non-null, so it stays null otherwise.
     */
    public AlertDialog couponDialog;
    /**
     * Shows the loading indicator, then posts a token-authenticated request for one page of 12
     * items; for page 3 the params are page "3" and limit "12". The response is handled by a
     * GaoYongLoadCallback built on the same instance.
     */
    public static void requestPage(MyGaoYongActivity instance, int page) {
        instance.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", "12");
        String url = "https://service.example/api/v1/promote/mylist";
        HttpHelper.postTokenRequest(params, instance, instance.getApplication(), url,
                "promote/mylist", new GaoYongLoadCallback(instance));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gaoyong);
        ImmersionBar.with(this).statusBarColor(R.color.main_color).autoStatusBarDarkModeEnable(true, 0.2f).init();
        Intent intent=getIntent();
        status=intent.getStringExtra("status");
        View titleBar = findViewById(R.id.titleBar);
        LinearLayout layout = titleBar.findViewById(R.id.statusLayout);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // Pushes the title content down by AppState.statusBarHeight pixels.
        linearParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout export = titleBar.findViewById(R.id.exportLayout);
        export.setOnClickListener(new MyGaoYongNavListener(this));
        RelativeLayout bgLinear=findViewById(R.id.bgLinear);
        LinearLayout incomeLayout=findViewById(R.id.incomeLayout);
        //高佣页面图片动态宽高。
        ViewGroup.LayoutParams incomeLayoutParams = incomeLayout.getLayoutParams();
        ViewGroup.LayoutParams bgLinearParams = bgLinear.getLayoutParams();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(displayMetrics);//当前手机实际的真实宽高
        // Background height is the real width divided by 1.7, truncated to int: a 1080-pixel-wide
        // screen gives 635.
        int bgHeight = (int) (displayMetrics.widthPixels/1.7);
        bgLinearParams.height=bgHeight;
        bgLinear.setLayoutParams(bgLinearParams);
        // Income strip height is the width divided by 3.6: 1080 pixels wide gives 300.
        int incomeHeight = (int) (displayMetrics.widthPixels/3.6);
        incomeLayoutParams.height=incomeHeight;
        incomeLayout.setLayoutParams(incomeLayoutParams);
        incomeLayout.setOnClickListener(new IncomeDetailClickListener(this));
        TextView proName=titleBar.findViewById(R.id.pageName);
        proName.setText("推广商品");
        titleView = findViewById(R.id.titleView);

        recyclerView = findViewById(R.id.dbResultView);
        refreshLayout=findViewById(R.id.refreshLayout);

        recyclerView.setHasFixedSize(true);
        items = new ArrayList<>();
        adapter = new MessageListAdapter(items, this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Load-more stays enabled even when the list doesn't fill the screen, so a short first
        // page can still trigger LoadMoreListener.
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(true);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(new GaoYongRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        emptyView=findViewById(R.id.emptyView);
        TextView emptyText=emptyView.findViewById(R.id.emptyText);
        emptyText.setText("商品正在来的路上~\n敬请期待");
        networkErrorView=findViewById(R.id.networkErrorView);
        Button againButton=networkErrorView.findViewById(R.id.againButton);
        againButton.setOnClickListener(new GaoYongClickListener(this));
        // The delayed task runs after onCreate returns, so screenWidth and screenHeight below are
        // already filled when it reads them. The first page request is made whether or not the
        // dialog is built.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                // isFinishing keeps a dialog from being shown on an activity that is already
                // closing.
                if (status!=null && !isFinishing()){
                    // The dialog is shown first; its views are then found on the Window returned
                    // by TextHelper.configureDialogWindow with the couponordialog layout, and the
                    // three listeners are attached to them.
                    couponDialog = new AlertDialog.Builder(MyGaoYongActivity.this,R.style.Dialog_Fullscreen).create();
                    if (!couponDialog.isShowing()) {
                        couponDialog.show();
                    }
                    couponDialog.setCancelable(true);
                    Window window5 = TextHelper.configureDialogWindow(couponDialog, R.layout.couponordialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
                    TextView cancel = window5.findViewById(R.id.couponCancel);
                    RelativeLayout cancelLinear = window5.findViewById(R.id.cancelLinear);
                    RelativeLayout hbLinear = window5.findViewById(R.id.hbLinear);
                    // The dialog content is scaled by half the value from
                    // ToastUtils.divide, on both axes.
                    double v = ToastUtils.divide(screenHeight, screenWidth, 5) / 2.0;
                    hbLinear.setScaleX((float) v);
                    hbLinear.setScaleY((float) v);
                    Button resetButton = window5.findViewById(R.id.resetButton);
                    cancelLinear.setOnClickListener(new GaoYongCancelListener(MyGaoYongActivity.this));
                    resetButton.setOnClickListener(new GaoYongResetClick(MyGaoYongActivity.this));
                    cancel.setOnClickListener(new MyGaoYongCancelListener(MyGaoYongActivity.this));
                }
                requestPage(MyGaoYongActivity.this, page);
            }},300);
        //动态获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
    /**
     * Switches between the network error view and the list on every resume; when online it leaves
     * emptyView's visibility as it was.
     */
    public void onResume() {
        super.onResume();
        if(!BaseActivity2.isNetworkAvailable()) {
            recyclerView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            networkErrorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Resets the shared AppState.isChecked flag to false. Glide requests on the application
     * context are paused only when isDestroyed() reports false at this point.
     */
    public void onDestroy() {
        super.onDestroy();
        AppState.isChecked = false;
        if(!isDestroyed()){
            com.bumptech.glide.Glide.with(getApplicationContext()).pauseRequests();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of Back acts. When the screen was opened with a status extra,
        // Back opens MainTabActivity2 with id 7 and the default user role instead of just closing.
        // Other keys keep their usual handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (status!=null){
                Intent intent=new Intent(MyGaoYongActivity.this,MainTabActivity2.class).putExtra("login",AppState.defaultUserRole).putExtra("id",7);
                startActivity(intent);
                finish();
                return true;
            }else {
                finish();
            }
            return true; // 拦截事件传递,从而屏蔽back键。
        }
        return super.onKeyDown(keyCode, event);
    }

}
