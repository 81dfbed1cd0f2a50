/*
 * Shows the user's own task list with a status filter drawn from a label list passed in the
 * intent. onCreate sets up the header, the filter bar, the dropdown label grid and a paged
 * RecyclerView. It then either posts a delayed first load or leaves the load to onResume,
 * depending on AppState.isPrivacyAccepted. Every fresh query clears tasks, resets pageNo to 1 and
 * calls loadTasks, which posts page, statusFilter, typeFilter and a page size of 10 and hands the
 * reply to TaskListCallback. The filter state lives in filterMode, selectedRealtimeIndex,
 * statusFilter and the title text, and filterClickListener keeps them in step as the dropdown
 * opens, closes, applies or clears.
 */
package cn.drarenia.buy.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AttrBean;
import cn.drarenia.buy.bean.RealTimeBean;
import cn.drarenia.buy.view.MyGridView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.JsonArray;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.listener.FinishClickListener4;
import app.listener.TaskCapitalClickListener;
import app.listener.TaskClickListener;
import app.listener.TaskItemClick;
import app.listener.TaskRefreshListener;
import app.listener.TaskRefreshListener2;
import app.listener.TaskRefreshRunnable;
import app.listener.TaskListCallback;
import app.listener.TaskItemClickListener;
import app.activity.list.RealTimeAdapter3;
import app.util.DebouncedClickListener;
import app.util.ImageLoader;
import app.util.AppState;
import app.util.HttpHelper;
import app.helper.TextHelper;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：我的任务
 */

public class TaskActivity extends BaseActivity2 {

    /**
     * Page number sent as "page". Every reset path in this class sets it back to 1 together with
     * tasks.clear() and taskAdapter.notifyDataSetChanged() before calling loadTasks, so a new
     * query always starts from the first page on an empty list.
     */
    public int pageNo = 1;
    public MyGridView realtimeGrid;

    public View emptyView;
    public ArrayList<RealTimeBean> realtimeItems = new ArrayList<>();  // 用于UI显示
    /**
     * Filled once in onCreate from the "type_list" extra and not changed elsewhere in this class.
     * realtimeItems is refilled from it on each realtime tab click.
     */
    public ArrayList<RealTimeBean> allRealtimeItems = new ArrayList<>();  // 保存所有的原始数据

    /**
     * Grid adapter over realtimeItems. Its selected position marks the highlighted label: the
     * filter handler sets it from the title text, or to -1 for none, or to 0 when the task tab
     * closes an open dropdown.
     */
    public RealTimeAdapter3 realtimeAdapter;
    public LinearLayout sortTab, realtimeTab, statusTab;

    public RecyclerView taskList;
    public SmartRefreshLayout refreshLayout;
    public TaskAdapter taskAdapter;

    public LinearLayout dropdownPanel;
    public View dropdownMask;
    public ImageView statusArrow, realtimeArrow;
    public LinearLayout statusPanel,realtimePanel,typePanel;
    public TextView titleText, filterLabel;

    /**
     * Held by reference in taskAdapter.items, so clearing or filling this list changes what the
     * adapter reports once notifyDataSetChanged is called.
     */
    public List<AttrBean> tasks = new ArrayList<>();
    public JsonArray jsonItems;


    public String selectedType = "0";
    /**
     * Index into realtimeItems of the chosen label, with -1 meaning none. Apply reads it to set
     * the title and statusFilter. The mask and realtime-tab handlers rebuild it by matching label
     * titles against the title text.
     */
    public int selectedRealtimeIndex = -1;
    public int selectedStatusIndex = 0;

