/*
 * This order-list screen offers five status labels, drawn both as a wrapped row of crumb views and
 * as TabLayout tabs, over a RecyclerView of MessageBean rows inside a SmartRefreshLayout. Tab,
 * search, refresh, load-more, retry and one-key-receive handling are delegated to listener classes
 * that receive the activity itself, whose state is held in public fields. loadPage builds the
 * request from the shared fields status and keyword plus a page number. It fetches on an RxJava io
 * thread and hands results to OrderListSubscriber on the main thread. The first page is requested
 * 100 ms after onCreate finishes wiring the views.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.list.MessageRewardAdapter;
import app.listener.MyDingdanRefreshListener;
import app.listener.OrderListClickListener;
import app.listener.OrderSearchEditorListener;
import app.listener.SearchClickListener;
import app.listener.OneKeyReceiveClickListener;
import app.listener.OrderListSubscriber;
import app.listener.OrderTabSelectListener;
import app.listener.MyDingdanlistCloseListener;
import app.listener.MyDingdanTabListener;
import app.listener.DingdanRefreshListener;
import app.net.RetrofitClient;
import app.util.AppState;
import app.util.HttpHelper;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.bean.CategoryBean;
import cn.drarenia.buy.bean.MessageBean;
import cn.drarenia.buy.view.ClearableEditText;
import cn.drarenia.buy.view.WarpLinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.m7.imkfsdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDingdanlistActivity extends BaseActivity2 {

    /**
     * Starts at 1. loadPage takes the page as an argument, so callers decide which value to pass.
     */
    public int currentPage = 1;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;


    public ImageView oneKeyReceiveButton;

    public ClearableEditText searchEditText;


    /**
     * Sent as the "status" parameter; empty on first load.
     */
    public String status = "";

    /**
     * Five labels, each with value "1". Only the names are used in this class, for the crumb views
     * and the tab titles.
     */
    public List<CategoryBean> categoryList = new ArrayList<>();
    /**
     * Inflated crumb views in the same order as categoryList. Rebuilt on each updateCrumbView
     * call.
     */
    public List categoryViews = new ArrayList<>();

    public List<MessageBean> messages;

    public MessageRewardAdapter adapter;
    /**
     * Index of the crumb that updateCrumbView highlights; 0 means the first label starts
     * highlighted.
     */
    public int selectedCategory = 0;

    public View emptyView;
    public TabLayout tabLayout;
    public boolean isLoading = false;
    public View networkErrorView;
    public LinearLayoutManager layoutManager;
    public String keyword = "";
    public boolean statusTabToggled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493099);
        ImmersionBar.with(this)
                .statusBarColor(2131100001)     //状态栏颜色，不写默认透明色
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        this.getIntent().getStringExtra("title");


        this.categoryList.add(new CategoryBean("全部", "1"));
        this.categoryList.add(new CategoryBean("待领取", "1"));
        this.categoryList.add(new CategoryBean("待结算", "1"));
        this.categoryList.add(new CategoryBean("已结算", "1"));
        this.categoryList.add(new CategoryBean("已取消", "1"));

        // Built before the tabs, using selectedCategory's initial value 0.
        this.updateCrumbView(this.categoryList);


        LinearLayout varietyContent = this.findViewById(2131297080);
        ((LinearLayout.LayoutParams) varietyContent.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout back = findViewById(2131296872);
        back.setOnClickListener(new MyDingdanlistCloseListener(this));

        this.tabLayout = findViewById(2131297655);

        for (int i = 0; i < categoryList.size(); i++) {
            // The tab is marked selected only when the TabLayout is still empty, so only the first
            // tab added starts selected.
            this.tabLayout.addTab(this.tabLayout.newTab(), this.tabLayout.getTabCount() == 0);

            // Index i is the tab just added, provided the TabLayout had no tabs from the layout.
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(2131493232);


                View customView = tab.getCustomView();
                TextView tabTitle = customView.findViewById(R.id.tabTextView);
                tabTitle.setText(this.categoryList.get(i).getName());
                View divider_l = customView.findViewById(2131298275);
                View divider_r = customView.findViewById(2131298276);
                // Left divider only on the first tab, right divider only on the last. With five
                // tabs, tab 0 shows its left edge, tab 4 its right, and tabs 1 to 3 neither.
                if (i == 0) {
                    divider_l.setVisibility(View.VISIBLE);
                } else {
                    divider_l.setVisibility(View.GONE);
                }
                if (i == this.categoryList.size() - 1) {
                    divider_r.setVisibility(View.VISIBLE);
                } else {
                    divider_r.setVisibility(View.GONE);
                }
            }
        }
        // Added after the tabs exist, so the initial selection made by addTab does not reach this
        // listener.
        this.tabLayout.addOnTabSelectedListener(new MyDingdanTabListener(this));
        TabLayout.Tab tab = this.tabLayout.getTabAt(0);
        // Tab 0 is already selected, so TabLayout reports this call as a reselection rather than a
        // new selection.
        tab.select();

        this.recyclerView = this.findViewById(2131297287);
        this.refreshLayout = this.findViewById(2131297007);

        //给RecyclerView设置适配器
        this.recyclerView.setHasFixedSize(true);

        // The list instance is given to MessageRewardAdapter, so later changes must modify this
        // same list.
        this.messages = new ArrayList<>();

        this.adapter = new MessageRewardAdapter(this.messages, this);

        this.recyclerView.setNestedScrollingEnabled(false);

        this.recyclerView.setAdapter(this.adapter);

        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        this.recyclerView.setLayoutManager(this.layoutManager);

        this.refreshLayout.setNestedScrollingEnabled(true);
        this.refreshLayout.setEnableScrollContentWhenLoaded(true);
        this.refreshLayout.setEnableAutoLoadMore(true);
        this.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        this.refreshLayout.setEnableNestedScroll(true);
        // Load-more starts disabled despite the auto-load settings above, so
        // MyDingdanRefreshListener only fires once load-more is enabled.
        this.refreshLayout.setEnableLoadMore(false);

        this.recyclerView.setNestedScrollingEnabled(false);
        this.refreshLayout.setOnRefreshListener(new DingdanRefreshListener(this));
        this.refreshLayout.setOnLoadMoreListener(new MyDingdanRefreshListener(this));


        this.emptyView = this.findViewById(2131297319);
        this.networkErrorView = this.findViewById(2131296769);
        TextView noData = emptyView.findViewById(2131298029);
        // Text shown in the empty view when no rows are loaded.
        noData.setText("暂无明细");

        ((Button) networkErrorView.findViewById(2131296406)).setOnClickListener(new OrderListClickListener(this));


        this.searchEditText = (ClearableEditText) this.findViewById(R.id.et_search);
        TextView searchBtn = (TextView) this.findViewById(2131297789);

        this.searchEditText.setOnEditorActionListener(new OrderSearchEditorListener(this));
        searchBtn.setOnClickListener(new SearchClickListener(this));

        this.oneKeyReceiveButton = (ImageView) this.findViewById(2131296833);
        this.oneKeyReceiveButton.setOnClickListener(new OneKeyReceiveClickListener(this));


        final MyDingdanlistActivity context = this;

        // Sends the first request, for currentPage 1, after a 100 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPage(context, context.currentPage);
            }
        }, 100);

    }


    @Override
    public void onResume() {
        super.onResume();

        // Offline hides the list and shows the error view. Online shows the list, and the empty
        // view only when no rows are loaded.
        boolean b = BaseActivity2.isNetworkAvailable();
        if (!b) {
            this.refreshLayout.setVisibility(View.GONE);
            this.networkErrorView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.refreshLayout.setVisibility(View.VISIBLE);
            this.networkErrorView.setVisibility(View.GONE);
            this.emptyView.setVisibility(this.messages.isEmpty() ? View.VISIBLE : View.GONE);
        }

    }

    // 按状态和关键字分页拉取订单列表
    public static void loadPage(MyDingdanlistActivity context, int currentPage) {

        context.showLoading();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("page", "" + currentPage);
        parameters.put("status", context.status);
        parameters.put("limit", "18");
        parameters.put("key", context.keyword);

        Map<String, String> params = HttpHelper.buildRequestParams(parameters, context);

        // The request runs on the io scheduler and the subscriber is called on the Android main
        // thread, so OrderListSubscriber may touch views directly.
        RetrofitClient.create("https://api.store.example").api.getOrderList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OrderListSubscriber(context, context));
    }

    /**
     * Rebuilds the crumb row from scratch. The container and categoryViews are emptied before the
     * null or empty check, so empty input leaves the row blank. Calling it again after
     * selectedCategory changes repaints the highlight.
     */
    private void updateCrumbView(List<CategoryBean> labels) {
        final WarpLinearLayout container = this.findViewById(2131298327);
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(MyDingdanlistActivity.this);
        this.categoryViews.clear();
        if (labels == null || labels.size() == 0) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            View view = inflater.inflate(2131493230, container, false);
            TextView labelTextView = view.findViewById(R.id.tabTextView);

            LinearLayout layout = view.findViewById(2131297495);


            labelTextView.setText(labels.get(i).getName());
            CategoryBean categoryLevel = labels.get(i);
            // Only the label at selectedCategory gets the selected colour and background; the rest
            // get the plain style.
            if (this.selectedCategory == i) {

                labelTextView.setTextColor(this.getColor(2131099928));
                layout.setBackground(this.getDrawable(2131231125));
            } else {
                labelTextView.setTextColor(this.getColor(2131099800));
                layout.setBackground(this.getDrawable(2131231101));
            }

            // Each label's listener carries its own index i, matching its position in categoryList
            // and categoryViews.
            labelTextView.setOnClickListener(new OrderTabSelectListener(this, i));

            this.categoryViews.add(view);
            container.addView(view);


        }
    }

}
