/*
 * Shows one task's detail screen. It reads the task id from the launching intent and hands the
 * back, detail-dialog, retry, refresh and load-more actions to helper listeners that each receive
 * this activity. It then posts a task/detail request whose TaskDetailCallback is also given the
 * activity. Views, the message list, its adapter and the page counter are public fields of the
 * activity. scrollHandler fades the title bar background in as the content scrolls, and uses two
 * flag fields so full opacity is not reapplied on every scroll step.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.MessageBean;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.activity.list.DialogOwner;
import app.listener.MyTaskDetailCloseListener;
import app.listener.MyTaskDetailScrollListener;
import app.listener.LoadMoreListener2;
import app.listener.RefreshListener2;
import app.listener.TaskDetailCallback;
import app.listener.TaskDialogClickListener;
import app.listener.TaskRetryClickListener;
import app.util.AppState;
import app.util.HttpHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTaskDetialActivity2 extends BaseActivity2 {
    public String taskId;
    public TextView priceText, statusText, timeText, rewardText, remarkText, amountText;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public DialogOwner adapter;
    public LinearLayoutManager layoutManager;
    public int page = 1;
    public View emptyView, retryView;
    public List<MessageBean> messages;
    public LinearLayout titleBar, bottomBar;
    public static final int INITIAL_VALUE = 0;
    public int titleFading = INITIAL_VALUE; // 1表示已经在淡入
    public int titleOpaque = INITIAL_VALUE; // 1表示已经完全不透明
    public AlertDialog taskDialog;

    // 根据滚动距离调整标题栏背景透明度
    public Handler scrollHandler = new Handler() {
        // Last computed background alpha, a float from 0 to 255, kept between messages.
        public float alpha;

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 110 are handled, and arg1 carries the vertical scroll
            // offset in pixels. Any other message is ignored.
            if (msg.what == 110) {
                int scrollY = msg.arg1;
                // The fade spans half the title bar's height. With a 100 px bar, fadeHeight is 50
                // and fadeEnd is 50 - 200 = -150.
                int fadeHeight = titleBar.getHeight() / 2;
                int fadeEnd = fadeHeight - titleBar.getHeight() * 2;
                if (scrollY <= 0) {
                    // At or above the top, the background is fully transparent. mutate() gives
                    // this view its own drawable state, so the alpha change stays on this
                    // background. The flags are not touched in this case.
                    titleBar.getBackground().mutate().setAlpha(0);
                } else if (scrollY > 0 && scrollY <= fadeHeight) {
                    float offset = scrollY;
                    // Alpha grows linearly across the fade span. For example, scrollY 25 with
                    // fadeHeight 50 gives 25 / 50 * 255 = 127.5, which is applied as 127.
                    alpha = offset / fadeHeight * 255.0F;
                    titleBar.getBackground().mutate().setAlpha((int) alpha);
                    // For scrollY 25 and fadeEnd -150 the test is 255 + 42.5 = 297.5 > 0. The
                    // flags switch to fading only when they were not already fading.
                    if (255.0F - offset / fadeEnd * 255.0F > 0.0F) {
                        if (titleFading == 0) {
                            titleFading = 1;
                            titleOpaque = 0;
                        }
                    }
                } else {
                    // Past the fade span, full opacity is applied only while titleOpaque is 0.
                    // Later scroll steps skip this work until the fading branch resets titleOpaque
                    // to 0.
                    if (titleOpaque == 0) {
                        titleBar.getBackground().mutate().setAlpha(255);
                        titleFading = 0;
                        titleOpaque = 1;
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_detial2);

        ImmersionBar.with(this)
                .statusBarColor(R.color.ettt5)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        Intent intent = getIntent();
        // A missing extra leaves taskId null.
        taskId = intent.getStringExtra("taskId");
        String status = intent.getStringExtra("status");
        taskDialog = new AlertDialog.Builder(MyTaskDetialActivity2.this, R.style.MyDialog).create();

        View navBar = findViewById(R.id.nav_bar);

        NestedScrollView scrollParent = findViewById(R.id.scroll_parent);
        scrollParent.setOnScrollChangeListener(new MyTaskDetailScrollListener(this));


        LinearLayout divide = navBar.findViewById(R.id.divide);
        LinearLayout divide2 = findViewById(R.id.divide2);
        // Both casts need each divider's parent to be a LinearLayout; otherwise a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams divideParams = (LinearLayout.LayoutParams) divide.getLayoutParams();
        LinearLayout.LayoutParams divideParams1 = (LinearLayout.LayoutParams) divide2.getLayoutParams();
        // Both dividers get the same top offset, AppState.statusBarHeight.
        divideParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        divideParams1.setMargins(0, AppState.statusBarHeight, 0, 0);

        // 滚动加载标题渐变
        titleBar = findViewById(R.id.layout8);
        // The bar starts transparent, matching the scrollY <= 0 case in scrollHandler.
        titleBar.getBackground().mutate().setAlpha(0);


        LinearLayout leftButton = findViewById(R.id.btnBack);
        leftButton.setOnClickListener(new MyTaskDetailCloseListener(this));

        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);

        ((TextView) navBar.findViewById(R.id.textView3)).setText("任务详情");
        TextView Btn22 = findViewById(R.id.detail);
        Btn22.setOnClickListener(new TaskDialogClickListener(this));

        bottomBar = findViewById(R.id.layout6);
        LinearLayout js = findViewById(R.id.bot);

        priceText = findViewById(R.id.money);
        statusText = findViewById(R.id.status);
        timeText = findViewById(R.id.time);
        rewardText = findViewById(R.id.reward);
        remarkText = findViewById(R.id.notice);
        amountText = findViewById(R.id.move);
        recyclerView = findViewById(R.id.recyclerView2);
        refreshLayout = findViewById(R.id.refresh_layout);

        recyclerView.setHasFixedSize(true);

        messages = new ArrayList<>();

        // The adapter is passed this messages list object together with the task id.
        adapter = new DialogOwner(messages, taskId, this);
        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(MyTaskDetialActivity2.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableNestedScroll(true);
        // Load-more starts off, so the auto-load and not-full settings above only matter if it is
        // enabled later. Pull-to-refresh stays available.
        refreshLayout.setEnableLoadMore(false);
        // A drag rate of 0.3 moves the header about 0.3 of the finger's drag distance.
        refreshLayout.setDragRate(0.3F);

        refreshLayout.setOnRefreshListener(new RefreshListener2(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener2(this));

        emptyView = findViewById(R.id.empty);
        ((TextView) emptyView.findViewById(R.id.txtNoContentMessage)).setText("暂无任务");
        ImageView myimg = emptyView.findViewById(R.id.imageView);
        try {
            // A null bitmap leaves the layout's own image in place. Either exception is only
            // logged, so the screen still opens.
            Bitmap bitmap4 = ToastUtils.readBitmap(this, "icon1");
            if (bitmap4 != null) {
                myimg.setImageBitmap(bitmap4);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        retryView = findViewById(R.id.load);
        Button retryBtn = retryView.findViewById(R.id.btnRetry);
        retryBtn.setOnClickListener(new TaskRetryClickListener(this));

        // The first request is sent at the end of onCreate, after all views, the adapter and the
        // listeners are assigned.
        loadTaskDetail();
    }

    // 根据任务的编号加载任务详情
    public final void loadTaskDetail() {
        // The loading indicator is shown before every detail request, including retries that call
        // this method again.
        showLoading();
        Map<String, String> mapdata = new HashMap<>();
        // String concatenation turns a null taskId into the text "null" instead of throwing.
        mapdata.put("taskId", "" + taskId);
        getApplication();
        // Posts the map to the detail endpoint with the tag "task/detail", and the response goes
        // to a TaskDetailCallback built on this activity.
        HttpHelper.postJsonRequest(mapdata, MyTaskDetialActivity2.this,
                "https://api.store.example/api/v1/task/detail", "task/detail", new TaskDetailCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
