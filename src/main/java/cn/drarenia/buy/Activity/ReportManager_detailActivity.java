/*
 * Shows the account's cumulative statistics for one chosen year. onCreate wires the title bar,
 * pull-to-refresh, an optional watermark built from the tail of AppState.phone, a year label with
 * its picker, and three collapsible RecyclerViews, each with its own CategoryBean list and
 * adapter. It then schedules the first statistics request 200 ms later. loadStatistics posts
 * selectedYear and hands the reply to ReportDetailSubscriber, which is given the whole activity
 * with its public text views, lists and adapters. The year label opens showYearPicker, where the
 * activity itself listens to the wheel and the button listeners receive the label and the year
 * list.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.CategoryBean;
import cn.drarenia.buy.bean.RealTimeBean;
import cn.drarenia.buy.global.GlobalApplication;
import cn.drarenia.buy.view.CustomDatePicker;
import cn.drarenia.buy.view.NumberPickerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.listener.ReportDetailFinishListener;
import app.listener.ReportRefreshListener;
import app.listener.ReportYearPickClickListener;
import app.listener.ReportToggleListener;
import app.listener.ReportExpandListener;
import app.listener.ToggleDetailClickListener;
import app.listener.ReportDatePickListener;
import app.listener.ReportDetailDismissListener;
import app.listener.ReportDetailClickListener2;
import app.listener.ReportDetailSubscriber;
import app.activity.list.CategoryAdapter;
import app.util.WatermarkHelper;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 账户累计Activity
 */
public class ReportManager_detailActivity extends BaseActivity2 implements NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener, NumberPickerView.OnValueChangeListenerInScrolling {

    /**
     * Each list is paired, by ordinal, with the adapter and CategoryBean list of the same name
     * below and with its own expand/collapse button.
     */
    public RecyclerView firstList, secondList, thirdList;

    public CategoryAdapter firstAdapter, secondAdapter, thirdAdapter;

    public IWXAPI wxApi6;

    public TextView totalText;

    public TextView countText;

    public TextView amountText;

    public List<CategoryBean> firstCategories = new ArrayList<>();

    public List<CategoryBean> secondCategories = new ArrayList<>();

    public List<CategoryBean> thirdCategories = new ArrayList<>();

    public boolean isFirstTabLoaded = false;
    public boolean isSecondTabLoaded = false;
    public boolean isThirdTabLoaded = false;

    //日期自定义选择
    public CustomDatePicker datePicker;

    public List<String> ruleNames = new ArrayList<>();

    //年份选择器
    public TextView yearText;

    //选择年份List
    public ArrayList<RealTimeBean> yearBeans = new ArrayList<>();

    //当前选择的年份
    public String selectedYear = "";

    //选择对话框
    public AlertDialog pickerDialog;
    public String[] pickerItems;

    //选择的数据
    public String selectedItem;

