/*
 * Lists the user's unpaid orders page by page, with five status tabs and two extra toggle buttons.
 * Each reload path (tab taps, the left and right buttons, pull-to-refresh, the retry button,
 * onResume and onOrderChanged) resets pageNo to 1, clears orders, notifies the adapter and calls
 * loadOrders. loadOrders sets the empty or list view from the current orders and then calls
 * requestUnpaidOrders, whose response goes to ObligationListCallback. Load-more instead increments
 * pageNo and keeps the existing orders. pageNo, orderType and orders are the shared state, and the
 * adapter calls back into onOrderChanged because the activity registers itself as its callback.
 */
package cn.drarenia.buy.Activity;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.list.ObligationAdapter;
import app.listener.ObligationListCallback;
import app.util.AppState;
import app.util.HttpHelper;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.CustomerFooter;
import cn.drarenia.buy.view.SmileyHeaderView;

import com.andview.refreshview.XRefreshView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyObligationFragment extends BaseActivity2 implements ObligationAdapter.Callback2 {

    /**
     * Type 0 is the same code the all tab sends.
     */
    public static final int DEFAULT_TYPE = 0;//默认

    /**
     * Sent as the "type" parameter; the tabs set it to 0 all, 1 booked, 2 agent, 3 finished and 4
     * unpaid, and it is kept across refresh, load-more and resume.
     */
    public int orderType = DEFAULT_TYPE;

    /**
     * One-based page sent as "page"; reset to 1 on every reload and incremented only by load-more.
     */
    public int pageNo = 1;

    /**
     * Same list object given to ObligationAdapter; each clear is followed by notifyDataSetChanged,
     * so the adapter is told before a new request is sent.
     */
    public List<ActBean> orders=new ArrayList<>();

    public XRefreshView refreshView;

    public RecyclerView recyclerView;

    public ObligationAdapter adapter;

    public TextView tabAll, tabBooked,
            tabAgent, tabFinished,
            emptyText,
            emptyActionButton,tabUnpaid,
            tabLeft, tabRight;

    public View titleBar, emptyView, indicatorAll, indicatorBooked, indicatorAgent, indicatorFinished,
            networkErrorView, indicatorUnpaid;

    /**
     * Static form of the reset the tab listener does: page 1, empty list, adapter notified, then a
     * load with the current orderType. Used by the left and right buttons, which leave orderType
     * unchanged.
     */
    public static void reloadOrders(MyObligationFragment instance) {
        instance.pageNo = 1;
        instance.orders.clear();
        instance.adapter.notifyDataSetChanged();
        instance.loadOrders(instance.pageNo+"", instance.orderType+"");
    }

    /**
     * All five tabs are first reset to gray text and white indicators, then the tapped one is
     * recolored, so one of the five registered tabs looks selected afterward. An unknown id leaves
     * every tab gray and keeps the old orderType, but still reloads.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tabId = v.getId();
            int fontColor = getResources().getColor(R.color.tab_text_selected);
            int grayColor = getResources().getColor(R.color.contextColor);
            int indicatorColorSelected = getResources().getColor(R.color.base_color_blue);
            int indicatorColorDefault = getResources().getColor(R.color.base_white);

            indicatorAll.setBackgroundColor(indicatorColorDefault);
            indicatorBooked.setBackgroundColor(indicatorColorDefault);
            indicatorAgent.setBackgroundColor(indicatorColorDefault);
            indicatorFinished.setBackgroundColor(indicatorColorDefault);
            indicatorUnpaid.setBackgroundColor(indicatorColorDefault);

            tabAll.setTextColor(grayColor);
            tabBooked.setTextColor(grayColor);
            tabAgent.setTextColor(grayColor);
            tabFinished.setTextColor(grayColor);
            tabUnpaid.setTextColor(grayColor);

            // Clears the empty-state text set in onCreate, so after any tab tap the empty view
            // shows no message.
            emptyActionButton.setVisibility(View.GONE);
            emptyText.setText("");

            switch (tabId) {
                case R.id.tabAll: {
                    // updateViewState runs before the list is cleared, so it judges the old
                    // orders, while loadOrders below sees the cleared list. Example: with 5 orders
                    // shown, tapping booked first keeps the list visible, then loadOrders switches
                    // to the empty view as page 1 of type 1 is requested.
                    MyObligationFragment.this.updateViewState();
                    orderType = 0;
                    tabAll.setTextColor(fontColor);
                    indicatorAll.setBackgroundColor(indicatorColorSelected);
                    break;
                }

                case R.id.tabUnpaid: {
                    MyObligationFragment.this.updateViewState();
                    orderType = 4;
                    tabUnpaid.setTextColor(fontColor);
                    indicatorUnpaid.setBackgroundColor(indicatorColorSelected);
                    break;
                }

                case R.id.tabFinished: {
                    MyObligationFragment.this.updateViewState();
                    orderType = 3;
                    tabFinished.setTextColor(fontColor);
                    indicatorFinished.setBackgroundColor(indicatorColorSelected);
                    break;
                }

                case R.id.tabAgent: {
                    MyObligationFragment.this.updateViewState();
                    orderType = 2;
                    tabAgent.setTextColor(fontColor);
                    indicatorAgent.setBackgroundColor(indicatorColorSelected);
                    break;
                }

                case R.id.tabBooked: {
                    MyObligationFragment.this.updateViewState();
                    orderType = 1;
                    tabBooked.setTextColor(fontColor);
                    indicatorBooked.setBackgroundColor(indicatorColorSelected);
                    break;
                }

                default:
                    break;
            }
            pageNo = 1;
            orders.clear();
            adapter.notifyDataSetChanged();
            loadOrders(pageNo+"", orderType + "");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obligation);
        // Sets the shared AppState.isPaying flag to true whenever this screen is created.
        AppState.isPaying = true;
        ImmersionBar.with(this).statusBarColor(R.color.base_white).autoStatusBarDarkModeEnable(true, 0.2f).init();
        refreshView =  findViewById(R.id.dbRefreshView);
        recyclerView = findViewById(R.id.dbResultView);

        recyclerView.setHasFixedSize(true);

        titleBar = findViewById(R.id.titleBar);

        LinearLayout export = titleBar.findViewById(R.id.exportLayout);
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyObligationFragment.this.finish();
            }
        });
        // Empties the shared AppState.nameMap on every creation of this screen.
        AppState.nameMap.clear();

        TextView proName = titleBar.findViewById(R.id.pageName);
        proName.setText("待付款");
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        // Top margin comes from AppState.statusBarHeight, as on the promoted-goods title bar.
        linearParams.setMargins(0, AppState.statusBarHeight, 0, 0);

        networkErrorView = findViewById(R.id.networkErrorView);
        Button againButton = networkErrorView.findViewById(R.id.againButton);
        // Retry: when offline it shows a toast and keeps the error view; when online it hides that
        // view and reloads page 1 of the current orderType.
        againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNetworkAvailable()) {
                    ToastUtils.showToast("无法连接，请检查网络");
                    refreshView.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.VISIBLE);
                } else {
                    networkErrorView.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                    orders.clear();
                    adapter.notifyDataSetChanged();
                    pageNo = 1;
                    loadOrders(
                            pageNo + "",
                            orderType + ""
                    );
                }
            }
        });

        tabAll = findViewById(R.id.tabAll);
        tabBooked = findViewById(R.id.tabBooked);
        tabAgent = findViewById(R.id.tabAgent);
        tabFinished = findViewById(R.id.tabFinished);
        tabUnpaid = findViewById(R.id.tabUnpaid);

        tabAgent.setText("代理中");
        tabBooked.setText("预约中");
        tabFinished.setText("已结束");
        emptyView = findViewById(R.id.emptyLayout);
        emptyText = emptyView.findViewById(R.id.emptyText);
        emptyText.setText("您还没有待付款订单");

        emptyActionButton = emptyView.findViewById(R.id.emptyActionButton);
        emptyActionButton.setVisibility(View.GONE);
        emptyActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyObligationFragment.this.finish();
            }
        });
        indicatorAll = findViewById(R.id.indicatorAll);
        indicatorBooked = findViewById(R.id.indicatorBooked);
        indicatorAgent = findViewById(R.id.indicatorAgent);
        indicatorFinished = findViewById(R.id.indicatorFinished);
        indicatorUnpaid = findViewById(R.id.indicatorUnpaid);

        tabAll.setOnClickListener(tabClickListener);
        tabBooked.setOnClickListener(tabClickListener);
        tabFinished.setOnClickListener(tabClickListener);
        tabAgent.setOnClickListener(tabClickListener);
        tabUnpaid.setOnClickListener(tabClickListener);
        tabLeft=findViewById(R.id.tabLeft);
        // tabRight is assigned a few lines below; this listener reads it only on click, after
        // onCreate has finished.
        tabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped button gets blue text with button_border and the other gets red text
                // with button_border_red; orderType is left unchanged.
                updateViewState();
                reloadOrders(MyObligationFragment.this);
                tabRight.setTextColor(getColor(R.color.red));
                tabRight.setBackground(getDrawable(R.drawable.button_border_red));
                tabLeft.setTextColor(getColor(R.color.base_color_blue));
                tabLeft.setBackground(getDrawable(R.drawable.button_border));
            }
        });
        tabRight=findViewById(R.id.tabRight);
        tabRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateViewState();
                reloadOrders(MyObligationFragment.this);
                tabLeft.setTextColor(getColor(R.color.red));
                tabLeft.setBackground(getDrawable(R.drawable.button_border_red));
                tabRight.setTextColor(getColor(R.color.base_color_blue));
                tabRight.setBackground(getDrawable(R.drawable.button_border));
            }
        });
        adapter = new ObligationAdapter(orders,this);

        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setCustomHeaderView(new SmileyHeaderView(this));
        adapter.setCustomLoadMoreView(new CustomerFooter(this));
        // Auto refresh is off, so the first load comes from onResume's delayed reload, which
        // always follows onCreate.
        refreshView.setAutoRefresh(false);
        // Registers this activity so the adapter's reports reach onOrderChanged.
        adapter.callback = this;

        refreshView.setEmptyView(R.layout.activity_home);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                orders.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                loadOrders(
                        pageNo+"",
                        orderType+""
                );

                // stopRefresh is called after a fixed 500 ms, whether or not the request has
                // answered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.stopRefresh();
                    }
                },500);
            }

            @Override
            public void onLoadMore(boolean b) {
                // Load-more moves to the next page without clearing: after page 1, the first
                // pull-up requests page 2 of the same orderType. Because orders is not empty then,
                // loadOrders keeps the list view visible.
                pageNo += 1;

                loadOrders(
                        pageNo+"",
                        orderType+""
                );
                // stopLoadMore runs after a fixed 1000 ms, independent of the response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.stopLoadMore();
                    }
                },1000);
            }
        });
    }

    /**
     * Shows the loading indicator, then posts page and type as JSON under the tag MYPRODUCT, and
     * ObligationListCallback gets the response. Any exception here is caught with nothing else
     * done, so this method does not hide the indicator.
     */
    public final void requestUnpaidOrders(String page, String type) {
        showLoading();
        try {
            // 动态调用后台接口
            Application application = getApplication();
            String url = "https://service.example/api/v1/promote/relation/queryUnpaidList";
            HashMap<String, String> params = new HashMap<>();
            params.put("page", page);
            params.put("type", type);
            HttpHelper.postJsonRequest(params, this, url, "MYPRODUCT",new ObligationListCallback(this));
        } catch (Exception e) {
        }
    }

    /**
     * Returns false and shows only the network error view when offline. When online it hides that
     * view and shows the list if orders has items; with 0 orders it shows the empty view instead.
     */
    public final Boolean updateViewState() {
        if (!isNetworkAvailable()) {
            refreshView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            return false;
        }

        networkErrorView.setVisibility(View.GONE);

        if (orders.size() > 0) {
            emptyView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }

        return true;

    }

    /**
     * Sets visibility from the list as it stands before the response: after any reset the list is
     * empty, so the empty view is showing when the request is sent. Unlike updateViewState, it
     * does not check the network and leaves networkErrorView alone.
     */
    public final void loadOrders(String page, String type) {
        if (orders.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }

        requestUnpaidOrders(page, type);
    }

    /**
     * Only the action "改变" with at least one order schedules a page-1 reload after 200 ms. "改变"
     * with no orders does nothing, and any other action shows the empty view and hides the list. A
     * null action throws NullPointerException at equals.
     */
    public void onOrderChanged(String action, int position) {
        if (action.equals("改变")) {
            if (orders.size() > 0 && !action.isEmpty()) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pageNo = 1;
                        orders.clear();
                        adapter.notifyDataSetChanged();

                        loadOrders(pageNo+"", orderType + "");
                    }
                }, 200);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Glide requests on the application context are paused only if isDestroyed() still returns
     * false after super.onDestroy().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (!isDestroyed()) {
            com.bumptech.glide.Glide.with(getApplicationContext()).pauseRequests();
        }
    }

    /**
     * Every resume updates the views and, after 100 ms, reloads page 1 of the current orderType,
     * so returning to this screen drops any pages loaded earlier.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateViewState();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                orders.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                loadOrders(
                        pageNo + "",
                        orderType + ""
                );
            }
        }, 100);
    }
}
