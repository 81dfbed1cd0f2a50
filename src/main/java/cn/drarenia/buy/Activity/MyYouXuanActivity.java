/*
 * Shows a paged product list titled 热销榜. onCreate builds the list, adapter and refresh layout, and
 * hands the refresh, load-more, retry and back actions to helper listeners given this activity. It
 * then requests the current page 200 ms later. loadPage is static and takes the activity, so any
 * code holding the activity can request any page. The request runs on the RxJava io scheduler, and
 * the result is delivered on the main thread to a ProductListCallback. onResume switches between
 * the list, the retry view and the empty view based on network state and whether the list is
 * empty.
 */
package cn.drarenia.buy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.MessageBean;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.activity.list.MessageAdapter;
import app.listener.MyYouXuanRefreshListener;
import app.listener.YouXuanClickListener;
import app.listener.ProductListCallback;
import app.listener.MyYouXuanCloseListener;
import app.listener.YouXuanRefreshListener;
import app.net.RetrofitClient;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyYouXuanActivity extends BaseActivity2 {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public MessageAdapter adapter;
    public LinearLayoutManager layoutManager;
    public List<MessageBean> messages;
    public int page = 1; // 接口页码

    public View emptyView,retryView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_youxuan);

        ImmersionBar.with(this)
                .statusBarColor(R.color.ettt6)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String status = intent.getStringExtra("status");
        View navBar = findViewById(R.id.nav_bar);

        LinearLayout divide = navBar.findViewById(R.id.divide);
        LinearLayout.LayoutParams divideParams = (LinearLayout.LayoutParams) divide.getLayoutParams();
        divideParams.setMargins(0, AppState.statusBarHeight, 0, 0);

        LinearLayout leftButton = navBar.findViewById(R.id.btnOprate);
        leftButton.setOnClickListener(new MyYouXuanCloseListener(this));
        ((TextView) navBar.findViewById(R.id.textView3)).setText("热销榜");

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh_layout);

        recyclerView.setHasFixedSize(true);

        messages = new ArrayList<>();
        // The adapter is passed this messages list object.
        adapter = new MessageAdapter(messages, MyYouXuanActivity.this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Load-more starts disabled, so the auto-load and not-full settings that follow only
        // matter if it is enabled later.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableNestedScroll(true);

        recyclerView.setNestedScrollingEnabled(false);

        refreshLayout.setOnRefreshListener(new YouXuanRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyYouXuanRefreshListener(this));

        emptyView = findViewById(R.id.empty);
        retryView = findViewById(R.id.load);
        Button retryBtn = retryView.findViewById(R.id.btnRetry);
        retryBtn.setOnClickListener(new YouXuanClickListener(this));

        // The first page load is posted 200 ms after onCreate. The runnable reads the page field
        // when it runs, so it uses whatever value the field holds at that moment, 1 unless
        // something changed it.
        Handler mHandlerColor = new Handler();
        mHandlerColor.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPage(MyYouXuanActivity.this, page);
            }
        }, 200);
    }

    /**
     * 加载分页
     */
    public static void loadPage(MyYouXuanActivity context, int page){
        // Every page request shows the loading indicator first.
        context.showLoading();
        Map<String, String> mapdata = new HashMap<>();
        // Each request asks for 6 items of type 2 on the given page. For example, page 3 is sent
        // as the string "3".
        mapdata.put("page", "" + page);
        mapdata.put("limit", "6");
        mapdata.put("type", "2");
        // The raw values pass through HttpHelper.buildRequestParams together with the activity,
        // and the map it returns is what gets sent.
        Map<String, String> map = HttpHelper.buildRequestParams(mapdata, context);
        // The call runs on the io scheduler and is observed on the Android main thread, so
        // ProductListCallback runs on the UI thread. The activity is passed to the callback twice.
        RetrofitClient.create("https://api.store.example").api.fetchProductList(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProductListCallback(context, context));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a network connection the list and the empty view are hidden and only the retry
        // view shows.
        if (!BaseActivity2.isNetworkAvailable()) { // 无网络
            refreshLayout.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else{
            retryView.setVisibility(View.GONE);
            // With a network connection, the empty view shows only while messages has no items,
            // for instance before the first page has been added.
            emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!this.isDestroyed()){
            com.bumptech.glide.Glide.with(getApplicationContext()).pauseRequests();
        }
    }



}