    /**
     * 按钮选中、按钮数据、弹出窗下标
     */
    public int selectedIndex = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report2_detail);

        //状态栏修改
        ImmersionBar.with(this).statusBarColor(R.color.white).autoStatusBarDarkModeEnable(true, 0.2f).init();

        new AlertDialog.Builder(this, R.style.ZDY_dialog).create();

        wxApi6 = GlobalApplication.createWxApi();

        /*
        设备高度设置
         */
        View headBar = findViewById(R.id.topBar);
        //顶部margin
        LinearLayout topBar1 = headBar.findViewById(R.id.pageNumberLayout);
        ViewGroup.LayoutParams layoutParams1 = topBar1.getLayoutParams();
        ViewGroup.MarginLayoutParams topbarParams = (ViewGroup.MarginLayoutParams) layoutParams1;
        // Offsets the title row by the status-bar height held in AppState so it clears the status
        // bar.
        topbarParams.setMargins(0, AppState.statusBarHeight, 0, 0);

        //返回函数
        LinearLayout finishLayout = headBar.findViewById(R.id.finish);
        finishLayout.setOnClickListener(new ReportDetailFinishListener(this));

        //标题
        TextView topBarTitle = headBar.findViewById(R.id.topBarTitle1);
        topBarTitle.setText("账户累计数据");

        //刷新函数
        SmartRefreshLayout smartRefresh = findViewById(R.id.ms_home_report_details_content);
        RelativeLayout watermsheet_cash_recharge = findViewById(R.id.watermsheet_cash_recharge);
        // 启用嵌套滚动
        smartRefresh.setNestedScrollingEnabled(true);
        // Only pull-down refresh is used, handled by ReportRefreshListener; loading more at the
        // bottom is switched off.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableFooterTranslationContent(true);
        smartRefresh.setOnRefreshListener(new ReportRefreshListener(this));

        // 水印
        if (AppState.phone != null && AppState.phone.length() > 4) {
            // Runs only for a phone string longer than four characters, and clears ruleNames first
            // so exactly one watermark line is passed.
            ruleNames.clear();
            // Appends the last four characters; for an 11-character phone string that is
            // substring(7, 11).
            String shopName = "示例应用 " + AppState.phone.substring(AppState.phone.length() - 4, AppState.phone.length());
            ruleNames.add(shopName);
            // The one-line list is installed on the shared WatermarkHelper before its colour, 13f
            // size and -20 degree angle are set, and addWatermark then draws over the
            // watermsheet_cash_recharge layout.
            WatermarkHelper.getInstance().lines = ruleNames;
            WatermarkHelper watermark = WatermarkHelper.instance;
            watermark.color = 0xFF111111;
            watermark.textSize = 13f;
            watermark.angle = -20f;
            watermark.addWatermark(ReportManager_detailActivity.this, watermsheet_cash_recharge);
        }

        totalText = findViewById(R.id.totalText);

        countText = findViewById(R.id.countText);

        amountText = findViewById(R.id.amountText);

        //时间选择
        datePicker = new CustomDatePicker(this, new ReportDatePickListener(this), "2021-01-01 00:00", Calendar.getInstance().get(Calendar.YEAR) + "-01-01 00:00");
        // 不允许点击屏幕或物理返回键关闭
        datePicker.setCancelable(false);
        // 不显示时和分
        datePicker.setShowTime(false);

        //年份选择器
        yearText = findViewById(R.id.yearText);
        selectedYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        //年份选择
        yearBeans.clear();
        // For current year N this makes N - 2020 entries titled "2021年" up to "N年"; j = 0 gives 0
        // + 1 + 2020 = 2021, so with N = 2021 there is exactly one entry.
        for (int j = 0; j < Integer.parseInt(selectedYear) - 2020; j++) {
            RealTimeBean realTimeBean = new RealTimeBean();
            realTimeBean.setRealtimetitle((j + 1 + 2020) + "年");
            yearBeans.add(realTimeBean);
        }
        // Uses the same "年" suffix as the entries, which is what lets showYearPicker find the
        // current year by exact text match.
        yearText.setText(selectedYear + "年");
        yearText.setOnClickListener(new ReportYearPickClickListener(this));

        // 初始化RecyclerView和适配器
        firstList = findViewById(R.id.first_recycler_view);
        secondList = findViewById(R.id.second_recycler_view);
        thirdList = findViewById(R.id.third_recycler_view);

        firstList.setHasFixedSize(true);
        secondList.setHasFixedSize(true);
        thirdList.setHasFixedSize(true);

        firstAdapter = new CategoryAdapter(firstCategories, this);
        // 设置布局管理器
        LinearLayoutManager firstLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager thirdLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        firstList.setLayoutManager(firstLayoutManager);
        firstList.setAdapter(firstAdapter);

        secondAdapter = new CategoryAdapter(secondCategories, this);

        secondList.setLayoutManager(secondLayoutManager);
        secondList.setAdapter(secondAdapter);

        thirdAdapter = new CategoryAdapter(thirdCategories, this);

        thirdList.setLayoutManager(thirdLayoutManager);
        thirdList.setAdapter(thirdAdapter);

        /*
        列表展开收缩，开始
         */
        LinearLayout first_list_btn = findViewById(R.id.list_first_btn);
        LinearLayout second_list_btn = findViewById(R.id.list_second_btn);
        LinearLayout third_list_btn = findViewById(R.id.list_third_btn);

        LinearLayout first_list_content = findViewById(R.id.first_recycler_view_content);
        LinearLayout second_list_content = findViewById(R.id.second_recycler_view_content);
        LinearLayout third_list_content = findViewById(R.id.third_recycler_view_content);

        ImageView first_list_icon = findViewById(R.id.first_list_icon);
        ImageView second_list_icon = findViewById(R.id.second_list_icon);
        ImageView third_list_icon = findViewById(R.id.third_list_icon);

        // The three toggles use different listener classes, and the argument order differs: the
        // first takes icon then content, the other two content then icon.
        first_list_btn.setOnClickListener(new ReportToggleListener(this, first_list_icon, first_list_content));

        second_list_btn.setOnClickListener(new ReportExpandListener(this, second_list_content, second_list_icon));

        third_list_btn.setOnClickListener(new ToggleDetailClickListener(this, third_list_content, third_list_icon));

        /*
        列表展开收缩，结束
         */

        // 加载中
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler is created on the UI thread in onCreate, so this runs there 200 ms
                // later, after the layout setup above has finished.
                loadStatistics(ReportManager_detailActivity.this);
            }
        }, 200);
    }

    /**
     * 统计数据 接口请求
     *
     * @param activity 当前Activity
     */
    public static void loadStatistics(ReportManager_detailActivity activity) {

        // Shows the loading indicator before sending; nothing in this method hides it again.
        activity.showLoading();
        HashMap params = new HashMap<>();
        params.put("year", activity.selectedYear);

        activity.getApplication();
        // Posts the single "year" parameter as JSON to the statistics endpoint under the tag
        // "statistics"; a ReportDetailSubscriber built with the activity receives the outcome.
        HttpHelper.postJsonRequest(
                params,
                activity,
                "https://appapi.example/api/v1/userHome/data/statistics",
                "statistics",
                new ReportDetailSubscriber(activity)
        );
    }

    /**
     * 日期选择滚轮 - 年份
     *
     * @param lists        年份数据
     * @param lists1       滚轮显示的数据
     * @param strbl        显示所选年份的文本
     * @param selectedText 提示文本
     */
    public final void showYearPicker(ArrayList lists, String[] lists1, TextView strbl, String selectedText) {
        // 启动弹窗
        pickerDialog = ToastUtils.showPickerDialog(this);
        // The wheel, hint, ok and cancel views are looked up in the dialog's window, so the layout
        // shown by ToastUtils.showPickerDialog must contain those ids.
        NumberPickerView picker = pickerDialog.getWindow().findViewById(R.id.pub_datetime_picker);
        picker.setOnScrollListener(this);
        picker.setOnValueChangedListener(this);
        picker.setOnValueChangeListenerInScrolling(this);
        // Shows lists1 as the wheel labels with wrapping off, so scrolling stops at the first and
        // last year.
        picker.updateDisplayedValues(lists1);
        picker.setWrapSelectorWheel(false);

        // 提示信息
        TextView dialogHintSelect = pickerDialog.getWindow().findViewById(R.id.dialogHintSelect);
        dialogHintSelect.setText(selectedText);

        // 查询选择内容，找到索引号
        selectedIndex = 0;
        // Keeps the last index whose title equals the label text and leaves 0 if none matches;
        // that index is applied to lists1, so lists and lists1 must hold the same years in the
        // same order.
        for (int stri = 0; stri < lists.size(); stri++) {
            if (strbl.getText().toString().equals(((RealTimeBean) lists.get(stri)).getRealtimetitle())) {
                selectedIndex = stri;
            }
        }

        picker.setValue(selectedIndex);

        Button okButton = pickerDialog.getWindow().findViewById(R.id.ok);
        Button cancelButton = pickerDialog.getWindow().findViewById(R.id.cancel);

        cancelButton.setOnClickListener(new ReportDetailDismissListener(this));

        // OK is given the activity, the label and the year list; cancel is given only the
        // activity.
        okButton.setOnClickListener(new ReportDetailClickListener2(this, strbl, lists));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void onScrollStateChange(NumberPickerView picker, int scrollState) {
    }

    @Override
    public void onValueChange(NumberPickerView picker, int i, int i1) {
        // Records the value at the new index i1 from pickerItems; while pickerItems is null the
        // change is ignored.
        if (pickerItems != null) {
            selectedItem = pickerItems[i1];
        }
    }

    @Override
    public void onValueChangeInScrolling(NumberPickerView picker, int i, int i1) {
    }
}
