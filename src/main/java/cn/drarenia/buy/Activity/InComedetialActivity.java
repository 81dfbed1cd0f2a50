/*
 * Shows a month's income or deposit detail list, opening on the current month. onCreate reads the
 * current year and month into both int and string fields, fills the header labels and the date
 * switcher, and wires the date picker, the RecyclerView over beans and the network-retry button.
 * Then it posts the first loadDeposits call. loadDeposits shows the loading state and sends a
 * token request whose IncomeDetailCallback is built around this activity. The retry button and
 * onResume decide whether the network-error view, the empty view or the list is visible, using
 * network availability and the size of beans.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.CaptilBean;
import cn.drarenia.buy.view.CustomDatePicker;

import com.gyf.immersionbar.ImmersionBar;

import app.activity.list.CaptilAdapter;
import app.listener.DatePickerListener;
import app.listener.IncomeDetailCallback;
import app.listener.TextViewFactory;
import app.util.AppState;
import app.util.HttpHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class InComedetialActivity extends BaseActivity2 implements RadioGroup.OnCheckedChangeListener {

    public TextView yearMonthText;
    public TextView monthText;
    public TextView dateText;
    public TextSwitcher dateSwitcher;

    public View titleBar;
    public AlertDialog dialog4;
    /**
     * Both come from the Calendar in onCreate; month is one-based, 1 to 12.
     */
    public int year, month;
    public RecyclerView recyclerView;
    /**
     * Cleared together with beans when a retry reloads the data.
     */
    public List<CaptilBean> pageBeans = new ArrayList<>();
    public List<String> textList = new ArrayList<>();

    public Calendar calendar;
    public CustomDatePicker datePicker;
    public TextView totalText;
    public TextView amountText;
    public TextView countText;
    public View networkErrorView;
    public View emptyView;
    public CaptilAdapter adapter;
    /**
     * Backing list of the adapter; onResume shows the list when it has entries and the empty view
     * when it has none.
     */
    public List<CaptilBean> beans = new ArrayList<>();
    public LinearLayout dateLayout;
    /**
     * While this is null, tapping the date row opens the picker at the current time instead.
     */
    public String selectedDate;
    public String yearStr = "";
    /**
     * Two-digit month, so joined to yearStr in loadDeposits it forms a six-character value ending
     * in, e.g., "03" for month 3.
     */
    public String monthStr = "";
    public String category = "";
    /**
     * Reset to 1 by the retry button before reloading.
     */
    public int page = 1;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_comedetial_act);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();

        //获取当前时间
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January is 0 and becomes 1 here.
        month = calendar.get(Calendar.MONTH)+ 1;
        yearStr = year + "";
        // %02d pads single digits, e.g. 3 becomes "03", while 11 stays "11".
        monthStr = String.format(Locale.CHINA, "%02d", month);
        int day = calendar.get(Calendar.DATE);


        recyclerView=findViewById(R.id.mDisplayRv);
        recyclerView.setHasFixedSize(true);
        titleBar=findViewById(R.id.title_bg);
            LinearLayout fhLayout = (LinearLayout) titleBar.findViewById(R.id.fh_layout);
            final DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            fhLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            Intent intent = getIntent();
            String flag = intent.getStringExtra("come");
            TextView title_name = (TextView) titleBar.findViewById(R.id.tv_title_name);
            title_name.setText("明细");

            //标题栏顶部留出状态栏的高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
            layoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);

        dialog4= new AlertDialog.Builder(this,R.style.AlertDialog).create();

        dateLayout =  findViewById(R.id.date_layout);
        TextView eva_left_rb = (TextView) findViewById(R.id.tabLeft);

        yearMonthText = findViewById(R.id.headerDateText);
        monthText= findViewById(R.id.monthText);
        dateText = findViewById(R.id.custom_date);
        totalText = findViewById(R.id.total);
        amountText = findViewById(R.id.amount);
        countText = findViewById(R.id.count);

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When no date has been picked, the current time is formatted as "yyyy-MM-dd
                // HH:mm", the same pattern as the picker's bounds below.
                if(selectedDate==null){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String date = sdf.format(new Date());
                    // datePicker is only assigned further down in onCreate, but a click can only
                    // arrive after onCreate returns, so it is set by then.
                    datePicker.show(dateText, date);
                }
                else{
                    datePicker.show(dateText, selectedDate);
                }



            }
        });


        dateSwitcher =  findViewById(R.id.monthNum);
        // The factory has to be installed before setCurrentText, because a TextSwitcher has no
        // child TextViews to write into until it has one.
        dateSwitcher.setFactory(new TextViewFactory(this));

        // Pads by hand, giving the same result as monthStr: month 7 shows "07" in monthText, and
        // the header reads the year, then 07, then the month suffix.
        if(month<10) {
            monthText.setText("0" + month + "");
            yearMonthText.setText(year + "年0" + month + "月");
            dateSwitcher.setCurrentText(year + "年0" + month + "月");
        }
        else {
            yearMonthText.setText(year + "年" + month + "月");
            monthText.setText("" + month + "");
            dateSwitcher.setCurrentText(year + "年" + month + "月");
        }

        // The picker is limited to the range between its two bounds and reports choices to a
        // DatePickerListener built around this activity.
        datePicker = new CustomDatePicker(this, new DatePickerListener(this),
                "2016-01-01 00:00", "2038-01-01 00:00");
        datePicker.showSpecificTime(false);
        datePicker.setIsLoop(true);
        emptyView = findViewById(R.id.llEmptyData);
        // The adapter holds beans itself, so changes to that list show only after a
        // notifyDataSetChanged call.
        adapter=new CaptilAdapter(beans,this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setInitialPrefetchItemCount(10);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(800);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        networkErrorView = findViewById(R.id.network_error_layout);
        Button retryButton = (Button) networkErrorView.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked again on every tap; while it is still unavailable the
                // error view stays up and the list stays hidden.
                if (!BaseActivity2.isNetworkAvailable()) {
                    ToastUtils.showToast("无法连接，请检查网络");

                    recyclerView.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.VISIBLE);
                } else {
                    networkErrorView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Both lists are emptied and page is reset to 1 before the reload, so the
                    // request starts again from the first page with nothing left from earlier
                    // data.
                    beans.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    pageBeans.clear();
                    adapter.notifyDataSetChanged();
                     // Reloads the month held in yearStr and monthStr, which onCreate set to the
                     // current month.
                     loadDeposits(yearStr, monthStr + "");
                }
            }
        });



        Handler handler=new Handler();
        // The first load runs on the main thread 200 ms after onCreate, with the zero-padded current
        // month.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the int fields and pads the month again; at this point the result matches
                // yearStr and monthStr.
                loadDeposits(year+"",String.format(Locale.CHINA, "%02d", month));
            }
        }, 200);


    }

    /**
     * Sends one request for the given month; the result and the hiding of the loading state are
     * left to the IncomeDetailCallback that receives this activity.
     */
    public final void loadDeposits(String year, String month) {

        showLoading();
        HashMap<String, String> headParams = new HashMap<>();
        // The key is the plain concatenation of the two strings, so month must already be two
        // digits for the value to have a fixed width.
        headParams.put("month",year+month);
        // Asks the server for at most 12 records per request.
        headParams.put("limit","12");
        IncomeDetailCallback incomeCallback = new IncomeDetailCallback(this);
        HttpHelper.postTokenRequest(headParams, this, getApplication(), "https://backend.example/api/v1/promote/deposite/detail", "TRANSACTION", incomeCallback);

    }



    /**
     * Only switches visibility on resume and starts no request; without a network, both the list
     * and the empty view are hidden behind the error view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!BaseActivity2.isNetworkAvailable()) {
            recyclerView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        else {
            networkErrorView.setVisibility(View.GONE);
            // With data present the list is shown; otherwise the empty view is shown in its place.
            if(beans.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    public InComedetialActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.arg1) {
                    case 11111:
                    case 22222:
                        dateSwitcher.clearAnimation();
                        dateSwitcher.setText(beans.get(0).getRecordTime());
                        break;
                    default:
                        break;
                }
            }
        };
    }

}
