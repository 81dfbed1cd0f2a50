/*
 * Shows the user's favorite products in a list, page by page from the server, and lets them remove
 * favorites one at a time from a button revealed by swiping a row, or in bulk from an edit mode
 * with checkboxes. loadProducts appends each page to products, which the inner ProductAdapter
 * holds by reference, and then calls updateSelectionState to refresh the select-all toggle and the
 * count on the cancel button. Selected product IDs live in the shared AppState.paramMap, which
 * each row bind both reads and updates. onResume reloads from page 1 when
 * AppState.isPrivacyAccepted is set. openSwipes together with swipeListener closes the other rows
 * whenever one starts to open.
 */
package cn.drarenia.buy.Activity;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AttrBean;
import cn.drarenia.buy.view.SwipeLayout;
import cn.drarenia.buy.view.VolleyRoundImageView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.listener.ChooseBaleShopTextWatcher;
import app.listener.ChooseShopClickListener;
import app.listener.ChooseShopCloseListener;
import app.listener.ChooseShopRefreshListener;
import app.listener.ChooseShopSearchListener;
import app.listener.DeleteProductSubscriber;
import app.listener.ShopItemSelectListener;
import app.listener.ShopItemOpenListener;
import app.listener.ItemDeleteListenerHolder;
import app.listener.ItemEditCheckListener;
import app.listener.SwipeClickListener;
import app.listener.ChooseItemClickListener;
import app.listener.ShopRefreshListener;
import app.listener.RefreshRunnable;
import app.listener.SearchEditorListener;
import app.listener.SelectAllClickListener;
import app.listener.SelectAllClickListener2;
import app.listener.ShopItemClickListener;
import app.listener.SubmitSelectionClickListener;
import app.net.NetSubscriber;
import app.net.RetrofitClient;
import app.util.AppState;
import app.util.ImageLoader;
import app.util.HttpHelper;
import app.util.UserApi;
import app.helper.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ChooseBale_shopActivity extends BaseActivity2  {

    // 商品列表相关变量
    public RecyclerView recyclerView;
    /**
     * Holds products by reference, so appending to products and calling notifyDataSetChanged is
     * how new rows appear.
     */
    public ProductAdapter productAdapter;
    public List<AttrBean> products = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;
    /**
     * Search text that onResume passes to loadProducts when it reloads.
     */
    public String keyword = "";
    /**
     * Sent as the page parameter; onResume sets it back to 1 while clearing products.
     */
    public int pageNumber = 1;
    public LinearLayout footerLayout;
   public View loadingFooter;
   public View endFooter;
    public EditText searchEdit;
    public Button editButton;
    public List<Integer> pendingIds = new ArrayList<>();
    /**
     * The adapter takes its own mode from this in onCreate, so assigning a new sortMode alone does
     * not change how rows show.
     */
    public String sortMode = "0"; // "1" = edit mode with selection, otherwise swipe mode
    public View emptyView;
    public Button cancelFavButton;
    public ToggleButton selectAllToggle;
    /**
     * When true, the last page shows the loading footer instead of the no-more footer.
     */
    public Boolean footerFlag = false;

    // 滑动布局状态管理
    public HashSet<SwipeLayout> openSwipes = new HashSet<SwipeLayout>();
    /**
     * Full display width from getRealMetrics, used to set each row's image width to 58 percent of
     * it.
     */
    public int screenWidth;
    /**
     * While set, each product loaded is marked selected in AppState.paramMap as it arrives.
     */
    public boolean selectAllOnLoad = false;
    // Static method: update selection state for button and selection count
    public static void updateSelectionState(ChooseBale_shopActivity activity) {
        // The toggle is checked only for a non-empty list whose selection map has exactly as many
        // entries as there are products; e.g. 10 products with 10 selected checks it, while 10
        // with 9, or 0 with 0, leaves it clear. Only the sizes are compared, not which IDs are in
        // the map.
        if (activity.products.size() > 0 && AppState.paramMap.size() == activity.products.size()) {
            activity.selectAllToggle.setChecked(true);
        } else {
            activity.selectAllToggle.setChecked(false);
        }
        // The label is 取消收藏( plus the number of selected entries plus ), e.g. 取消收藏(3).
        activity.cancelFavButton.setText(TextHelper.newBuilderWith("取消收藏(").append(AppState.paramMap.size()).append(")").toString());
    }
    // Static method: cancel favorite (remove product from favorites)
    public static void cancelFavorite(ChooseBale_shopActivity activity,
                                       String productId,
                                       String mode,
                                       int position) {
        // A null activity throws NullPointerException here, before any loading UI is shown.
        Objects.requireNonNull(activity);
        HashMap<String, String> params = new HashMap<>();
        params.put("agencyProductId", productId);
        params.put("type", "0");
        params.put("userId", AppState.userId);
        activity.showLoading();
        // The raw parameters pass through HttpHelper.buildRequestParams before they reach the
        // Retrofit call.
        Map<String, String> requestParams = HttpHelper.buildRequestParams(params, activity);
        String baseUrl = "https://api.shop.example";
        // The request runs on the RxJava io scheduler and the reply comes back on the Android main
        // thread, where DeleteProductSubscriber receives the mode and row position to act on.
        RetrofitClient.create(baseUrl).api
                .cancelFavorite(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeleteProductSubscriber(activity, activity, mode, position));
    }
    /**
     * 加载货架商品列表
     */
    public final void loadProducts(String keyword) {
        // Ends any load-more animation still running before the new request starts.
        refreshLayout.finishLoadMore();
        HashMap<String, String> params = new HashMap<>();
        showLoading();
        params.put("page", pageNumber + "");
        params.put("userId", AppState.userId);
        // The keyword goes out as title, and the page size is fixed at 10.
        params.put("title", keyword);
        params.put("limit", "10");
        Map<String, String> requestParams = HttpHelper.buildRequestParams(params, this);
        String baseUrl = "https://api.shop.example";
        RetrofitClient.create(baseUrl).api
                .getFavoriteList(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber(this) { public JsonArray itemArray;@Override
                    public void onError(Throwable e) {
                        // On failure only the loading indicator and the load-more state are reset;
                        // products keeps its rows.
                        ChooseBale_shopActivity.this.dismissLoading();
                        refreshLayout.finishLoadMore(); }
                    @Override
                    public void onNext(Object responseObj) {
                        JsonObject jsonObject = (JsonObject) responseObj;
                        // The reply passes through HttpHelper.handleResponse first, and a null
                        // result skips every list update.
                        jsonObject = HttpHelper.handleResponse(jsonObject, ChooseBale_shopActivity.this, "PRODUCT/DETAIL");

                        // Loading is dismissed for every reply that reaches onNext, before any
                        // field is checked.
                        ChooseBale_shopActivity.this.dismissLoading();
                        Log.i("shoplog", "onNext  value=" + jsonObject);
                        if (jsonObject != null) {
                            // Only code "1" with non-null data goes on; any other reply leaves the
                            // list as it is.
                            if (TextHelper.jsonFieldEquals(jsonObject,"code","1")) {
                                if (!jsonObject.get("data").isJsonNull()) {
                                    JsonObject dataObj = TextHelper.parseJsonField(jsonObject,"data");
                                    if (dataObj != null && dataObj.has("dataList") &&
                                            dataObj.get("dataList").isJsonArray()) {
                                        itemArray = dataObj.get("dataList").getAsJsonArray();
                                        // This check runs before the new page is appended; the
                                        // check after the loop sets the final visibility.
                                        if (products.size() > 0) {
                                            emptyView.setVisibility(View.GONE);
                                        } else {
                                            emptyView.setVisibility(View.VISIBLE);
                                        }
                                        if (dataObj.has("totalPage")) {
                                            int totalPage = UserApi.getJsonInt(dataObj, "totalPage");
                                            // Load-more stays on while pages remain; e.g. with
                                            // totalPage 3, requests for pages 1 and 2 enable it
                                            // and page 3 switches the footer and disables it.
                                            if (totalPage > pageNumber) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                if(footerFlag){
                                                    loadingFooter.setVisibility(View.VISIBLE);
                                                endFooter.setVisibility(View.GONE);}else{

                                                    loadingFooter.setVisibility(View.GONE);
                                                    endFooter.setVisibility(View.VISIBLE);
                                                }
                                                refreshLayout.setEnableLoadMore(false);

                                            }
                                            // 已无更多数据。当总页数（totalPage）小于请求页码（pageNumber）时，表示服务器返回的数据已全部获取完毕
                                            if (totalPage < pageNumber && totalPage > 0) {
                                                ToastUtils.showToast("没有更多了");
                                                return;
                                            }
                                        }
                                        int length = itemArray.size();
                                        for (int i = 0; i < length; i++) {
                                            JsonObject item = itemArray.get(i).getAsJsonObject();
                                            Log.i("itcast",item+"详细信息");
                                            AttrBean attr = new AttrBean();
                                            attr.setTitle(UserApi.getJsonString(item, "title"));
                                            // A fixed 330 by 330 resize query is added to every
                                            // image URL.
                                            attr.setImg(UserApi.getJsonString(item, "url") + "?x-oss-process=image/resize,h_330,w_330");
                                            attr.setID(UserApi.getJsonString(item, "agencyProductId"));
                                            attr.setUnit_id(UserApi.getJsonString(item, "agencyProductNoDepositId"));
                                            // The income field is stored as stock and
                                            // commissionRate as size; the adapter shows stock as
                                            // earnings per item.
                                            attr.setStock(UserApi.getJsonString(item, "income"));
                                            attr.setHot(UserApi.getJsonString(item,"hot"));
                                            attr.setPrice(UserApi.getJsonString(item, "price"));
                                            attr.setUnit(UserApi.getJsonString(item,"unit"));
                                            attr.setSize(UserApi.getJsonString(item,"commissionRate"));
                                            products.add(attr);
                                            // New rows are preselected only while selectAllOnLoad
                                            // is set, so a select-all also covers pages loaded
                                            // after it.
                                            if (selectAllOnLoad) {
                                                AppState.paramMap.put(attr.getID(), true);
                                            }
                                        }
                                        // A full refresh, because the adapter holds this same list
                                        // object.
                                        productAdapter.notifyDataSetChanged();
                                    }
                                    if (products.size() > 0) {
                                        emptyView.setVisibility(View.GONE);
                                    } else {
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                    // Update selection count display
                                    updateSelectionState(ChooseBale_shopActivity.this);
                                }
                            }
                        }

                    }
                });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bale_shop);

        ImmersionBar.with(this)
                .statusBarColor(R.color.itemLabel)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        View titleBar = findViewById(R.id.collect_title_bar);
        LinearLayout statusBar = titleBar.findViewById(R.id.status_bar);
        ((LinearLayout.LayoutParams)statusBar.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout closeButton = titleBar.findViewById(R.id.title_left);
        closeButton.setOnClickListener(new ChooseShopCloseListener(this));
        TextView headingText = titleBar.findViewById(R.id.title_heading);
        headingText.setText("我的收藏");
        editButton = titleBar.findViewById(R.id.title_deal);

        editButton.setTextColor(getColor(R.color.search_btn_bg));
        editButton.setText("编辑");
        footerLayout = (LinearLayout) findViewById(R.id.load_more);
        loadingFooter = findViewById(R.id.loading);
        endFooter = findViewById(R.id.nomore);
        editButton.setOnClickListener(new ChooseShopClickListener(this));
        emptyView = findViewById(R.id.empty_view);
        TextView emptyText = findViewById(R.id.sortEmptyText);
        cancelFavButton = findViewById(R.id.delete_items);
        LinearLayout selectAllLayout = (LinearLayout) findViewById(R.id.select_all_layout);
        selectAllToggle = findViewById(R.id.product_select_all);
        selectAllToggle.setOnClickListener(new SelectAllClickListener(this));
        selectAllLayout.setOnClickListener(new SelectAllClickListener2(this));
        cancelFavButton.setOnClickListener(new SubmitSelectionClickListener(this));
        searchEdit = findViewById(R.id.search);
        TextView searchBtn = findViewById(R.id.search_button);
        searchEdit.addTextChangedListener(new ChooseBaleShopTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorListener(this));
        searchBtn.setOnClickListener(new ChooseShopSearchListener(this));

        XRefreshView container = (XRefreshView) findViewById(R.id.scrollView);
        recyclerView = findViewById(R.id.gridview);
        recyclerView.setHasFixedSize(true);
        // Built with sortMode still "0", so rows start in swipe mode.
        productAdapter = new ProductAdapter(this, products, sortMode);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearlayoutmanager);
        refreshLayout = (SmartRefreshLayout)findViewById((R.id.refreshlayout));
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Load-more starts off, and only loadProducts turns it on, when totalPage exceeds the page
        // just requested.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableFooterTranslationContent(true);
        // Nested scrolling goes to the refresh layout rather than to the list.
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(new ChooseShopRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ShopRefreshListener(this));
        // Stable IDs come from getItemId, which returns the position itself.
        productAdapter.setHasStableIds(true);
        recyclerView.setAdapter(productAdapter);
        // Without the flag, a refresh is posted 200 ms later; with it, onResume does the first
        // load instead.
        if (!AppState.isPrivacyAccepted) {
            (new Handler()).postDelayed(new RefreshRunnable(this),200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AppState.isPrivacyAccepted){
            // Clears the selection and the flag, so this reload happens once per setting, then
            // starts again from page 1 with the current keyword.
            AppState.paramMap.clear();
            AppState.isPrivacyAccepted = false;
            products.clear();
            pageNumber = 1;
            loadProducts(keyword);
        }

    }

    // 商品适配器
    public class ProductAdapter extends BaseRecyclerAdapter {
        /**
         * The same list object as the activity's products, as onCreate passes it in.
         */
        public List<AttrBean> items;
        public ChooseBale_shopActivity activity;
        /**
         * Both heights are 1 dp in pixels and are applied only under a StaggeredGridLayoutManager.
         */
        public int evenItemHeight;
        public int oddItemHeight;
        public String mode;
        /**
         * Selection state of the row bound most recently; each bind overwrites it.
         */
        public boolean isChecked;

        public ProductAdapter(ChooseBale_shopActivity activity, List<AttrBean> items, String mode) {
            this.activity = activity;
            this.items = items;
            this.mode = mode;
            evenItemHeight = ToastUtils.dp2px(activity, 1.0F);
            oddItemHeight = ToastUtils.dp2px(activity, 1.0F);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
            View view = TextHelper.inflateView(parent, R.layout.ale_products_item, parent, false);
            // Holders from here look up every view. Holders from getViewHolder wrap a view without
            // lookups, so their fields stay null.
            return new ProductViewHolder(view, true);
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(View itemView) {
            return new ProductViewHolder(itemView, false);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            // Rows are never recycled, so each holder keeps its own views and swipe state instead
            // of being reused for another position.
            viewHolder.setIsRecyclable(false);
            viewHolder.contentLayout.setTag(position);

            // 设置商品标题
            viewHolder.titleText.setText(items.get(position).getTitle());
            viewHolder.titleTextAlt.setText(items.get(position).getTitle());

            // 设置商品价格
            viewHolder.priceText.setText(items.get(position).getPrice());
            viewHolder.priceTextAlt.setText(items.get(position).getPrice());

            // 设置商品单位
            viewHolder.unitText.setText(TextHelper.newBuilderWith("/").append(items.get(position).getUnit()).toString());
            viewHolder.unitTextAlt.setText(TextHelper.newBuilderWith("/").append(items.get(position).getUnit()).toString());

            // 设置商品热度
            viewHolder.hotText.setText(TextHelper.newBuilderWith("").append(items.get(position).getHot()).toString());
            viewHolder.hotTextAlt.setText(TextHelper.newBuilderWith("").append(items.get(position).getHot()).toString());

            // 设置每件收益
            viewHolder.salesText.setText(TextHelper.newBuilderWith("每件赚¥").append(items.get(position).getStock()).toString());
            viewHolder.salesTextAlt.setText(TextHelper.newBuilderWith("每件赚¥").append(items.get(position).getStock()).toString());

            // 删除按钮
            viewHolder.deleteIcon.setOnClickListener(new ItemDeleteListenerHolder(this));

            // 收藏按钮
            viewHolder.favIcon.setOnClickListener(new ShopItemClickListener(this));

            // 取消收藏图标
            viewHolder.actionLayout.setOnClickListener(new ShopItemOpenListener(this, position));

            // 设置商品图片尺寸
            int imageWidth = (int) (screenWidth * 0.58);
            viewHolder.imageLayout.getLayoutParams().width = imageWidth;

            // 根据模式显示不同的UI
            if (mode.equals("1")) {
                // Edit mode - 显示多选标识
                viewHolder.editLayout.setVisibility(View.VISIBLE);
                viewHolder.swipeLayout.setVisibility(View.GONE);
            } else {
                // View mode - 显示滑动操作
                viewHolder.swipeLayout.setVisibility(View.VISIBLE);
                viewHolder.editLayout.setVisibility(View.GONE);
            }

            // 取消收藏按钮（滑动显示）
            viewHolder.cancelFavText.setText("取消\n收藏");
            viewHolder.cancelFavText.setOnClickListener(new ShopItemSelectListener(this, position));

            // 设置滑动布局
            viewHolder.swipeLayout.close(false, false);
            viewHolder.swipeLayout.setSwipeListener(swipeListener);
            viewHolder.swipeLayout.getFrontView().setOnClickListener(new SwipeClickListener(this, viewHolder));

            // 设置选择状态
            Map<String, Boolean> selectedItems = AppState.paramMap;

            // 根据保存的选择状态进行设置
            if (selectedItems.keySet().contains(products.get(position).getID())) {
                viewHolder.selectToggle.setChecked(true);
                isChecked = true;
                selectedItems.put(products.get(position).getID(), true);
            } else {
                viewHolder.selectToggle.setChecked(false);
                selectedItems.remove(products.get(position).getID());
                isChecked = false;
            }

            // 更新选择UI（全选按钮状态）并更新选择计数
            updateSelectionState(ChooseBale_shopActivity.this);

            // 编辑模式点击监听
            viewHolder.editLayout.setOnClickListener(new ItemEditCheckListener(this, position, viewHolder));
            viewHolder.selectToggle.setOnClickListener(new ChooseItemClickListener(this, position));

            // 加载商品图片
            ImageLoader.loadThumbnail(products.get(position).getImg(), viewHolder.frontImage, activity, 4);
            // Front and back images get the same thumbnail URL.
            ImageLoader.loadThumbnail(products.get(position).getImg(), viewHolder.backImage, activity, 4);

            // Set dynamic height for grid item layout
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                LinearLayout contentLayout = viewHolder.contentLayout;

                // Odd positions get evenItemHeight and even ones get oddItemHeight; both are 1 dp,
                // so every row gets the same height.
                if (position % 2 != 0) {
                    contentLayout.getLayoutParams().height = evenItemHeight;
                } else {
                    contentLayout.getLayoutParams().height = oddItemHeight;
                }
            }
        }

        @Override
        public int getAdapterItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int i) {
            // The position is the ID, so a row's ID changes when rows above it are removed.
            return (long)i;
        }
        @Override
        public int getAdapterItemViewType(int i) {
            // Every row uses the single view type 0.
            return 0;
        }

        // Inner class: Product view holder for ViewHolder pattern
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            public ToggleButton selectToggle;
            public LinearLayout editLayout;
            public ImageView deleteIcon;
            public ImageView favIcon;
            public TextView cancelFavText;
            public LinearLayout actionLayout;
            public RelativeLayout imageLayout;
            public LinearLayout contentLayout;
            public SwipeLayout swipeLayout;
            public TextView titleText;
            public TextView unitText;
            public TextView hotText;
            public TextView priceText;
            public TextView salesText;
            public VolleyRoundImageView frontImage;
            public VolleyRoundImageView backImage;

            public TextView titleTextAlt;
            public TextView priceTextAlt;
            public TextView unitTextAlt;
            public TextView hotTextAlt;
            public TextView salesTextAlt;

            /**
             * With isFullView false no view is looked up. onBindViewHolder reads these fields, so
             * only holders from onCreateViewHolder should be bound.
             */
            public ProductViewHolder(View view, boolean isFullView) {
                super(view);
                if (isFullView) {
                    // Edit mode UI elements
                    contentLayout = view.findViewById(R.id.ale_products_view);
                    swipeLayout = view.findViewById(R.id.swipe_layout);
                    editLayout = view.findViewById(R.id.edit_mode);

                    imageLayout = view.findViewById(R.id.relativeLayout);

                    actionLayout = (LinearLayout) view.findViewById(R.id.cancel_fav);

                    // Product information elements
                    titleText = view.findViewById(R.id.gv_item_title);
                    titleTextAlt = view.findViewById(R.id.gv_item_title_alt);

                    // Earnings per item elements

                    salesText = view.findViewById(R.id.gv_market_price);
                    salesTextAlt = view.findViewById(R.id.gv_market_price_alt);

                    // Selection toggle
                    selectToggle = view.findViewById(R.id.select_check_box);

                    // Images
                    frontImage = view.findViewById(R.id.gv_image);
                    backImage = view.findViewById(R.id.gv_image2);

                    // Unit elements
                    unitText = (TextView) view.findViewById(R.id.actions);
                    unitTextAlt = (TextView) view.findViewById(R.id.actions_alt);


                    hotText = (TextView) view.findViewById(R.id.hot_today);
                    hotTextAlt = (TextView) view.findViewById(R.id.hot_today_alt);

                    // Price elements
                    priceText = view.findViewById(R.id.gv_item_unit_price);
                    priceTextAlt = view.findViewById(R.id.gv_item_unit_price_alt);

                    // Action buttons
                    deleteIcon = view.findViewById(R.id.gv_deletes);
                    favIcon = view.findViewById(R.id.gv_sales);

                    cancelFavText = view.findViewById(R.id.right_actions);

                }
            }
        }
    }

    public void closeOpenSwipes() {
        // Nothing to close when no row is open.
        if (openSwipes.size() == 0) {
            return;
        }

        for (SwipeLayout layout : openSwipes) {
            layout.close(true, false);
        }
        // Cleared after the loop rather than inside it, so the set is not changed while it is
        // being iterated.
        openSwipes.clear();
    }
    public SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {

        @Override
        public void onOpen(SwipeLayout layout) {
            // A HashSet ignores the layout already added by onStartOpen.
            openSwipes.add(layout);
        }

        @Override
        public void onStartClose(SwipeLayout layout) {

        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            // Every other open row is closed before this one is recorded, so only one stays open.
            closeOpenSwipes();
            openSwipes.add(layout);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            // Removing a layout that is not in the set does nothing.
            openSwipes.remove(layout);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isDestroyed()) {
            // Image requests are paused on the application context, not on this activity's
            // context.
            com.bumptech.glide.Glide.with(getApplicationContext()).pauseRequests();
        }
    }
}
