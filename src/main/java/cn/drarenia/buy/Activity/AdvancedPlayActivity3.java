/*
 * Shows one promotion's product detail together with a list of other promotions. Title, price,
 * unit and heat come from intent extras and are shown at once; 200 ms after onCreate,
 * loadPromoteDetail requests the detail for bid, and ProductDetailSubscriber handles the reply.
 * Below, a two-column staggered RecyclerView shows actList through PlayAdapter4; it is paged by
 * loadPromoteList, which leaves out bid, and driven by SmartRefreshLayout's refresh and load-more
 * listener classes. On creation the activity trims the shared AppState.activityStack and adds
 * itself. A single clickListener handles the collect button's collectAgency request, the copy
 * button's login and role checks, and two dialogs.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.banner.Banner;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.DragScrollDetailsLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.listener.ProductDetailSubscriber;
import app.listener.ProductRefreshListener;
import app.listener.AdvancedPlayLoadMoreListener;
import app.listener.FinishClickListener;
import app.listener.ProductDetailSubscriber2;
import app.listener.AdvancedPlayPrimaryCancelListener;
import app.listener.AdvancedPlaySecondaryCancelListener;
import app.listener.AdvancedPlayCallListener;
import app.listener.PosterListSubscriber;
import app.activity.list.PlayAdapter4;
import app.util.AppState;
import app.util.HttpHelper;
import app.net.RetrofitClient;
import app.ui.widget.OnPageSelectedListener;
import app.helper.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推广列表
 */
