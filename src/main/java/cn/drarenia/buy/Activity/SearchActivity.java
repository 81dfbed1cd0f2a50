/*
 * Runs a product search screen: the user types a keyword or picks a past one, chooses a category
 * tab and a sort option, and results fill a RecyclerView backed by productList. onCreate connects
 * the views to listener classes, loads past keywords from the private "search" preferences into
 * historyList, draws them as tags with buildHistoryTags, builds one tab per AppState.categoryList
 * entry, and takes the first category's id as courseTypeId. A fresh search from a tag or sort
 * click clears productList, sets page to 1 and calls searchProducts. searchProducts sends page, a
 * limit of 12, the keyword and courseTypeId on an IO thread and hands the reply to
 * SearchResultCallback on the main thread. onResume instead calls reloadProducts to fetch
 * everything already listed in one request.
 */
package cn.drarenia.buy.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.CategoryBean;
import cn.drarenia.buy.view.WarpLinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.activity.list.ActCardAdapter;
import app.activity.list.BoldTextAdapter;
import app.activity.list.TextListAdapter;
import app.helper.TextHelper;
import app.listener.DrawerOpenClick;
import app.listener.FinishAndHideClickListener;
import app.listener.SearchClearListener;
import app.listener.SearchClearListener2;
import app.listener.SearchEditorActionListener;
import app.listener.SearchFocusRunnable;
import app.listener.SearchItemClickListener;
import app.listener.SearchItemClickListener2;
import app.listener.SearchPanelToggleListener;
import app.listener.SearchRefreshListener;
import app.listener.SearchRefreshListener2;
import app.listener.SearchResultCallback;
import app.listener.SearchResultSubscriber;
import app.listener.SearchTextWatcher;
import app.listener.SearchToggleClickListener;
import app.listener.SearchToggleListener;
import app.listener.TabSelectListener;
import app.net.RetrofitClient;
import app.util.AppState;
import app.util.DebouncedClickListener;
import app.util.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity2 {


    /**
     * Set to this in onCreate; searchProducts and reloadProducts reach the activity through this
     * field, so neither may run before onCreate.
     */
    public SearchActivity activity;//上下文
    public LinearLayout resultLayout;//搜索结果
    public ListView secondaryListView;//二级分类ListView
    public ListView leftListView;//一级分类ListView
    public ListView thirdListView;//三级分类ListView

    public ImageView sortIcon;//排序图标
    public TextListAdapter categoryAdapter;//分类列表适配器
    public BoldTextAdapter subCategoryAdapter;//次级分类列表适配器
    public List<ActBean> productList = new ArrayList<>();//商品列表
    public List<CategoryBean> categoryList = new ArrayList<>();//分类列表
    public List<CategoryBean> historyList = new ArrayList<>();//历史搜索
    public View overlayView;
    public LinearLayout latestLayout;
    public List<CategoryBean> categoryItems = new ArrayList<>();
    /**
     * Set to true by searchProducts; the history tag click does not start a search while it is
     * true.
     */
    public boolean loading = false;
    /**
     * Read when each history tag is built, to show its delete row, and by the delete and tag click
     * handlers.
     */
    public boolean deleteMode = false;
    public int selectedIndex = -1;
    public TextView clearHistoryText;
    public TextView editHistoryText;
    public LinearLayout clearLayout;
    public LinearLayout historyListLayout;
    public LinearLayout emptyHintLayout;
    public DrawerLayout drawerLayout;
    public WarpLinearLayout categoryHistoryLayout;
    public SmartRefreshLayout refreshLayout;//下拉刷新
    public RecyclerView productRecyclerView;//内容列表
    public LinearLayout salesLayout;//销量
    public TextView salesText;//销量
    public LinearLayout priceLayout;//价格
    public TextView priceText;//价格
    public LinearLayout filterLayout;//筛选
    public ImageView priceIcon;//价格图标
    public LinearLayout emptyHistoryLayout;
    public LinearLayout filterPanel;//筛选布局

    public TextView comprehensiveText;//综合
    public TextView latestText;//最新
    public InputMethodManager inputMethodManager;
    public TabLayout tabLayout;
    public EditText searchEditText;
    public ArrayList<String> categoryNames = TextHelper.createList();
    public ArrayList<String> subCategoryNames = new ArrayList<>();
    public ArrayList<String> thirdCategoryNames = new ArrayList<>();
    public ArrayList<String> fourthCategoryNames = new ArrayList<>();
    public ImageView sortArrowIcon;//价格图标2
    public int sortType = 0; // 排序类型
    /**
     * Reset to 1 before every fresh search started in this file.
     */
    public int page = 1;
    public TextView defaultSortText;// 默认
    public LinearLayout defaultSortLayout;// 默认排序
    /**
     * Sort clicks treat any value above DEFAULT_VALUE as the filter panel being open, hide it and
     * set this back to DEFAULT_VALUE.
     */
    public int filterState = DEFAULT_VALUE; // 筛选状态
    public static final int DEFAULT_VALUE = 0; // 默认值（关）
    /**
     * Sent as courseTypeId; set to the first category's id at the end of onCreate and again on
     * every history tag click.
     */
    public String courseTypeId = "";// 分类id
    public String keyword = "";
    public String allProductText = "全部";
    public List<ActBean> actList = TextHelper.createList();
    /**
     * Keyword sent by the sort clicks; onResume reads the edit text instead of this field.
     */
    public String search_key = "";
    public String price = "默认";

 /*
  * 搜索
  * page 页码
  * search_key 搜索关键字
  * course_type_id 分类id
  * */

    public static void searchProducts(final SearchActivity activity0, final int page0, final String search_key0, final String course_type_id) {
        // Raised before the request goes out, so a history tag click made from now on skips its
        // own search.
        activity0.loading = true;
        Map<String, String> params = new HashMap<>();
        SearchActivity activity = (activity0);
        // activity0 and activity are the same object; showLoading is reached through its activity
        // field, which only onCreate assigns.
        activity.activity.showLoading();
        params.put("page", page0 + "");
        // Page size is fixed at 12 here, while reloadProducts sends the current list size instead.
        params.put("limit", "12");
        params.put("content", search_key0);
        params.put("courseTypeId", course_type_id);
        // HttpHelper.buildRequestParams produces the map that is actually sent; the raw map is not
        // used after this.
        Map<String, String> params_1 = HttpHelper.buildRequestParams(params, activity.activity);
        // The request runs on the RxJava IO scheduler and SearchResultCallback receives the result
        // on the Android main thread, where it may touch views; it also receives page0 and
        // search_key0.
        RetrofitClient.create("https://api.example")
                .api
                .search(params_1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SearchResultCallback(activity0, activity, page0, search_key0));

    }

    /*
     * 刷新
     * keyword 搜索关键字
     * course_type_id 分类id
     * */
    public final void reloadProducts(String keyword, String course_type_id) {
        Map<String, String> params = new HashMap<>();

        // Always asks for page 1 with a limit equal to the number of items already listed, so one
        // request covers everything shown: after three pages of 12 the limit is 36, and with an
        // empty list it is 0.
        params.put("page", "1");
        params.put("limit", productList.size() + "");
        params.put("content", keyword);
        params.put("courseTypeId", course_type_id);
        Map<String, String> params_1 = HttpHelper.buildRequestParams(params, activity);
        // Unlike searchProducts, this neither sets loading nor calls showLoading, and the reply
        // goes to SearchResultSubscriber.
        RetrofitClient.create("https://api.example")
                .api
                .search(params_1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SearchResultSubscriber(this, activity));
    }

    /**
     * 按分类列表创建Tab
     */
    public void setupTabs(TabLayout tabLayout) {

        // Tabs are added in list order, so tab i shows AppState.categoryList entry i.
        for (int i = 0; i < AppState.categoryList.size(); i++) {
            // getTabCount() == 0 holds only on the first pass, so only the first tab is added as
            // selected.
            tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
            TabLayout.Tab tabView = tabLayout.getTabAt(i);
            if (tabView != null) {
                // Each tab gets its own custom layout, whose tab_text_view shows the category
                // name.
                tabView.setCustomView(R.layout.prirceall_tab_tablayout_tabbar_item);
                TextView title = tabView.getCustomView().findViewById(R.id.tab_text_view);
                title.setText(AppState.categoryList.get(i).getName());

            }

        }
        // 选中监听
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // 沉浸
        ImmersionBar.with(this).statusBarColor(R.color.transparent).autoStatusBarDarkModeEnable(true, 0.2f).init();
        // Must be assigned before the adapters below and before any search, since both read this
        // field.
        activity = this;
        getIntent().getStringExtra("lastpage");
        overlayView = findViewById(R.id.overLay);
        leftListView = findViewById(R.id.left_nav_listview);
        secondaryListView = findViewById(R.id.secondary_listView);
        thirdListView = findViewById(R.id.tertiary_listView);
        categoryAdapter = new TextListAdapter(activity, this.categoryNames);
        subCategoryAdapter = new BoldTextAdapter(activity, this.subCategoryNames);

        // The first-level and third-level lists share categoryAdapter, so they show the same
        // categoryNames data.
        leftListView.setAdapter(categoryAdapter);
        secondaryListView.setAdapter(subCategoryAdapter);
        thirdListView.setAdapter(categoryAdapter);

        secondaryListView.setOnItemClickListener(new SearchItemClickListener(this));
        leftListView.setOnItemClickListener(new SearchItemClickListener2(this));
        overlayView.setOnClickListener(new SearchPanelToggleListener(this));

        drawerLayout = findViewById(R.id.drawer_layout);
        // Locked closed, so a swipe does not open the drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // 标题栏
        sortIcon = findViewById(R.id.all_sort_icon);
        priceIcon = findViewById(R.id.price_text_icon);
        sortArrowIcon = findViewById(R.id.price_text_right_icon);
        defaultSortText = findViewById(R.id.default_sort_text);
        salesLayout = findViewById(R.id.sales);
        priceLayout = findViewById(R.id.price);
        filterLayout = findViewById(R.id.filter_layout);
        latestLayout = findViewById(R.id.latest);
        salesText = findViewById(R.id.sales_text);
        priceText = findViewById(R.id.price_text);
        comprehensiveText = findViewById(R.id.comprehensive_text);
        latestText = findViewById(R.id.latest_text);
        // 销量
        salesLayout.setOnClickListener(sortClickListener);
        // 价格
        priceLayout.setOnClickListener(sortClickListener);
        // 最新
        latestLayout.setOnClickListener(sortClickListener);
        // 筛选
        filterLayout.setOnClickListener(new DrawerOpenClick(this));
        productRecyclerView = findViewById(R.id.product_recycler_view);
        resultLayout = findViewById(R.id.result_layout);
        LinearLayout nullLayout = findViewById(R.id.null_layout);
        defaultSortLayout = findViewById(R.id.default_sort_layout);
        // 默认
        defaultSortLayout.setOnClickListener(sortClickListener);
        refreshLayout = findViewById(R.id.refreshLayout);
        productRecyclerView.setHasFixedSize(true);
        filterPanel = findViewById(R.id.filter_panel);
        // The adapter is given productList itself, so clearing the list and calling
        // notifyDataSetChanged empties the screen.
        productAdapter = new ActCardAdapter(productList, this, false);
        productRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        productRecyclerView.setLayoutManager(linearLayoutManager);
        productRecyclerView.setAdapter(productAdapter);
        refreshLayout.setEnableOverScrollBounce(true);
        // Load-more starts disabled, so SearchRefreshListener2 receives no load-more events until
        // it is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableNestedScroll(true);
        productRecyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new SearchRefreshListener2(this));
        View myToolbar = findViewById(R.id.toolbar);
        LinearLayout top_layout = myToolbar.findViewById(R.id.top_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_layout.getLayoutParams();
        // setMargins takes pixels. The toolbar is pushed down by AppState.statusBarHeight because the
        // status bar above it is transparent.
        params.setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout top_back_image = myToolbar.findViewById(R.id.top_back_image);
        top_back_image.setOnClickListener(new FinishAndHideClickListener(this, top_layout));
        TextView top_title_text = myToolbar.findViewById(R.id.top_title_text);
        top_title_text.setText("搜索");
        clearLayout = findViewById(R.id.clearLayout);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchEditText = findViewById(com.m7.imkfsdk.R.id.et_search);
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        if (inputMethodManager != null) {
            if (searchEditText != null) {
                // The focus runnable runs 200 ms later, and only when both the input method
                // service and the edit text were found.
                searchEditText.postDelayed(new SearchFocusRunnable(this), 200);

            }
        }
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        HorizontalScrollView horizontalScrollView = findViewById(R.id.horizontalScrollView);

        // 清空
        TextView clearButton = findViewById(R.id.clearButton);
        clearButton.setOnClickListener(new SearchClearListener2(this, clearButton));
        // History is kept in the private "search" preferences under "list" as a JSON array of
        // objects with a name key; the delete handler in buildHistoryTags writes the same key
        // back.
        SharedPreferences preferences = getSharedPreferences("search", Context.MODE_PRIVATE);
        // 获取历史搜索
        String searchList = preferences.getString("list", null);
        historyList.clear();
        if (searchList != null) {
            JSONArray dataList = null;
            // A saved string that is not a JSON array leaves dataList null, so history stays empty
            // and onCreate carries on.
            try {
                dataList = new JSONArray(searchList);
            } catch (Exception ignored) {
            }
            if (dataList != null) {
                int len = dataList.length();
                for (int i = 0; i < len; i++) {
                    // Each element is parsed separately: one that is not an object or lacks name
                    // is logged and skipped, and the rest still load.
                    try {
                        JSONObject data = dataList.getJSONObject(i);
                        CategoryBean category = new CategoryBean();
                        category.setName(data.get("name").toString());
                        historyList.add(category);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        LinearLayout borderLinLayout = findViewById(R.id.border_lin_layout);
        LinearLayout doneLinLayout = findViewById(R.id.done_lin_layout);
        clearHistoryText = findViewById(R.id.clear_history_text);
        editHistoryText = findViewById(R.id.edit_history_text);
        emptyHistoryLayout = findViewById(R.id.empty_history_layout);
        categoryHistoryLayout = findViewById(R.id.category_history_layout);
        historyListLayout = findViewById(R.id.history_list_layout);
        borderLinLayout.setOnClickListener(new SearchToggleListener(this, doneLinLayout, borderLinLayout));
        editHistoryText.setOnClickListener(new SearchToggleClickListener(this, doneLinLayout, borderLinLayout));
        clearHistoryText.setOnClickListener(new SearchClearListener(this));
        WarpLinearLayout categoriesLayout = findViewById(R.id.categories_layout);
        tabLayout = findViewById(R.id.mylayoutALLTab);

        // The shown history layout is chosen by whether any saved keyword was loaded; the delete
        // handler makes the same choice again after each removal.
        if (historyList.size() <= 0) {
            historyListLayout.setVisibility(View.VISIBLE);
            emptyHistoryLayout.setVisibility(View.GONE);
        } else {
            categoryHistoryLayout.setVisibility(View.VISIBLE);
            historyListLayout.setVisibility(View.GONE);
        }
        emptyHintLayout = findViewById(R.id.empty_hint_layout);
        categoryList.clear();
        categoryItems.clear();
        // Tags are built from historyList itself, which the delete handler then edits by position.
        buildHistoryTags(this, historyList, categoryHistoryLayout);
        setupTabs(tabLayout); // 设置TabLayout选项卡
        // setupTabs already selected tab 0, so this select reaches the listener as a reselection
        // rather than a new selection.
        tabLayout.getTabAt(0).select();
        // Both this line and the one above need AppState.categoryList to hold at least one entry.
        courseTypeId = AppState.categoryList.get(0).getId();
        price = "默认";
    }

    /**
     * Rebuilds the flow layout with one tag per item in list order, so view index i matches items
     * index i. When items is null or empty it returns before removing anything, leaving the
     * existing tags in place.
     */
    public void buildHistoryTags(Context context, List<CategoryBean> items, WarpLinearLayout flowLayout) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (items == null || items.size() == 0) return;
        flowLayout.removeAllViews();
        for (int index = 0; index < items.size(); index++) {
            View itemView = inflater.inflate(R.layout.nearby_brands_category_item, flowLayout, false);

            TextView categoryName = itemView.findViewById(R.id.tv_shoptab_title);
            RelativeLayout deleteRow = itemView.findViewById(R.id.delete_row_layout);
            // The delete row's visibility is fixed when the tag is built, so a change to
            // deleteMode appears only after the tags are rebuilt.
            if (deleteMode) {
                deleteRow.setVisibility(View.VISIBLE);
            } else {
                deleteRow.setVisibility(View.GONE);
            }
            LinearLayout deleteButton = itemView.findViewById(R.id.delete_button);
            categoryName.setText(items.get(index).getName());


            // Both handlers look up the tag's current position when clicked. The flow layout and
            // historyList must stay in the same order for that position to point at the same item
            // in both.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Outside delete mode the delete button does nothing.
                        if (deleteMode) {
                            // The view and the list entry are removed at the same position. For
                            // example, deleting the second of three tags removes index 1 from
                            // both, leaving two items in matching order.
                            int pos = flowLayout.indexOfChild(itemView);
                            flowLayout.removeViewAt(pos);
                            if (historyList.size() > 0) {
                                historyList.remove(pos);
                                SharedPreferences sharedPreferences = getSharedPreferences("search", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                Gson gs = new Gson();
                                String list1 = gs.toJson(historyList);
                                editor.putString("list", list1);
                                // commit writes synchronously, so the saved list matches
                                // historyList before the click returns.
                                editor.commit();

                            }
                            if (historyList.size() <= 0) {
                                historyListLayout.setVisibility(View.VISIBLE);
                                emptyHistoryLayout.setVisibility(View.GONE);
                            } else {
                                categoryHistoryLayout.setVisibility(View.VISIBLE);
                                historyListLayout.setVisibility(View.GONE);
                            }


                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            categoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 检查是否处于删除模式
                    if (deleteMode) return;
                    TextView textView = (TextView) v;
                    // The keyword is read at the tag's current position, so it stays right after
                    // earlier tags were deleted.
                    String name = items.get(flowLayout.indexOfChild(itemView)).getName();
                    searchEditText.setText(name);
                    ToastUtils.hideKeyboard(searchEditText);
                    // Starts a fresh search: clears the results, resets paging and goes back to
                    // the first tab and its category.
                    productList.clear();
                    page = 1;
                    productAdapter.notifyDataSetChanged();
                    tabLayout.getTabAt(0).select();
                    courseTypeId = AppState.categoryList.get(0).getId();

                    // Skipped while loading is true; the edit text still shows the tapped keyword.
                    if (!loading) {
                        searchProducts(SearchActivity.this, page, name, courseTypeId);
                    }
                }
            });

            flowLayout.addView(itemView);
        }
    }

    /*
     * 切换排序
     * */
    public DebouncedClickListener sortClickListener = new DebouncedClickListener() {
        int selectedColor;
        // Price direction flag kept across clicks: every price click flips it, a default click
        // sets it to false, and sales or latest clicks leave it as it was.
        boolean nitt = false;

        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            // Every header is first reset to normal black text and both price icons to their idle
            // drawables, so only the branch below marks the clicked header.
            int defaultColor = getResources().getColor(R.color.black);
            selectedColor = getResources().getColor(R.color.test_color);
            defaultSortText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            ToastUtils.hideKeyboard(defaultSortText);
            defaultSortText.setTextColor(defaultColor);
            salesText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            salesText.setTextColor(defaultColor);
            comprehensiveText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            comprehensiveText.setTextColor(defaultColor);
            latestText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            latestText.setTextColor(defaultColor);
            priceText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            priceText.setTextColor(defaultColor);
            priceIcon.setBackground(activity.getDrawable(R.drawable.activity_double_click));
            sortArrowIcon.setBackground(activity.getDrawable(R.drawable.activity_current_click));
            switch (id) {
                case R.id.default_sort_layout:
                    nitt = false;
                    defaultSortText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    defaultSortText.setTextColor(selectedColor);

                    nitt = false;
                    // 默认
                    price = "求购默认";
                    salesText.setText("销量");
                    categoryAdapter.selectedPosition = 0;
                    categoryAdapter.notifyDataSetChanged();
                    if (leftListView.isStackFromBottom()) {
                        // 已在底部，无需切换
                    } else {
                        leftListView.setStackFromBottom(true);
                    }
                    leftListView.setStackFromBottom(false);
                    categoryAdapter.notifyDataSetChanged();
                    sortIcon.setSelected(false);
                    // The filter panel is hidden with fade and slide-out animations, and
                    // filterState returns to DEFAULT_VALUE.
                    if (filterState > DEFAULT_VALUE) {
                        secondaryListView.setVisibility(View.GONE);
                        leftListView.setVisibility(View.GONE);
                        overlayView.setVisibility(View.GONE);
                        overlayView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.abc_fade_out));
                        filterPanel.setVisibility(View.GONE);
                        filterPanel.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.abc_slide_out_top));
                        filterState = DEFAULT_VALUE;
                    }
                    // 重置分页
                    productList.clear();
                    page = 1;
                    productAdapter.notifyDataSetChanged();
                    searchProducts(SearchActivity.this, page, search_key, courseTypeId);
                    break;
                case R.id.sales:
                    salesText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    salesText.setTextColor(selectedColor);


                    // 销量
                    // 重置分页
                    productList.clear();
                    page = 1;
                    productAdapter.notifyDataSetChanged();

                    searchProducts(SearchActivity.this, page, search_key, courseTypeId);
                    break;
                case R.id.price:
                    priceText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    priceText.setTextColor(selectedColor);
                    // 价格
                    if (filterState > DEFAULT_VALUE) {
                        secondaryListView.setVisibility(View.GONE);
                        leftListView.setVisibility(View.GONE);
                        overlayView.setVisibility(View.GONE);
                        overlayView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.abc_fade_out));
                        filterPanel.setVisibility(View.GONE);
                        filterPanel.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.abc_slide_out_top));

                        filterState = DEFAULT_VALUE;
                    }

                    // Trace from false: the first price click sets it to true and shows
                    // activity_interactive_buttons on the arrow; the next sets it to false and
                    // shows activity_double_click2 with activity_current_click.
                    nitt = !nitt;
                    if (nitt) {
                        priceIcon.setBackground(activity.getDrawable(R.drawable.activity_double_click));
                        sortArrowIcon.setBackground(activity.getDrawable(R.drawable.activity_interactive_buttons));

                    } else {
                        priceIcon.setBackground(activity.getDrawable(R.drawable.activity_double_click2));
                        sortArrowIcon.setBackground(activity.getDrawable(R.drawable.activity_current_click));
                    }
                    // 重置分页
                    productList.clear();
                    page = 1;
                    productAdapter.notifyDataSetChanged();
                    searchProducts(SearchActivity.this, page, search_key, courseTypeId);
                    Log.i("itcast", "type" + filterState + "type" + "20");
                    break;
                case R.id.latest:
                    latestText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    latestText.setTextColor(selectedColor);
                    // 最新
                    // 重置分页
                    productList.clear();
                    page = 1;
                    productAdapter.notifyDataSetChanged();
                    searchProducts(SearchActivity.this, page, search_key, courseTypeId);
                    break;
            }
        }
    };
    /**
     * Declared after sortClickListener but read there only at click time, after onCreate has
     * assigned it.
     */
    public ActCardAdapter productAdapter;//商品适配器

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate; a signed-in user then triggers reloadProducts while
        // productList is still empty, so a limit of 0 is sent, and the keyword comes from the edit
        // text.
        if (AppState.isSigned) {
            reloadProducts(searchEditText.getText().toString(), courseTypeId);
        }
    }


}
