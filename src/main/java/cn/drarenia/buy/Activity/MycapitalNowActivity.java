/*
 * Shows a month's reward records in a pull-to-refresh list. onCreate starts on the current year
 * and month and stores them as the strings dateyear and datemonth. It then requests the first page
 * through loadRewards, whose response goes to a CapitalRecordCallback built with this activity.
 * Pull-to-refresh and the retry button share the same reset-and-reload steps: clear
 * captilBeanList, notify the adapter, set pageNum to 1, and call loadRewards again for the same
 * month. onResume picks whether the list, the empty view or the error view is shown, based on
 * network state and whether captilBeanList holds any items.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.CaptilBean;
import cn.drarenia.buy.view.CustomDatePicker;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.listener.CapitalRecordCallback;
import app.listener.DatePickedListener;
import app.activity.list.CaptilListAdapter;
import app.util.AppState;
import app.util.HttpHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MycapitalNowActivity extends BaseActivity2 implements RadioGroup.OnCheckedChangeListener {
    /**
     * Cleared together with captilBeanList when the retry button reloads.
     */
    public List<CaptilBean> allinfos = new ArrayList<>();
    public CaptilListAdapter captilListAdapter;
    public SmartRefreshLayout refreshLayout;
    public CustomDatePicker customDatePicker1;

    public LinearLayout tabSelectView;
    public View title_layout;
    public View mEmptyView;
    public TextView first, second;
    public RecyclerView recyclerView;
    /**
     * Current year and 1-based month, read once in onCreate and used to build dateyear, datemonth
     * and the date label.
     */
    public int y, m;
    public String dateyear = "";
    /**
     * Always two digits, so month 3 is stored as "03" and month 11 as "11"; loadRewards appends it
     * directly after dateyear.
     */
    public String datemonth = "";
    /**
     * Reset to 1 on refresh and on retry; loadRewards does not put it into the request.
     */
    public int pageNum = 1;
    public List<CaptilBean> captilBeanList = new ArrayList<>();
    public TextView dateTv;

    public String searchval = "";

    public DrawerLayout mDrawerLayout;
    public List<String> mUnitList = new ArrayList<>();
    public long lastTime;
    /**
     * Sent as the "limit" request value; set to 6 again on retry and before the first load.
     */
    public int pageSize = 6;
    /**
     * While null, the date picker opens at the current time instead of a previous choice.
     */
    public String selectedTime;
    public View errorView;

    public Calendar calendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycapital_now);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        calendar = Calendar.getInstance();
        y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
        m = calendar.get(Calendar.MONTH) + 1;
        calendar.get(Calendar.DAY_OF_MONTH);


        Intent uintent = getIntent();
        String chnames = uintent.getStringExtra("channel_type");

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);    //设置  recycleView  设置固定大小

        title_layout = findViewById(R.id.reportmessage_text);
        LinearLayout back = title_layout.findViewById(R.id.buttonleft);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();

            }
        });

        //设置标题栏和文字
        Intent intent = getIntent();
        String isunit = intent.getStringExtra("come");
        TextView textView = title_layout.findViewById(R.id.title_text);
        textView.setText("奖励明细");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title_layout.getLayoutParams();
        // Pushes the title bar down by AppState.statusBarHeight pixels. The other screens here use the
        // same offset.
        layoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);

        tabSelectView = findViewById(R.id.ll_tab_select1);
        AlertDialog alert0 = new AlertDialog.Builder(this, R.style.Dialog_Fullscreen).create();
        tabSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data;
                // With nothing chosen yet, the current time is formatted as "yyyy-MM-dd HH:mm",
                // the same pattern as the picker's range bounds below.
                if (selectedTime == null) {
                    data = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
                    customDatePicker1.show(dateTv, data);
                } else {
                    customDatePicker1.show(dateTv, selectedTime);
                }
            }
        });
        first = findViewById(R.id.first);
        second = findViewById(R.id.second);

        ImageView imageView = (ImageView) findViewById(R.id.iv_niv_helpInfo);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl_right_dowm);
        // 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so the drawer can be opened and closed by gesture.
        mDrawerLayout.setDrawerLockMode(0);

        LinearLayout ll_detail = findViewById(R.id.ll_detail);
        TextView filterText = findViewById(2131298165);

        dateTv = findViewById(R.id.tv_mutul_date_filter);
        // Zero-pads single-digit months in both the label and datemonth; for m = 3 the label reads
        // y + "年03月" and datemonth becomes "03", while m = 12 gives "年12月" and "12".
        if (m < 10) {
            dateTv.setText(y + "年0" + m + "月");
            datemonth = "0" + m;
        } else {
            dateTv.setText(y + "年" + m + "月");
            datemonth = m + "";
        }
        dateyear = y + "";
        // The picker only offers dates between the two bounds; the chosen value is reported to a
        // DatePickedListener built with this activity.
        customDatePicker1 = new CustomDatePicker(this, new DatePickedListener(this), "2016-01-01 00:00", "2038-01-01 00:00");
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(true);

        mEmptyView = findViewById(R.id.rl_bottom);
        captilListAdapter = new CaptilListAdapter(captilBeanList, MycapitalNowActivity.this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);//LinearLayoutManager.VERTICAL:垂直网格布局
        layoutManager.setInitialPrefetchItemCount(10);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(captilListAdapter);
        //设置嵌套滑动是可用
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableNestedScroll(true);
        // Load-more is switched off after its related options are set, so only pull-to-refresh
        // triggers a reload here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDragRate(0.3F);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Empties the list and notifies the adapter before reloading, so rows from the
                // earlier load are not kept alongside new ones.
                pageNum = 1;
                captilBeanList.clear();
                captilListAdapter.notifyDataSetChanged();
                loadRewards(dateyear, datemonth);
                ((SmartRefreshLayout) refreshlayout).finishRefresh();
            }
        });

        errorView = findViewById(R.id.rl_error);
        Button reconnect = errorView.findViewById(R.id.btn_request_retry);
        reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新连接

                if (!isNetworkAvailable()) {
                    ToastUtils.showToast("无法连接，请检查网络");
                    recyclerView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);

                } else {
                    errorView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    captilBeanList.clear();
                    captilListAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    pageSize = 6;
                    allinfos.clear();
                    captilListAdapter.notifyDataSetChanged();
                    //重复刚刚的动作
                    loadRewards(dateyear, datemonth + "");


                }

            }
        });

        pageSize = 6;
        loadRewards(dateyear, datemonth);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mDrawerLayout.isDrawerOpen(Gravity.END)) {// 侧边栏打开时先关闭侧边栏
                mDrawerLayout.closeDrawers();
                return true;
            } else {
                finish();
                return super.onKeyDown(keyCode, event);    //调用系统退出
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean haveNetwork = isNetworkAvailable();
        if (haveNetwork == false) {
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

        } else {
            errorView.setVisibility(View.GONE);
            if (captilBeanList.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }
        }
    }

    //获取奖励明细接口
    public final void loadRewards(String text, String text1) {
        showLoading();
        HashMap<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("month", text + "" + "" + text1 + "" + "");
        headerParams.put("limit", pageSize + "");
        getApplication();
        HttpHelper.postJsonRequest(headerParams, MycapitalNowActivity.this, "https://appapi.shop.example/api/v1/task/rewardList"
                , "rewardListV", new CapitalRecordCallback(MycapitalNowActivity.this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