public class AdvancedPlayActivity3 extends BaseActivity2 implements OnPageSelectedListener, RadioGroup.OnCheckedChangeListener, DragScrollDetailsLayout.OnDragListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Built over actList, whose field initializer runs at construction, so the list is non-null
     * here even though it is declared further down the class.
     */
    public PlayAdapter4 adapter;

    public Banner bannerView;
    public ImageView backdropImage;
    public TextView priceText;
    public TextView minText;
    public TextView maxText;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView periodText;
    public TextView statusText;
    public TextView remainText;
    public TextView stockText;
    public TextView rateText;
    public TextView ratioText;
    public TextView typeText;
    public TextView dateText;
    public TextView titleText;
    public TextView unitText;
    public TextView hotText;
    public TextView feeLabel;
    public LinearLayout infoRow;
    public LinearLayout actionRow;
    public LinearLayout buyButton;
    public LinearLayout detailButton;
    /**
     * Created once in onCreate and reused for the fee-formula bottom sheet; its content is set
     * again on every show.
     */
    public AlertDialog detailDialog;
    /**
     * Window of detailDialog from its latest show; it stays null until the hint row is first
     * tapped.
     */
    public Window dialogWindow;
    /**
     * Created once and reused for the composite dialog; only its own cancel button closes it,
     * since it is made non-cancelable when shown.
     */
    public AlertDialog secondaryDialog;

    /**
     * Promotion id from the "bid" extra. It is sent as promoteId for the detail request, as
     * exceptId for the list, and as agencyProductId for collectAgency.
     */
    public String bid;
    public ImageView iconLeft;
    public ImageView iconMiddle;
    public ImageView iconRight;
    public StaggeredGridLayoutManager gridLayoutManager;
    /**
     * Sent as the "type" parameter of the collectAgency request.
     */
    public String agencyType;
    /** "1" while the product is not collected and "0" once it is, from the detail's isCollect. */
    public String type;
    public String copyContent;


    /**
     * Required by OnPageSelectedListener; the banner is given this activity as its listener, but
     * page changes do nothing here.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int position) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isDestroyed()) {
            com.bumptech.glide.Glide.with(getApplicationContext()).pauseRequests();
        }
    }

    /**
     * Applies the same pixel spacing on the left, right and bottom but not the top. With 12 px,
     * two neighbouring columns end up 24 px apart (12 right of one plus 12 left of the other),
     * while the outer edges get 12 px.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public ItemSpacingDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

        }
    }

    public static final int DEFAULT_POSITION =0;

    /**
     * Values from intent extras, written to the header views in onCreate before any network reply
     * arrives.
     */
    public String title,price,hot,unit;
    List<String> filterList = new ArrayList<>();
    List<String> versionLabel = new ArrayList<>();
    /**
     * A copy taken at onCreate, so later changes to AppState.keywordList do not reach this list.
     */
    public List<String> tagList = new ArrayList<>();
    public TextView actHotDegreeText;
    public TextView actLogoText;
    public TextView tradeVolumeText;
    public ImageView logoImageView;
    /** The product's own parameters, filled from the promote detail. */
    public TextView houseText;
    public LinearLayout woodLayout;
    public LinearLayout furnitureLayout;
    public TextView woodSpecsText;
    public TextView woodAreaText;
    public TextView woodNameText;
    public TextView woodPlaceText;
    public TextView woodStateText;
    public TextView woodLevelText;
    public TextView categoryText;
    public TextView materialText;
    public TextView furnitureSpecsText;
    public TextView styleText;
    public TextView taxText;
    public TextView receiveTypeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycleitem);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        bid = getIntent().getStringExtra("bid");
        hot = getIntent().getStringExtra("hot");
        title = getIntent().getStringExtra("title");
        price = getIntent().getStringExtra("price");
        getIntent().getStringExtra("rate");
        unit = getIntent().getStringExtra("unit");
        // Removes at most one entry per creation: with [A, B] the first entry A is finished and
        // removed, giving [B], and adding this gives [B, this]; with [A, B, C] the result is [B,
        // C, this]. If the first entry is null or already finishing, nothing is removed, and any
        // exception while finishing is ignored.
        if(AppState.activityStack.size() > 1){
            if(AppState.activityStack.get(0)!=null&&!AppState.activityStack.get(0).isFinishing()) {
                try {
                    AppState.activityStack.get(0).finish();
                    AppState.activityStack.remove(0);
                }catch (Exception ex){}
            }
        }
        /*
         * 当前交易信息纳入总栈管理
         */
        AppState.activityStack.add(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.mm_white)
                .keyboardEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        tagList.addAll(AppState.keywordList);
        Log.i("XING",tagList.toString());
        // Two dialogs with different styles: the first one is used for the fee-formula sheet and
        // the second for the composite pop-up.
        detailDialog = new AlertDialog.Builder(this,R.style.dialog_theme).create();
        secondaryDialog = new AlertDialog.Builder(this,R.style.dialogTheme).create();
        RelativeLayout promoActivityContainer = findViewById(R.id.vendorcommon_expand_hint);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)promoActivityContainer.getLayoutParams();
        // Pushes the top container below the status bar by AppState.statusBarHeight, since
        // ImmersionBar draws the activity under it.
        layoutParams.setMargins(0,AppState.statusBarHeight,0,0);
        recyclerView = findViewById(R.id.sliderriorecycleview);
        adapter = new PlayAdapter4(actList, this,false);
        // Tells RecyclerView that adapter content changes do not change its own size, so item
        // updates skip a full relayout of the view.
        recyclerView.setHasFixedSize(true);
        gridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(12));
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.smartlayout);
        // The outer SmartRefreshLayout handles nested scrolling while the RecyclerView's own
        // nested scrolling is turned off below, so the list scrolls with the surrounding content.
        // Load-more is allowed even when the content does not fill the screen and is triggered
        // automatically at the end.
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableNestedScroll(true);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(new ProductRefreshListener(this));
        Drawable recyclerViewCanvasDrawable = findViewById(R.id.sliderriorecycleview_canvas).getBackground();
        // mutate() gives this view its own drawable state, so setAlpha(25) (about 10% of 255) does
        // not fade other views sharing the same background resource.
        recyclerViewCanvasDrawable = recyclerViewCanvasDrawable.mutate();
        recyclerViewCanvasDrawable.setAlpha(25);
        priceText = (TextView) findViewById(R.id.playitem_price);
        titleText = (TextView) findViewById(R.id.playitem_tile);
        unitText = (TextView) findViewById(R.id.playitem_unit);
        hotText = (TextView) findViewById(R.id.playitem_hotdegree);
        priceText.setText(price);
        titleText.setText(title);
        // Passes builders that already start with "/" and with the heat label, along with the
        // intent values and target views, to TextHelper.
        TextHelper.appendAndSetText(TextHelper.newBuilderWith("/"), unit, unitText);
        TextHelper.appendAndSetText(TextHelper.newBuilderWith("热度"), hot, hotText);
        refreshLayout.setOnLoadMoreListener(new AdvancedPlayLoadMoreListener(this));

        //返回总页面
        LinearLayout backToHomePage = findViewById(R.id.back);
        backToHomePage.setOnClickListener(new FinishClickListener(this));

        bannerView = (Banner)findViewById(R.id.banner_goodsadvanced);
        bannerView.setCount(6);
        // The banner reports page changes back to onPageSelected, which is empty.
        bannerView.pageSelectedListener = this;
        bannerView.bannerStyle = 2;
        actHotDegreeText = (TextView)findViewById(R.id.apv_hotdegree);
        logoImageView = (ImageView)findViewById(R.id.advanceshopitem_img);
        tradeVolumeText = (TextView)findViewById(R.id.apv_trade_volume);
        actLogoText = (TextView)findViewById(R.id.apv_name);
        rateText = (TextView)findViewById(R.id.apv_trade_ratevalue);
        feeLabel = (TextView)findViewById(R.id.apv_fee_tag);
        ratioText = (TextView)findViewById(R.id.apv_trade_rate);
        typeText = (TextView)findViewById(R.id.apv_trade_name);
        dateText = (TextView)findViewById(R.id.apv_trade_valid);
        infoRow = (LinearLayout)findViewById(R.id.apv_info_container);
        actionRow = (LinearLayout)findViewById(R.id.apvbtn_container);
        remainText = (TextView)findViewById(R.id.apv_trade_remain_quantity );
        stockText = (TextView)findViewById(R.id.apv_trade_surplus_quantity);
        minText = (TextView)findViewById(R.id.apv_trade_min_quantity);
        maxText = (TextView)findViewById(R.id.apv_trade_max_quantity);
        periodText = (TextView)findViewById(R.id.apv_trade_hold_time);
        startTimeText = (TextView)findViewById(R.id.apv_starttime);
        endTimeText = (TextView)findViewById(R.id.apv_endtime);
        statusText = (TextView)findViewById(R.id.apv_enable);
        iconLeft = (ImageView)findViewById(R.id.feature1);
        iconMiddle = (ImageView)findViewById(R.id.feature2);
        iconRight = (ImageView)findViewById(R.id.feature3);
        buyButton = (LinearLayout)findViewById(R.id.dealbtn);
        detailButton = (android.widget.LinearLayout)findViewById(R.id.composite_pop);
        backdropImage = (ImageView)findViewById(R.id.advancedplayview_bg);
        houseText = findViewById(R.id.house_text);
        woodLayout = findViewById(R.id.wood_layout);
        furnitureLayout = findViewById(R.id.furniture_layout);
        woodSpecsText = findViewById(R.id.wood_specs);
        woodAreaText = findViewById(R.id.wood_area);
        woodNameText = findViewById(R.id.wood_name);
        woodPlaceText = findViewById(R.id.wood_place);
        woodStateText = findViewById(R.id.wood_state);
        woodLevelText = findViewById(R.id.wood_level);
        categoryText = findViewById(R.id.furniture_category);
        materialText = findViewById(R.id.furniture_material);
        furnitureSpecsText = findViewById(R.id.furniture_specs);
        styleText = findViewById(R.id.furniture_style);
        taxText = findViewById(R.id.tax_text);
        receiveTypeText = findViewById(R.id.receive_type);
        detailButton.setOnClickListener(clickListener);
        buyButton.setOnClickListener(clickListener);
        LinearLayout hintContainer = (LinearLayout)findViewById(R.id.vendorcommon_hint_linearlayout);
        hintContainer.setOnClickListener(clickListener);
        Button copyButton = findViewById(R.id.btn_copy);
        copyButton.setOnClickListener(clickListener);
        Handler handler = new Handler();
        // Delayed so the detail request starts after all views above are bound; the Handler runs
        // the task on the main thread.
        handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                //获取上方 bid 对应的产品详情
                                loadPromoteDetail();

                            }
        }, 200);

    }


    //advance list
    public List<ActBean> actList = new ArrayList<>();

    /**
     * 分页加载列表，排除当前 bid
     */
    public static void loadPromoteList(AdvancedPlayActivity3 activity, int page) {
        activity.showLoading();
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("page", "" + page);
        parameterMap.put("limit", "16");
        parameterMap.put("exceptId", activity.bid);
        parameterMap.put("type", "3");
        Map<String, String> signParam = HttpHelper.buildRequestParams(parameterMap, activity);
        RetrofitClient.create("https://appapi.shop.example").api.listPromote(signParam).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PosterListSubscriber(activity, activity));
    }

    /**
     * 加载产品详情信息
     */
    public void loadPromoteDetail() {
        //发起Http请求
        Map<String, String> parameterMap = new HashMap<>();
        // The detail is keyed only by bid, so a missing "bid" extra sends a null promoteId.
        parameterMap.put("promoteId", bid);
        showLoading();
        Map<String, String> signParam = HttpHelper.buildRequestParams(parameterMap,this);
        // Same threading as loadPromoteList: the network call runs on io and
        // ProductDetailSubscriber handles the reply on the main thread.
        RetrofitClient.create("https://appapi.shop.example").api.getPromoteDetail(signParam).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProductDetailSubscriber(AdvancedPlayActivity3.this, this));
    }


    /**
     * Required by DragScrollDetailsLayout.OnDragListener; drag state changes are ignored.
     */
    @Override
    public void onDragChanged(DragScrollDetailsLayout draggableLayout, int digitalCard, int openStatus, int currentOrientation, int previousOrientation) {

    }

    @Override
    public void onScrollToBottom() {
        Log.i("itcast", "底部");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Page counter starting at 1; it is not changed anywhere inside this class.
     */
    public int pageNumber = 1;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dealbtn:
                    // Disabled before sending so another tap cannot send a second collectAgency
                    // request; nothing in this class turns it back on.
                    buyButton.setClickable(false);
                    HashMap augment = new HashMap();
                    augment.put("agencyProductId", bid);
                    augment.put("type", agencyType);
                    augment.put("userId", AppState.userId);
                    showLoading();
                    Map requestParams = HttpHelper.buildRequestParams(augment, AdvancedPlayActivity3.this);
                    RetrofitClient.create("https://appapi.shop.example")
                            .api.collectAgency(requestParams)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ProductDetailSubscriber2(AdvancedPlayActivity3.this, AdvancedPlayActivity3.this));
                    break;
                case R.id.btn_copy:
                    // requireLogin returning false ends the click with nothing else done.
                    if (!AppState.requireLogin(AdvancedPlayActivity3.this)) {
                        return;
                    }
                    // A logged-in user whose default role equals the 普通买家 string is sent to
                    // RealName_JoinActivity2 with come=detial instead of going further.
                    if(AppState.isLogin && AppState.defaultUserRole.equals("普通买家")){
                        Intent intent2 = new Intent(AdvancedPlayActivity3.this, RealName_JoinActivity2.class);
                        intent2.putExtra("come", "detial");
                        startActivity(intent2);
                        return;
                    }
                    String content = copyContent;
                    break;
                case R.id.composite_pop:
                    // Showing a dialog while the activity is finishing can fail with a bad window
                    // token, so the click is ignored then.
                    if (isFinishing()) {
                        return;
                    }
                    // An already-showing dialog is cancelled first, so each tap shows it again
                    // from a closed state.
                    if (secondaryDialog.isShowing()) {
                        secondaryDialog.cancel();
                    }
                    secondaryDialog.show();
                    // Back presses and outside taps do not dismiss it; only the listener on
                    // compositedialog1_1 handles closing.
                    secondaryDialog.setCancelable(false);
                    // TextHelper.configureDialogWindow is given the compositedialog layout, full
                    // width, wrapped height and vertical centring, and returns the window whose
                    // views are wired below.
                    Window window = TextHelper.configureDialogWindow(secondaryDialog, R.layout.compositedialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
                    LinearLayout containerA = (LinearLayout) window.findViewById(R.id.compositedialog1_1);
                    containerA.setOnClickListener(new AdvancedPlaySecondaryCancelListener(AdvancedPlayActivity3.this));
                    // 设置窗口内按钮响应
                    Button positiveC = (Button) window.findViewById(R.id.btn_positive);
                    positiveC.setOnClickListener(new AdvancedPlayCallListener(AdvancedPlayActivity3.this));
                    break;
                case R.id.vendorcommon_hint_linearlayout:
                    if (isFinishing()) {
                        return;
                    }
                    // 对话框弹出后设置可以取消
                    detailDialog.show();
                    detailDialog.setCancelable(true);
                    // 获取对话框窗口
                    dialogWindow = detailDialog.getWindow();
                    // Content is set after show(), so it replaces the layout the AlertDialog
                    // installs on its first show; the same steps rerun on every tap.
                    dialogWindow.setContentView(R.layout.modifydialog);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialogWindow.setWindowAnimations(R.style.dialog_enter_menustyle);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    TextView cancelDialogPhoto = (TextView) dialogWindow.findViewById(R.id.tv_cancel);
                    TextView bankCardReminder = (TextView) dialogWindow.findViewById(R.id.tv_title);
                    bankCardReminder.setText("计算公式");
                    TextView takePhotoReminder = (TextView) dialogWindow.findViewById(R.id.tv_content);
                    takePhotoReminder.setText("代理费=交易额*代理费率");
                    Button submitDialogImage = (Button) dialogWindow.findViewById(R.id.tv_positive);
                    // The positive button is hidden, leaving tv_cancel as the only control in the
                    // sheet.
                    submitDialogImage.setVisibility(View.GONE);
                    // 设置监听
                    cancelDialogPhoto.setOnClickListener(new AdvancedPlayPrimaryCancelListener(AdvancedPlayActivity3.this));
                    break;
                default:
                    break;
            }
        }
    };



}
