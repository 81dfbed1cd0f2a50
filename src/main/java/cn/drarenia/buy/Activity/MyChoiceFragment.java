/*
 * This Android screen shows a paged history list, filtered by one of five state tabs, inside an
 * XRefreshView, and posts each page request through HttpHelper with a ChoiceListCallback. The
 * fields page, filterState and items are shared by every handler. The tab, retry, sort and
 * pull-to-refresh handlers, plus reloadList, all reset page to 1, clear items and notify the
 * adapter before calling loadList. Load-more only increments page before calling it.
 * refreshVisibility and loadList choose which of three views is visible: the refresh list, the
 * empty view or the network error view. At the end of onCreate, an intent extra "isread" of "0"
 * shows a dialog; any other value starts the first load after 100 ms.
 */
package cn.drarenia.buy.Activity;

import android.view.ViewGroup;
import android.view.Gravity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.CustomerFooter;
import cn.drarenia.buy.view.SmileyHeaderView;

import com.andview.refreshview.XRefreshView;
import com.gyf.immersionbar.ImmersionBar;

import app.activity.list.FundListAdapter;
import app.helper.TextHelper;
import app.util.ImageLoader;
import app.listener.ChoiceListCallback;
import app.listener.MyChoiceClickListener;
import app.listener.SignContractClickListener2;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyChoiceFragment extends BaseActivity2 {

    /**
     * Lives inside emptyView, so it only shows while the empty view does. It is hidden on each tab
     * switch and pull-to-refresh, and tapping it closes the activity.
     */
    public TextView footerTipView;

    /**
     * Underline views paired one to one with the five tabs below. After a click, the chosen tab's
     * line gets the highlight colour and the other four get the base colour.
     */
    public View lineAll, lineBooked,lineAgent,lineFinished,linePending;
    public TextView tabAll,tabBooked,tabAgent,tabFinished,tabPending;
    // 切换状态标签：重置样式、记录筛选状态并从第一页重新加载
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Compared against the same ids that onCreate passes to findViewById for the five
            // tabs. An id outside the switch leaves filterState unchanged but still reloads.
            final int id = view.getId();
            int textSelect,tabselect,tabSingle,linebg;
            textSelect=getResources().getColor(2131099734);
            tabselect=getResources().getColor(2131099800);
            linebg=getResources().getColor(2131100001);
            tabSingle=getResources().getColor(2131099734);

            // All five lines and labels are reset first, so exactly one tab ends up highlighted
            // when the id matches a case. textSelect and tabSingle read the same colour.
            lineAll.setBackgroundColor(linebg);
            lineBooked.setBackgroundColor(linebg);
            lineAgent.setBackgroundColor(linebg);
            lineFinished.setBackgroundColor(linebg);
            linePending.setBackgroundColor(linebg);
            tabAll.setTextColor(tabselect);
            tabBooked.setTextColor(tabselect);
            tabAgent.setTextColor(tabselect);
            tabFinished.setTextColor(tabselect);
            tabPending.setTextColor(tabselect);
            footerTipView.setVisibility(View.GONE);
            emptyTextView.setText("");

            switch(id) {

                // Each case calls refreshVisibility while items still holds the previous tab's
                // rows, so visibility briefly reflects the old data until loadList runs.
                case 2131296887:
                    refreshVisibility();

                    filterState = "2";
                    tabAgent.setTextColor(textSelect);
                    lineAgent.setBackgroundColor(tabSingle);
                    break;
                case 2131296888:
                    refreshVisibility();

                    filterState = "1";
                    tabBooked.setTextColor(textSelect);
                    lineBooked.setBackgroundColor(tabSingle);
                    break;
                case 2131296884:
                    refreshVisibility();

                    filterState = "0";
                    tabAll.setTextColor(textSelect);
                    lineAll.setBackgroundColor(tabSingle);
                    break;
                case 2131296885:
                    refreshVisibility();
                    filterState = "4";
                    linePending.setBackgroundColor(tabSingle);
                    tabPending.setTextColor(textSelect);
                    break;
                case 2131296886:
                    refreshVisibility();
                    filterState = "3";
                    lineFinished.setBackgroundColor(tabSingle);
                    tabFinished.setTextColor(textSelect);
                    break;


            }

            // Starting again at page 1 with an emptied list makes the new filter's first page
            // replace the old rows instead of appending to them. The adapter is notified before
            // the request so the RecyclerView stops showing removed rows.
            page = 1;
            items.clear();
            adapter.notifyDataSetChanged();
            // Both values go out as strings. For example, clicking tabBooked on a fresh reload
            // sends page "1" and isState "1".
            loadList(page + "", "" + filterState);
        }
    };


    /**
     * Does the same reset as a tab click but keeps the current filterState. The sort buttons use
     * it to reload page 1 of the same filter.
     */
    public static void reloadList(MyChoiceFragment activity) {
        activity.page = 1;
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        activity.loadList(activity.page + "", "" + activity.filterState);
    }

    public TextView emptyTextView;
    public TextView sortTimeView, sortAmountView;
    public AlertDialog dialog;
    /**
     * Starts as "0", the value the tabAll case sets, and is sent as the isState request parameter.
     */
    public String filterState   ="0";
    public View networkErrorView;
    /**
     * 1-based page number, incremented by load-more and reset to 1 by every reload path.
     */
    public int page             = 1;
    public XRefreshView refreshView;
    public View titleBar;

    /**
     * The same list instance is handed to FundListAdapter, so it is only cleared in place here,
     * never replaced.
     */
    public List<ActBean> items =new ArrayList<>();


    public RecyclerView recyclerView;
    public FundListAdapter adapter;
    public View emptyView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493119);

        AppState.isPaying = true;
        ImmersionBar.with(this)
                .statusBarColor(2131100001)     //状态栏颜色，不写默认透明色
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();


        refreshView = this.findViewById(2131297006);
        this.recyclerView = this.findViewById(2131297287);
        recyclerView.setHasFixedSize(true);
        // Built once with a theme style and shown only when the isread extra is "0".
        AlertDialog.Builder builder_media2 = new AlertDialog.Builder(this, 2131820751);
        this.dialog = builder_media2.create();
        this.titleBar = this.findViewById(2131296796);
        LinearLayout back = (LinearLayout)this.titleBar.findViewById(2131296872);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // The intent must carry this extra; a missing one makes the equals call near the end of
        // onCreate throw NullPointerException.
        String isread = this.getIntent().getStringExtra("isread");
        AppState.nameMap.clear();


        TextView titleText = this.titleBar.findViewById(2131297924);
        titleText.setText("历史数据");
        ((LinearLayout.LayoutParams) this.titleBar.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);

        this.networkErrorView = this.findViewById(2131296769);
        ((Button) networkErrorView.findViewById(2131296406)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Retry: while offline it keeps the error view up; once online it swaps back to
                // the list and reloads page 1 with the current filter.
                boolean b = BaseActivity2.isNetworkAvailable();
                if (!b) {
                    ToastUtils.show("无法连接，请检查网络");
                    refreshView.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.VISIBLE);
                } else {
                    networkErrorView.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                    items.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    loadList(page + "", "" + filterState);
                }

            }
        });


        // tabAll and tabPending keep their text from the layout; the other three get their labels
        // set here.
        this.tabAll = this.findViewById(2131296884);

        this.tabBooked = this.findViewById(2131296888);
        this.tabBooked.setText("预约中");
        this.tabAgent = this.findViewById(2131296887);
        this.tabAgent.setText("代理中");
        this.tabFinished = this.findViewById(2131296886);
        this.tabFinished.setText("已结束");
        this.tabPending = this.findViewById(2131296885);


        this.emptyView = this.findViewById(2131296801);
        this.emptyTextView = emptyView.findViewById(2131298029);
        this.footerTipView = emptyView.findViewById(2131297712);
        footerTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //线
        this.lineAll=  this.findViewById(2131298265);
        this.lineBooked=  this.findViewById(2131298269);
        this.lineAgent=this.findViewById(2131298268);
        this.lineFinished=  this.findViewById(2131298267);
        this.linePending=  this.findViewById(2131298266);

        // All five tabs share one listener, which branches on the clicked view's id.
        this.tabAll.setOnClickListener(tabClickListener);
        this.tabBooked.setOnClickListener(tabClickListener);
        this.tabAgent.setOnClickListener(tabClickListener);
        this.tabFinished.setOnClickListener(tabClickListener);
        this.tabPending.setOnClickListener(tabClickListener);

        this.sortTimeView = this.findViewById(2131297921);
        // Refreshes visibility and reloads page 1 with the current filter. It then gives
        // sortTimeView the selected text colour and background and sortAmountView the unselected
        // ones.
        this.sortTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                refreshVisibility();
                reloadList(MyChoiceFragment.this);
                sortAmountView.setTextColor(getColor(2131099802));


                sortAmountView.setBackground(getDrawable(2131231183));
                sortTimeView.setTextColor(getColor(2131099721));

                sortTimeView.setBackground(getDrawable(2131231193));

                }



        });
        this.sortAmountView = this.findViewById(2131298026);
        // Mirror of the time button: sortAmountView becomes the selected one and sortTimeView the
        // unselected one.
        this.sortAmountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                refreshVisibility();
                reloadList(MyChoiceFragment.this);
                sortTimeView.setTextColor(getColor(2131099802));
                sortTimeView.setBackground(getDrawable(2131231183));
                sortAmountView.setTextColor(getColor(2131099721));

                sortAmountView.setBackground(getDrawable(2131231193));

                }



        });


        this.adapter = new FundListAdapter(this.items, this);
        this.recyclerView.setAdapter(this.adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // With pull-load and auto-load-more on, scrolling to the bottom triggers onLoadMore below.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setCustomHeaderView(new SmileyHeaderView(this));

        this.adapter.setCustomLoadMoreView(new CustomerFooter(this));
        // Auto refresh is off, so the first load comes only from the isread branch at the end of
        // onCreate.
        refreshView.setAutoRefresh(false);
        refreshView.setEmptyView(2131493182);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean b) {
                items.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                footerTipView.setVisibility(View.GONE);
                loadList(page + "", "" + filterState);

                //延时结束刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.stopRefresh();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(boolean b) {


                // Incremented before the request, so after page 1 the next call asks for "2" with
                // the same filter.
                page++;
                loadList((page + ""), "" + filterState);
                //延时结束加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.stopLoadMore();

                    }
                }, 1000);
            }
        });

        if (isread.equals("0")) {
            // Skips the dialog when the activity is already finishing.
            if (!isFinishing()) {
                dialog.show();
                dialog.setCancelable(true);
                // The buttons are looked up on the window returned by
                // TextHelper.configureDialogWindow, so the layout given there must contain both
                // ids.
                Window window = TextHelper.configureDialogWindow(dialog, 2131492999, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                Button button_delete = window.findViewById(2131296401);

                button_delete.setOnClickListener(new SignContractClickListener2(this));


                TextView textView = window.findViewById(2131297787);
                textView.setOnClickListener(new MyChoiceClickListener(this));

            }
        } else {
            // Every other isread value loads the current page (1 at this point) after a 100 ms
            // delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadList(page + "", "" + filterState);
                }
            }, 100);
        }

    }

    // 根据网络状态与数据是否为空切换显示的视图
    public final Boolean refreshVisibility() {
        boolean b = BaseActivity2.isNetworkAvailable();
        if (!b) {
            refreshView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            return false;
        } else {
            networkErrorView.setVisibility(View.GONE);

            if (items.size() > 0) {
                emptyView.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
            return true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        com.bumptech.glide.Glide.get(this.getApplicationContext()).clearMemory();// 清理内存缓存
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the network and list state each time the screen returns to the foreground.
        refreshVisibility();
    }


    /**
     * Visibility is set from items before the request. On a reload, items was just cleared, so the
     * empty view shows until the callback fills the list.
     */
    public final void loadList(String page, String isState) {

        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);

        }
        showLoading();
        try {
            // 请求参数
            HashMap<String, String> map = new HashMap<>();
            // Sends page, isState, a fixed isDeposit of "1" and a fixed limit of "12".
            map.put("page", page);
            map.put("isState", isState);
            map.put("isDeposit", "1");
            map.put("limit", "12");
            getApplication();
            // 发送请求
            HttpHelper.postJsonRequest(map, this, "https://api.store.example/api/history/list", "MYPRODUCT", new ChoiceListCallback(this, isState));
        } catch (Exception ignored) {
        }
    }
}