    // 下拉状态：0 为收起，2 为实时标签下拉已展开
    public int filterMode = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);


            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .autoStatusBarDarkModeEnable(true, 0.2f)
                    .init();
            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            // The caller must supply an ArrayList of RealTimeBean under "type_list"; its entries
            // become the labels the dropdown grid offers.
            ArrayList<RealTimeBean> typeList = (ArrayList<RealTimeBean>) getIntent().getSerializableExtra("type_list");
            allRealtimeItems.addAll(typeList);

            // The statusbar view inside the title layout gets a top margin of
            // AppState.statusBarHeight, so the title sits below the system status bar area.
            View header = findViewById(R.id.title_layout);
        ((LinearLayout.LayoutParams) header.findViewById(R.id.statusbar).getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        ((LinearLayout) header.findViewById(R.id.back_btn)).setOnClickListener(new FinishClickListener4(this));
        TextView pageTitle = header.findViewById(R.id.page_title);
        pageTitle.setText("我的任务");
        emptyView = findViewById(R.id.empty_view);
        TextView tvEmptyText = emptyView.findViewById(R.id.tvEmptyText);
        tvEmptyText.setText("暂无任务");
        TextView emptyFilterText = findViewById(R.id.emptyFilterText);

             XRefreshView xRefreshView = findViewById(R.id.xRefreshView);
        taskList = findViewById(R.id.recycler_view);
        this.taskList.setHasFixedSize(true);

        sortTab = findViewById(R.id.sort_tab);
        sortTab.setOnClickListener(new TaskCapitalClickListener(this));
        realtimeTab = findViewById(R.id.realtime_tab);
        // The realtime tab, the task tab, the clear and apply buttons and the dropdown mask all
        // share filterClickListener, which branches on the clicked view's id.
        realtimeTab.setOnClickListener(filterClickListener);
        dropdownPanel = findViewById(R.id.dropdown_panel);
        dropdownPanel.setOnClickListener(new TaskClickListener(this));
        dropdownMask = findViewById(R.id.dropdown_mask);

        statusArrow = findViewById(R.id.task_arrow);
        realtimeArrow = findViewById(R.id.realtime_arrow);
        titleText = findViewById(R.id.task_state_text);
        TextView realtimeText = findViewById(R.id.realtime_text);
        statusTab = findViewById(R.id.task_tab);
        statusTab.setOnClickListener(filterClickListener);
        filterLabel = findViewById(R.id.type_text);

        statusPanel = findViewById(R.id.task_select);
        realtimePanel = findViewById(R.id.realtime_select);
        typePanel = findViewById(R.id.type_select);
        Button clearSelectedFilters = findViewById(R.id.clear_filter_btn);
        Button applySelectedFilters = findViewById(R.id.apply_filter_btn);
        clearSelectedFilters.setOnClickListener(filterClickListener);
        applySelectedFilters.setOnClickListener(filterClickListener);
        realtimeGrid = findViewById(R.id.label_grid);
        // realtimeItems is still empty here, so the grid shows no labels until the realtime tab
        // copies them in from allRealtimeItems.
        realtimeAdapter = new RealTimeAdapter3(realtimeItems, this);
        realtimeGrid.setAdapter(realtimeAdapter);
        realtimeGrid.setOnItemClickListener(new TaskItemClick(this));

        dropdownMask.setOnClickListener(filterClickListener);

        // The adapter receives the tasks list itself, so later changes to tasks show up in the
        // list after a notify call.
        taskAdapter = new TaskAdapter(this, tasks, selectedType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.taskList.setLayoutManager(linearLayoutManager);
        // smartrefresh代码
        this.refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Load more starts disabled, while pull-down refresh is routed to TaskRefreshListener
        // below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableFooterTranslationContent(true);
        taskList.setNestedScrollingEnabled(false);

        this.refreshLayout.setOnRefreshListener(new TaskRefreshListener(this));
        this.refreshLayout.setOnLoadMoreListener(new TaskRefreshListener2(this));
        // Stable ids come from TaskAdapter.getItemId, which returns the position itself.
        taskAdapter.setHasStableIds(true);
        taskList.setAdapter(this.taskAdapter);

        // 未标记刷新时，延迟加载首页数据；已标记时由 onResume 加载
        if (!AppState.isPrivacyAccepted) {
            // The no-argument Handler binds to the looper of the thread running onCreate, the UI
            // thread, so the runnable runs there about 200 ms later.
            new Handler().postDelayed(new TaskRefreshRunnable(this), 200);
        }

    }



    // 获取任务列表API
    public final void loadTasks() {
        // Ends any running load-more footer state before the new request is sent.
        refreshLayout.finishLoadMore();
        HashMap<String, String> paramsMap = new HashMap<>();
        showLoading();
        // All values are sent as strings. For example, the first page with no status filter sends
        // page "1", status "", type "0" and limit "10".
        paramsMap.put("page", pageNo + "");
        paramsMap.put("status", statusFilter);
        paramsMap.put("type", typeFilter);
        paramsMap.put("limit", "10");

        getApplication();
        String apiUrl = "https://api.example/api/v1/task/mylist";

        // The map, this activity and the URL go to HttpHelper.postJsonRequest, and
        // TaskListCallback receives the reply.
        HttpHelper.postJsonRequest(paramsMap, this, apiUrl, "ENTERPRISEUPGRADE", new TaskListCallback(this));
    }

    // 筛选标签
    public DebouncedClickListener filterClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            // All three filter panels are hidden first, and each branch then shows at most one of
            // them again, so at most one is visible after any click.
            int viewId = view.getId();
            statusPanel.setVisibility(View.INVISIBLE);
            realtimePanel.setVisibility(View.INVISIBLE);
            typePanel.setVisibility(View.INVISIBLE);

            switch (viewId) {
                case R.id.clear_filter_btn:
                    // Clearing drops the pending label choice for the open dropdown, restores the
                    // default "任务状态" title and an empty statusFilter, closes the dropdown, and
                    // reloads page 1 without a status filter.
                    statusPanel.setVisibility(View.VISIBLE);
                    // 实时标签
                    switch(filterMode){
                        case 2:
                            selectedRealtimeIndex = -1;
                            realtimeAdapter.setSelectedPosition(-1);
                            break;
                        case 3:
                            selectedStatusIndex = -1;
                            realtimeAdapter.setSelectedPosition(-1);
                            break;
                    }
                    statusArrow.setSelected(false);
                    realtimeAdapter.notifyDataSetChanged();
                    filterMode = 0;
                    dropdownMask.setVisibility(View.GONE);
                    dropdownMask.setAnimation(AnimationUtils.loadAnimation(TaskActivity.this, R.anim.out_anim_fade));
                    dropdownPanel.setVisibility(View.GONE);
                    dropdownPanel.setAnimation(AnimationUtils.loadAnimation(TaskActivity.this, R.anim.out_anim));
                    titleText.setTextColor(getColor(R.color.text));
                    filterLabel.setTextColor(getColor(R.color.clean_gray));
                    titleText.setText("任务状态");   //重置完成，恢复
                    tasks.clear();
                    pageNo = 1;
                    statusFilter = "";
                    taskAdapter.notifyDataSetChanged();
                    loadTasks();
                    break;

                // 应用筛选标签
                case R.id.apply_filter_btn:
                    // Apply changes the filter only when the realtime dropdown is open (filterMode
                    // 2). In any other mode it just closes the dropdown and reloads with the
                    // current statusFilter.
                    if (filterMode == 2) {
                        //实时筛选
                        if (selectedRealtimeIndex != -1) {
                            // Example: with label 1 chosen, the title becomes realtimeItems[1]'s
                            // title and statusFilter becomes its name_id, which loadTasks then
                            // sends as "status".
                            titleText.setText(realtimeItems.get(selectedRealtimeIndex).getRealtimetitle());
                            statusFilter = realtimeItems.get(selectedRealtimeIndex).getName_id();
                            realtimePanel.setVisibility(View.VISIBLE); // 显示实时标签面板
                            titleText.setTextColor(getColor(R.color.conlor_orange));
                        } else {
                            // No label chosen means no filter, so the bar returns to the default
                            // status look and the reload is unfiltered.
                            statusPanel.setVisibility(View.VISIBLE);  // 显示状态标签面板
                            titleText.setTextColor(getColor(R.color.text));
                            statusFilter = "";  // 清空状态过滤
                        }
                        statusArrow.setSelected(false);
                    }
                    filterMode = 0;
                    dropdownMask.setVisibility(View.GONE);
                    dropdownMask.setAnimation(AnimationUtils.loadAnimation(TaskActivity.this, R.anim.out_anim_fade));
                    dropdownPanel.setVisibility(View.GONE);
                    dropdownPanel.setAnimation(AnimationUtils.loadAnimation(TaskActivity.this, R.anim.out_anim));
                    tasks.clear();  // 清空旧数据
                    pageNo = 1;  // 重置页码
                    taskAdapter.notifyDataSetChanged();
                    loadTasks();
                    break;

                // 点击遮罩关闭下拉
                case R.id.dropdown_mask:
                    statusArrow.setSelected(false);
                    realtimeArrow.setSelected(false);
                    dropdownMask.setVisibility(View.GONE);
                    dropdownMask.setAnimation(AnimationUtils.loadAnimation(TaskActivity.this, R.anim.out_anim_fade));
                    dropdownPanel.setVisibility(View.GONE);
                    dropdownPanel.setAnimation(AnimationUtils.loadAnimation(TaskActivity.this, R.anim.out_anim));
                    filterMode = 0;
                    // Closing through the mask discards an unapplied grid choice.
                    // selectedRealtimeIndex is rebuilt from the title the last apply left behind,
                    // and because the loop never breaks, the last matching label wins.
                    selectedRealtimeIndex = -1;
                    for (int i = 0; i < realtimeItems.size(); i++) {
                        RealTimeBean item = realtimeItems.get(i);
                        if (item.getRealtimetitle().equals(titleText.getText().toString())) {
                            selectedRealtimeIndex = i;
                        }
                    }
                    // A match means a label filter is still in force, so the realtime panel and
                    // the orange title come back; otherwise the default status panel is shown.
                    if (selectedRealtimeIndex != -1) {
                        realtimePanel.setVisibility(View.VISIBLE);  // 显示实时标签
                        titleText.setTextColor(getColor(R.color.conlor_orange));
                    } else {
                        statusPanel.setVisibility(View.VISIBLE);  // 显示状态标签
                        titleText.setTextColor(getColor(R.color.text));
                    }
                    break;

                case R.id.task_tab:  // 重置任务状态筛选
                    // This tab never opens the dropdown. It always resets the title, both
                    // selection indices and statusFilter, then reloads page 1 unfiltered.
                    statusPanel.setVisibility(View.VISIBLE);
                    titleText.setTextColor(getColor(R.color.text));
                    filterLabel.setTextColor(getColor(R.color.clean_gray));
                    titleText.setText("任务状态");
                    // Only when the dropdown is open is it also closed, with the grid selection
                    // moved to position 0.
                    if (filterMode > 0) {
                        statusArrow.setSelected(false);
                        realtimeArrow.setSelected(false);
                        filterMode = 0;
                        dropdownPanel.setVisibility(View.GONE);
                        dropdownPanel.setAnimation(AnimationUtils.loadAnimation(TaskActivity.this, R.anim.out_anim));
                        dropdownMask.setVisibility(View.GONE);
                        dropdownMask.setAnimation(AnimationUtils.loadAnimation(TaskActivity.this, R.anim.out_anim_fade));
                        realtimeAdapter.setSelectedPosition(0);
                    }
                    selectedRealtimeIndex = -1;
                    selectedStatusIndex = 0;
                    tasks.clear();
                    pageNo = 1;
                    statusFilter = "";
                    taskAdapter.notifyDataSetChanged();
                    loadTasks();
                    break;

                // 点击实时标签
                case R.id.realtime_tab:
                    realtimePanel.setVisibility(View.VISIBLE);
                    titleText.setTextColor(getColor(R.color.conlor_orange));
                    filterLabel.setTextColor(getColor(R.color.clean_gray));
                    // realtimeItems is refilled from allRealtimeItems on every click, so the grid
                    // always offers the full label list.
                    realtimeItems.clear();
                    realtimeItems.addAll(allRealtimeItems);
                    // Selection is reset, then set to the label whose title equals the current
                    // title text. With the default "任务状态" title, no label is highlighted unless
                    // one carries that same title.
                    realtimeAdapter.setSelectedPosition(-1);
                    for (int i = 0; i < realtimeItems.size(); i++) {
                        RealTimeBean item = realtimeItems.get(i);
                        if (item.getRealtimetitle().equals(titleText.getText().toString())) {
                            realtimeAdapter.setSelectedPosition(i);
                        }
                    }
                    realtimeAdapter.notifyDataSetChanged();
                    realtimeArrow.setSelected(false);
                    // In mode 0 the click opens the dropdown and sets mode 2. A second click in
                    // mode 2 closes it; in any other non-zero mode it stays open.
                    if (filterMode == 0) {
                        statusArrow.setSelected(true);
                        dropdownPanel.setVisibility(View.VISIBLE);
                        dropdownPanel.setAnimation(AnimationUtils.loadAnimation(TaskActivity.this, R.anim.in_anim));
                        dropdownMask.setVisibility(View.VISIBLE);
                        dropdownMask.setAnimation(AnimationUtils.loadAnimation(TaskActivity.this, R.anim.in_anim_fade));
                        filterMode = 2;
                    } else {
                        if (filterMode == 2) {
                            selectedRealtimeIndex = -1;
                            for (int i = 0; i < realtimeItems.size(); i++) {
                                RealTimeBean item = realtimeItems.get(i);
                                if (item.getRealtimetitle().equals(titleText.getText().toString())) {
                                    selectedRealtimeIndex = i;
                                }
                            }
                            // No match means no label filter was applied, so the default title and
                            // status panel replace the realtime panel shown at the top of this
                            // branch.
                            if (selectedRealtimeIndex == -1) {
                                statusPanel.setVisibility(View.VISIBLE);
                                titleText.setTextColor(getColor(R.color.text));
                                filterLabel.setTextColor(getColor(R.color.clean_gray));
                                titleText.setText("任务状态");
                                realtimePanel.setVisibility(View.INVISIBLE);
                            }
                            statusArrow.setSelected(false);
                            dropdownPanel.setVisibility(View.GONE);
                            dropdownPanel.setAnimation(AnimationUtils.loadAnimation(TaskActivity.this, R.anim.out_anim));
                            dropdownMask.setVisibility(View.GONE);
                            dropdownMask.setAnimation(AnimationUtils.loadAnimation(TaskActivity.this, R.anim.out_anim_fade));
                            filterMode = 0;
                        }
                    }
                    break;
            }
        }


    };

    /**
     * Sent as "status": empty for no filter, otherwise the name_id of the applied label.
     */
    public String statusFilter = "";
    /**
     * Sent as "type"; this class leaves it at "0".
     */
    public String typeFilter = "0";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide.get returns the app-wide instance, so this empties the memory cache for the whole
        // app, not only this screen's images.
        com.bumptech.glide.Glide.get(this.getApplicationContext()).clearMemory();
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the flag is set, AppState.paramMap is emptied and the flag cleared before reloading
        // page 1, so one setting triggers one reload rather than one on every resume.
        if (AppState.isPrivacyAccepted) {
            AppState.paramMap.clear();
            AppState.isPrivacyAccepted = false;
            tasks.clear();
            pageNo = 1;
            taskAdapter.notifyDataSetChanged();
            loadTasks();
        }

    }

    /**
     * Binds AttrBean entries to item_task rows, each showing title, a price/stock summary, a
     * status label and a cover image.
     */
    public class TaskAdapter extends BaseRecyclerAdapter {
        public Activity activity;
        /**
         * Both sizes are 1 dp after construction and matter only when rows sit in a staggered
         * grid.
         */
        public int itemHeight;
        public int itemWidth;
        public List<AttrBean> items;

        @Override
        public int getAdapterItemCount() {
            // Counts the list shared with the activity, so it reflects any clear or refill once
            // notified.
            return this.items.size();
        }

        @Override
        public int getAdapterItemViewType(int i) {
            // Every row uses the same view type.
            return 0;
        }


        @Override
        public RecyclerView.ViewHolder getViewHolder(View view) {
            // Built with false, so every view field stays null. onBindViewHolder dereferences them
            // and works only on holders from onCreateViewHolder.
            return new TaskViewHolder(view, false);
        }

        public class TaskViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout itemLayout;
            public ImageView coverImage;
            public TextView titleText;
            public TextView priceText;
            public TextView statusText;

            /**
             * z decides whether the row views are looked up; onCreateViewHolder passes true.
             */
            public TaskViewHolder(View view, boolean z) {
                super(view);
                if (z) {
                    itemLayout = view.findViewById(R.id.item);
                    titleText = view.findViewById(R.id.title);
                    priceText = view.findViewById(R.id.task_summary);
                    coverImage = view.findViewById(R.id.cover_image);
                    statusText = view.findViewById(R.id.task_status);
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, boolean z) {
            TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
            // Bound holders are kept out of reuse, so a status text left unset for an unknown
            // sku_type cannot carry over from another task's row.
            taskViewHolder.setIsRecyclable(false);
            // The tag holds the bound position.
            taskViewHolder.itemLayout.setTag(Integer.valueOf(i));
            taskViewHolder.titleText.setText(items.get(i).getTitle());
            // Example: price "5" and stock "20" give "任务集(5/20)".
            taskViewHolder.priceText.setText(TextHelper.newBuilderWith("任务集(")
                    .append(items.get(i).getPrice())
                    .append("/")
                    .append(items.get(i).getStock())
                    .append(")")
                    .toString());
            // Maps the five known sku_type codes to Chinese labels; any other string leaves
            // statusText as it was.
            switch (items.get(i).getSku_type()) {
                // 1.进行中
                case "UNDERWAY":
                    taskViewHolder.statusText.setText("进行中");
                    break;
                // 2.待开始
                case "NOTSTART":
                    taskViewHolder.statusText.setText("待开始");
                    break;
                // 3.已完成
                case "FINISHED":
                    taskViewHolder.statusText.setText("已完成");
                    break;
                // 4.未完成
                case "UNFINISHED":
                    taskViewHolder.statusText.setText("未完成");
                    break;
                // 5.已取消
                case "CANCELLED":
                    taskViewHolder.statusText.setText("已取消");
                    break;
            }

            // Each row gets its own listener built with the adapter and the bound position.
            taskViewHolder.itemLayout.setOnClickListener(new TaskItemClickListener(this, i));
            // Appends a resize query requesting a 300x300 image before ImageLoader crops it into
            // coverImage.
            ImageLoader.loadCroppedImage(this.items.get(i).getImg() + "?x-oss-process=image/resize,h_300,w_300", taskViewHolder.coverImage, this.activity, 0, R.drawable.ic_electric_cart_bg);
            // Applies only under a staggered grid layout manager: odd positions take itemWidth and
            // even ones itemHeight, so position 3 gets itemWidth and position 4 gets itemHeight.
            if (taskViewHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                taskViewHolder.itemLayout.getLayoutParams().height = i % 2 != 0 ? this.itemWidth : this.itemHeight;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i, boolean z) {
            // Inflates item_task without attaching it, and passes true so the holder looks up its
            // row views.
            return new TaskViewHolder(TextHelper.inflateView(viewGroup, R.layout.item_task, viewGroup, false), true);
        }

        @Override
        public long getItemId(int i) {
            // Ids equal positions, so after a clear and refill each position keeps the same id.
            return (long) i;
        }

        public TaskAdapter(Activity activity, List<AttrBean> list, String str) {
            this.activity = activity;
            this.items = list;
            this.itemWidth = ToastUtils.dp2px(activity, 1.0f);
            this.itemHeight = ToastUtils.dp2px(activity, 1.0f);
        }
    }
}
