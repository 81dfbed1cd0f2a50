/*
 * Shows a promoted product's detail page and runs its purchase flow. onCreate reads the product
 * fields from the launching Intent, fills the header and a one-image banner, then after 200 ms
 * calls queryPromote; the JsonPostRequest subscriber fills the remaining fields. The buy button
 * branches on storeType. Type "1" runs its checks, may ask for a payment password, then opens a
 * bottom sheet where quantity, total and balance are entered and startPayment begins. Other types
 * post a relation request and show a share dialog with a QR code. The many public fields are state
 * shared with the listener classes that receive this activity.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.banner.Banner;
import cn.drarenia.buy.banner.GlideImageLoader3;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.global.GlobalApplication;
import cn.drarenia.buy.view.DragScrollDetailsLayout;
import cn.drarenia.buy.view.PhoneCode;
import cn.drarenia.buy.view.VolleyRoundImageView2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.model.entity.CardInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.activity.list.PlayAdapter3;
import app.listener.AdvancedPlayAgreeToggleListener;
import app.listener.AdvancedPlayCancelClickListener;
import app.listener.AdvancedPlayCancelListener;
import app.listener.AdvancedPlayClickListener;
import app.listener.AdvancedPlayConfirmListener;
import app.listener.AdvancedPlayDelayTask;
import app.listener.AdvancedPlayFinishListener;
import app.listener.AdvancedPlayOrderCountCallback;
import app.listener.AdvancedPlayProtocolListener;
import app.listener.AdvancedPlayRefreshListener;
import app.listener.AdvancedPlaySubmitListener;
import app.listener.AmountTextWatcher;
import app.listener.PromoteDialogClickListener;
import app.listener.CancelDialogListener3;
import app.listener.ConfirmDialogButtonListener;
import app.listener.ConfirmDialogCloseListener;
import app.listener.ContractOpenClickListener;
import app.listener.DialogCancelListener;
import app.listener.DialogCancelListener2;
import app.listener.HeaderClickListener;
import app.listener.ImageLoadCallback;
import app.listener.KeyboardLayoutListener;
import app.listener.LayoutRemoveClickListener;
import app.listener.LogCallback;
import app.listener.NoOpClickListener;
import app.listener.OpenWebViewCallback;
import app.listener.PlayAmountClickListener;
import app.listener.PlayOrderCallback;
import app.listener.PlayPanelStateCallback;
import app.listener.JsonPostRequest;
import app.listener.PurchaseClickListener;
import app.listener.QuantityFocusListener;
import app.listener.RechargeClickListener;
import app.listener.RefreshLoadListener;
import app.listener.ScreenshotClickListener;
import app.listener.ShareImageClickListener;
import app.listener.SheetLayoutChangeListener;
import app.listener.StoreRulesClickListener;
import app.listener.VerifyCodeCallback;
import app.listener.WalletInfoCallback;
import app.net.RetrofitClient;
import app.helper.TextHelper;
import app.ui.misc.HideKeyboardDialog;
import app.ui.misc.PhoneCodeShowKeyboard;
import app.ui.widget.OnPageSelectedListener;
import app.util.AppState;
import app.util.DecimalInputFilter;
import common.util.ToastUtils;
import app.util.ImageLoader;
import app.util.KefuManager;
import app.util.ReservationDialog;
import app.util.HttpHelper;
import app.util.TimeUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page, radio-group and drag callbacks it implements are empty or only log in this class, so
 * the real interaction runs through clickListener and the listener objects wired in onCreate and
 * showBottomSheet.
 */
public class AdvancedPlayActivity2 extends BaseActivity2 implements
        OnPageSelectedListener,
        RadioGroup.OnCheckedChangeListener,
        DragScrollDetailsLayout.OnDragListener {

    /**
     * Set in onCreate, so it always points at the most recently created page of this type; each
     * new instance overwrites it.
     */
    public static AdvancedPlayActivity2 instance;
    /**
     * unitPrice caps the starting quantity in showBottomSheet and is shown there as its integer
     * part followed by "份"; defaultPrice is not read in this class.
     */
    public Double unitPrice = 1d, defaultPrice = 1d;
    /**
     * Numeric string used as the per-copy price: updateTotalPrice parses it only after
     * TimeUtils.isNumeric, but showBottomSheet parses it directly, so it must hold a number before
     * the sheet opens.
     */
    public String rate;
    public String priceKey;
    public String bid;
    /**
     * onCreate clears this list and adds only the Intent url, and the share dialog and the
     * customer-service card read index 0.
     */
    public List<String> imageUrls = new ArrayList<>();
    public IWXAPI wxApi2;
    public String hot;
    public Banner banner;
    public String title;
    public String price;
    public String rateValue;
    public String unit;
    public String storeType;
    public String url;
    public String listUrl = "";
    public String shareUrl;

    /**
     * 屏幕宽度
     */
    public int screenWidth;
    /**
     * 屏幕高度
     */
    public int screenHeight;
    /**
     * confirmDialog, payDialog and sheetDialogOld are created once in onCreate and reused.
     * payDialog in particular serves both the share layout and the password layout, depending on
     * which path calls show().
     */
    public AlertDialog confirmDialog;
    public AlertDialog payDialog;
    public AlertDialog sheetDialogOld;
    public Window dialogWindow;

    public ImageView ownerAvatar;
    public String agency;//渠道
    public TextView priceText, titleText, sharePrice, title2Text, title3Text, title4Text;
    public EditText amountInput;
    public Button buyButton;
    public LinearLayout contractLayout, promoteLayout;
    /** The shop product's details that JsonPostRequest fills. */
    public TextView commissionText, houseText, taxText, receiveTypeText, areaText, woodNameText, placeText,
            stateText, levelText, categoryText, materialText, furnitureSpecsText, styleText;
    public LinearLayout woodLayout;
    public ImageView levelIcon1, levelIcon2, levelIcon3;
    public ProgressBar loadingBar;
    public RelativeLayout discountLayout;

    /**
     * 折扣文字
     */
    public TextView discountText;
    /**
     * Set only for storeType "1" as 100 minus the rate, so a rate of "85" gives 15.
     */
    public double discount = 0;

    public RecyclerView recyclerView;
    public PlayAdapter3 adapter;
    public List<ActBean> activityBeans = new ArrayList<>();
    public StaggeredGridLayoutManager layoutManager;
    public SmartRefreshLayout refreshLayout; //下拉刷新
    /**********填写提单信息*********/
    public View sheetView; // sheetDialog布局
    public HideKeyboardDialog sheetDialog; //sheetDialog
    public TextView rateText;
    public TextView priceSuffixText;
    public TextView ownerName;
    public TextView countValue;
    public TextView countLabel;
    public ImageView callIcon;
    public ImageView chatIcon;
    public TextView payTimeText;
    public LinearLayout cardLayout;
    public TextView salesText;
    public TextView shareText;
    public TextView totalLabel;
    public TextView heatText;
    /**
     * While false, a buy tap on a storeType "1" product whose canBuy is "1" opens the password
     * dialog instead of the order sheet.
     */
    public boolean loaded = false;
    public PhoneCode phoneCode;
    public TextView unitText;
    public TextView countText;
    public TextView totalText;
    public NestedScrollView sheetScrollView;
    public TextView payAccountText;
    public TextView balanceText;
    public TextView balanceHint;
    public TextView insufficientText;

    //购买
    public String canBuy;

    public LinearLayout buyLayout;
    // 支付信息
    public String payChannel;
    public String status = "AWAIT";
    public String limitOnce;
    public String ownProduct;//是否是自己的
    public LinearLayout shareLayout;
    public LinearLayout bottomLayout;
    public TextView userTitle;
    public TextView specText;
    public TextView stockText;
    public TextView priceTag;
    public TextView priceLabel;
    public TextView hotText;
    public LinearLayout shareLayout2;
    public TextView sharePriceText;
    public String specification;
    public BottomSheetBehavior sheetBehavior;
    /**
     * Kept as a string and parsed in showBottomSheet against rate times selectedCount. If it is
     * null, a buy tap only triggers a silent refresh through queryPromote("1").
     */
    public String balance = "0";
    /**
     * Agreement checkbox state, reapplied to the freshly inflated checkbox each time the sheet is
     * rebuilt.
     */
    public boolean selected = false;
    public boolean sheetShown = false;
    public boolean inputValid = false;
    /**
     * selectedCount is the quantity in the sheet, reset to the smaller of minCount and unitPrice
     * whenever the sheet opens; defaultCount is not read in this class.
     */
    public Double selectedCount = 0d, defaultCount = 1d;
    public Double maxPrice;
    public Double minPrice;
    /**
     * Minimum order quantity, shown as the input hint "N份起" and used when choosing the starting
     * quantity.
     */
    public Double minCount = 0d;
    public String inviteCode;

    public String productId;
    /**
     * Created by startPayment and reset and dropped at the start of showBottomSheet, so a new
     * sheet never keeps a previous payment in progress.
     */
    public ReservationDialog paymentTask;
    public String lockState = "lock";
    public String emptyString = "";
    public ImageView shareIcon;
    public Double rateMultiplier = 1d;

    /**
     * Time of the last throttle check in onResume, in milliseconds since the epoch.
     */
    public long lastRefresh;
    public long lastTime;
    public long endTime;
    /**
     * Kept so showBottomSheet can remove the previous global-layout listener before adding a new
     * one; otherwise every opening of the sheet would stack another listener on the content view.
     */
    private KeyboardLayoutListener keyboardLayoutListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proudct_nail_new);
        ImmersionBar.with(this).statusBarColor(R.color.white).autoStatusBarDarkModeEnable(true, 0.2f).init();

        // WeChat API handle obtained from the application, stored for the listeners that share
        // through it.
        wxApi2 = GlobalApplication.createWxApi();//注册wechat api
        // The dialogs are built up front with their styles; show() later attaches the layout
        // chosen by each path.
        confirmDialog = new AlertDialog.Builder(this, R.style.DialogCancel).create();
        new AlertDialog.Builder(this, R.style.DialogCancel).create();
        payDialog = new AlertDialog.Builder(this, R.style.dialogStyle).create();
        sheetDialogOld = new AlertDialog.Builder(this, R.style.DialogCancel).create();
        sheetDialog = new HideKeyboardDialog(this, R.style.BottomSheetDialog);

        // 获取屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        // Pixel sizes used for the banner height and for the scale applied in the share and
        // password dialogs.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 获取传入的数据
        Intent mainIntent = getIntent();
        bid = mainIntent.getStringExtra("bid");
        hot = mainIntent.getStringExtra("hot");
        title = mainIntent.getStringExtra("title");
        price = mainIntent.getStringExtra("price");
        rateValue = mainIntent.getStringExtra("rate");
        unit = mainIntent.getStringExtra("unit");
        agency = mainIntent.getStringExtra("agency");
        getIntent().getStringExtra("status");
        storeType = getIntent().getStringExtra("storetype");
        KefuManager.applyTheme(this);
        url = mainIntent.getStringExtra("url");

        // 只保留最近打开的页面，关闭最早的一个
        if (AppState.activityStack.size() > 1) {
            if (AppState.activityStack.get(0) != null && !AppState.activityStack.get(0).isFinishing()) {
                try {
                    AppState.activityStack.get(0).finish();
                    AppState.activityStack.remove(0);
                } catch (Exception e) {

                }
            }
        }

        instance = this;
        // Added after the trimming above, so this page is never the one that gets finished.
        AppState.activityStack.add(this);
        Log.i("XING", imageUrls.toString());

        //设置顶部Margin
        RelativeLayout relativeLayout1 = findViewById(R.id.re_18);
        // The cast requires re_18 to sit in a LinearLayout; the top margin equals the status-bar
        // height stored in AppState, pushing the header below the status bar.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) relativeLayout1.getLayoutParams();
        layoutParams1.setMargins(0, AppState.statusBarHeight, 0, 0);

        recyclerView = findViewById(R.id.act_recycler_view);
        adapter = new PlayAdapter3(activityBeans, AdvancedPlayActivity2.this, false);
        recyclerView.setHasFixedSize(true);
        // Two-column vertical staggered grid for the related-activity list held in activityBeans.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Every item gets 12 px on the left, right and bottom; see SpacingItemDecoration for the
        // resulting gaps.
        AdvancedPlayActivity2.SpacingItemDecoration decoration = new AdvancedPlayActivity2.SpacingItemDecoration(12);
        recyclerView.addItemDecoration(decoration);

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Load-more is switched off here even though the auto-load options below are set.
        // Pull-to-refresh goes to AdvancedPlayRefreshListener, and the RecyclerView has nested
        // scrolling disabled so the refresh layout handles the scroll gestures.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        recyclerView.setNestedScrollingEnabled(false);

        refreshLayout.setOnRefreshListener(new AdvancedPlayRefreshListener(this));

        // 半透明细条
        View backImage = findViewById(R.id.rl_back);
        // mutate() gives this view its own drawable state, so the alpha of 25 out of 255 does not
        // spread to other views using the same background resource.
        Drawable backImageBg = backImage.getBackground().mutate();
        backImageBg.setAlpha(25);

        priceText = findViewById(R.id.title_bottom_price);
        LinearLayout titleBgm = findViewById(R.id.rl_title_bgm);
        titleBgm.setOnClickListener(new HeaderClickListener(this));
        titleText = findViewById(R.id.title_bottom_title);
        unitText = findViewById(R.id.title_bottom_3);
        heatText = findViewById(R.id.product_content_heat);

        // 折扣
        discountText = findViewById(R.id.tv_discount_text);

        priceText.setText(price);
        titleText.setText(title);
        // Shows "/" followed by the unit and "热度" followed by the heat value from the Intent.
        TextHelper.appendAndSetText(TextHelper.newBuilderWith("/"), unit, unitText);
        TextHelper.appendAndSetText(TextHelper.newBuilderWith("热度"), hot, heatText);

        refreshLayout.setOnLoadMoreListener(new RefreshLoadListener(AdvancedPlayActivity2.this));

        // 退出
        LinearLayout backLayout = findViewById(R.id.back_btn);
        backLayout.setOnClickListener(new AdvancedPlayFinishListener(this));
        contractLayout = findViewById(R.id.contract_layout);
        promoteLayout = findViewById(R.id.promote_layout);

        sharePrice = findViewById(R.id.product_content_sharePrice);
        title2Text = findViewById(R.id.title_2);
        title3Text = findViewById(R.id.title_3);
        title4Text = findViewById(R.id.title_4);

        //轮播图
        banner = findViewById(R.id.banner);
        banner.setBannerStyle(6);
        //点击事件
        banner.pageSelectedListener = this;
        //设置banner样式
        if (storeType != null && storeType.equals("1")) {
            heatText.setVisibility(View.GONE);
            banner.indicatorStyle = 6;
        } else {
            banner.indicatorStyle = 2;
        }
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The banner is 90% of the screen width tall, so a 1080 px wide screen gives a 972 px
        // banner.
        layoutParams.height = (int) (screenWidth*0.9);
        banner.setLayoutParams(layoutParams);
        // The banner gets exactly one image, the url from the Intent.
        imageUrls.clear();
        imageUrls.add(url);
        // Skips starting the banner when the page is already finishing, so no image loading begins
        // for a page on its way out.
        if (!isFinishing()) {
            banner.setImages(imageUrls);
            banner.imageLoader = new GlideImageLoader3();
            banner.start();
        }
        loadingBar = findViewById(R.id.loading_bar);
        discountLayout = findViewById(R.id.discount_layout);

        // For store type "1", rateValue is dereferenced directly, so it must be present in the
        // Intent. A value of "-" or an empty string leaves the discount at 0 and the discount text
        // untouched.
        if (storeType != null && storeType.equals("1")){
            if (!rateValue.isEmpty() && !rateValue.equals("-")) {
                discount = 100 - Double.valueOf(Double.parseDouble(rateValue));
                // Discount text is the formatted rate with "%" appended, for example "85" becomes
                // the formatted 85 followed by "%".
                discountText.setText(TextHelper.newBuilderWith("").append(common.util.ToastUtils.formatRate("" + rateValue)).append("%").toString());
            }
        } else{
            discountLayout.setVisibility(View.GONE);//不显示折扣信息
        }

        ownerName = findViewById(R.id.product_text_ownerName);
        ownerAvatar = findViewById(R.id.product_imageView_ownerImage);
        countValue = findViewById(R.id.product_text_count);
        countLabel = findViewById(R.id.product_text_countTitle);
        totalLabel = findViewById(R.id.product_text_totalTitle);
        priceSuffixText = findViewById(R.id.product_sharePrice);
        rateText = findViewById(R.id.product_text_rate);
        payTimeText = findViewById(R.id.product_text_payTime);
        priceLabel = findViewById(R.id.product_content_price);
        cardLayout = findViewById(R.id.product_layout_card);
        bottomLayout = findViewById(R.id.product_layout_bottom);
        userTitle = findViewById(R.id.product_tv_userInfo);
        specText = findViewById(R.id.product_tv_standard);
        stockText = findViewById(R.id.product_textview_stock);
        priceTag = findViewById(R.id.product_textview_sellPrice);
        countText = findViewById(R.id.product_textview_salesVolume);
        salesText = findViewById(R.id.product_textview_salesTime);
        hotText = findViewById(R.id.product_textview_reputation);
        shareText = findViewById(R.id.product_content_shareText);
        shareIcon = findViewById(R.id.product_shareImage);
        callIcon = findViewById(R.id.product_callImage);
        chatIcon = findViewById(R.id.product_weChat);
        buyLayout = findViewById(R.id.product_layout_buy);
        shareLayout = findViewById(R.id.product_layout_share);
        TextView extraText = findViewById(2131298123);
        LinearLayout extraLayout = findViewById(2131297206);
        sharePriceText = findViewById(2131297969);
        shareLayout2 = findViewById(R.id.product_layout_share2);
        ImageView extraImage = findViewById(2131296932);
        // These three views share clickListener, but its switch acts only on the buy button id and
        // the share layout id.
        shareLayout.setOnClickListener(clickListener);
        buyLayout.setOnClickListener(clickListener);

        LinearLayout clickLayout = findViewById(2131297129);
        clickLayout.setOnClickListener(clickListener);
        buyButton = findViewById(R.id.product_button_buy);
        // the shop product's details that JsonPostRequest fills
        commissionText = findViewById(R.id.product_text_commission);
        houseText = findViewById(R.id.house_text);
        taxText = findViewById(R.id.tax_text);
        receiveTypeText = findViewById(R.id.receive_type);
        levelIcon1 = findViewById(R.id.level_icon1);
        levelIcon2 = findViewById(R.id.level_icon2);
        levelIcon3 = findViewById(R.id.level_icon3);
        woodLayout = findViewById(R.id.wood_layout);
        areaText = findViewById(R.id.wood_area);
        woodNameText = findViewById(R.id.wood_name);
        placeText = findViewById(R.id.wood_place);
        stateText = findViewById(R.id.wood_state);
        levelText = findViewById(R.id.wood_level);
        categoryText = findViewById(R.id.furniture_category);
        materialText = findViewById(R.id.furniture_material);
        furnitureSpecsText = findViewById(R.id.furniture_specs);
        styleText = findViewById(R.id.furniture_style);
        buyButton.setOnClickListener(clickListener);
        // Cleared on creation so onResume does not re-query the product until a payment flow sets
        // the flag again.
        AppState.isPaying = false;
        Handler handler = new Handler();
        // The first detail request waits 200 ms, and "list" is not "1", so the loading indicator
        // is shown for it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPromote("list");// 获取商品信息
            }
        }, 200);
    }

    @Override
    public void onResume() {
        super.onResume();
        // balanceText exists only once the order sheet has been built. Returning to the page
        // resets it to a "--" placeholder and hides the insufficient-balance warning until fresh
        // values are written.
        if (balanceText != null) {
            balanceText.setText("当前余额：¥--");
            insufficientText.setVisibility(View.GONE);
        }
        long thisRefresh = System.currentTimeMillis();
        // Throttled to one check per 2000 ms, and the query runs only while a payment is flagged.
        // lastRefresh is updated even when no query runs, so a resume 1500 ms after the previous
        // check skips both.
        if (thisRefresh - lastRefresh > 2000) { //判断多久刷新一次。
            if (AppState.isPaying) {
                // Passing "1" refreshes the detail without showing the loading indicator.
                queryPromote("1");// 获取商品信息
            }
            lastRefresh = System.currentTimeMillis();
        }

        /*
          查询待处理订单
         */
        HashMap<String, String> params = new HashMap<>();
        // The pending-order query runs on every resume, outside the throttle;
        // AdvancedPlayOrderCountCallback handles its response.
        params.put("businessType", "1");
        String url = "https://wallet-api.shop.example/api/v1/business/pendingOrder";
        HttpHelper.postTokenRequest(params, this, getApplication(), url, url, new AdvancedPlayOrderCountCallback(this));
    }

    /**
     * 购买按钮与客服入口的点击监听
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.product_button_buy:
                    // 登陆检测
                    if (!AppState.requireLogin(AdvancedPlayActivity2.this))
                        return;
                    // A missing balance means account data is not ready, so the tap only refreshes
                    // the product silently and does not open any dialog.
                    if (balance == null) {
                        android.util.Log.i("ITCASTTTTT", "刷新");
                        queryPromote("1");// 获取商品信息
                        return;
                    }

                    if (storeType != null && storeType.equals("1")) {
                        try {
                            // Ignores the tap while the confirm dialog or the old sheet is up, so
                            // two purchase dialogs cannot stack.
                            if (confirmDialog != null && confirmDialog.isShowing()) {
                                return;
                            }
                            if (sheetDialogOld != null && sheetDialogOld.isShowing()) {
                                return;
                            }
                            // limitOnce and ownProduct are compared by calling equals on the
                            // field. If either is null here, the resulting exception reaches the
                            // catch below, which shows its message as a toast.
                            if (limitOnce.equals("1")) {
                                ToastHolder.toast("推广商品仅可购买一次");
                                return;
                            }
                            if (ownProduct.equals("1")) {
                                ToastHolder.toast("不能购买自己发布的商品");
                                return;
                            }
                            // Password entry comes first when canBuy is "1" and loaded is still
                            // false; the sheet opens only on a later path.
                            if (canBuy != null && canBuy.equals("1") && !loaded) {
                                showPasswordDialog(AdvancedPlayActivity2.this); // 输入密码
                                return;
                            }

                            if (sheetDialog == null) {
                                sheetDialog = new HideKeyboardDialog(AdvancedPlayActivity2.this, R.style.BottomSheetDialog);
                            }
                            if (sheetDialog != null && sheetDialog.isShowing()) {
                                return;
                            }
                            if (sheetDialog != null && !sheetDialog.isShowing()) {
                                // showBottomSheet is called inside this try, so a failure there,
                                // such as an unparsable rate or balance, ends in the toast and
                                // sheet cancel below.
                                showBottomSheet(AdvancedPlayActivity2.this);
                            } else if (sheetDialog != null) {
                                sheetDialog.cancel();
                            }
                        } catch ( Exception e) {
                            ToastHolder.toast(e.getMessage());
                            e.printStackTrace();
                            if (sheetDialog != null) {
                                sheetDialog.cancel();
                            }
                        }
                    } else {
                        // Non-"1" store types build the relation with empty copies and invite
                        // code. The share dialog is shown right away, without waiting for
                        // LogCallback to receive the response.
                        HashMap<String, String> params2 = new HashMap<>();

                        params2.put("promoteCopies", "");
                        params2.put("speciallyInviteCode", "");
                        params2.put("frontUrl", "https://api.shop.example");
                        params2.put("promoteProductId", bid);
                        HttpHelper.postTokenRequest(params2, AdvancedPlayActivity2.this, getApplication(),
                                "https://app-api.shop.example/api/v1/promote/relation/build", "v7/mall/agency",
                                new LogCallback(AdvancedPlayActivity2.this));

                        if (!isFinishing()) {
                            if (!isFinishing()) {
                                payDialog.show();
                            }
                            payDialog.setCancelable(true);
                            // The share layout is set on payDialog's window after show(),
                            // replacing whatever layout the dialog last held.
                            dialogWindow = payDialog.getWindow();
                            dialogWindow.setContentView(R.layout.suggesstion_pop_new);
                            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialogWindow.setGravity(Gravity.CENTER);

                            VolleyRoundImageView2 imageView = dialogWindow.findViewById(R.id.product_imageView_image); //图片
                            ImageView shareImage = dialogWindow.findViewById(R.id.iv_shareBuyImage);

                            // Index 0 is the Intent url that onCreate placed in the list.
                            String shareImageUrl = imageUrls.get(0);
                            ImageLoader.loadThumbnail(shareImageUrl, shareImage, AdvancedPlayActivity2.this, 4);

                            LinearLayout cancelButton = dialogWindow.findViewById(R.id.cancel_child);
                            cancelButton.setOnClickListener(new DialogCancelListener(AdvancedPlayActivity2.this));

                            TextView titleText = dialogWindow.findViewById(R.id.title_text);//标题
                            TextView priceText_3 = dialogWindow.findViewById(R.id.tv_discount_text);//价格
                            titleText.setText(title);
                            priceText_3.setText(price);

                            // The scale is half of what ToastUtils.divide returns for screen
                            // height and width. For example, a result of 2.2 gives a scale of 1.1.
                            float scale = (float) (ToastUtils.divide(screenHeight, screenWidth, 5) / 2.0);
                            imageView.setScaleX(scale);
                            imageView.setScaleY(scale);

                            TextView artificialScreenShot = dialogWindow.findViewById(R.id.tv_getScreenShot);
                            ImageView tdCode = dialogWindow.findViewById(R.id.iv_qrcode);
                            // Requests this product's QR code for the current user;
                            // ImageLoadCallback puts the result into tdCode.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("productId", productId);
                            params.put("userId", AppState.userId);
                            getApplication();
                            HttpHelper.execSingleRequest(params, AdvancedPlayActivity2.this,
                                    "https://app-api.shop.example/api/v1/QR/getShare", "/api/v1/QR/getCode",
                                    new ImageLoadCallback(AdvancedPlayActivity2.this, tdCode));
                            artificialScreenShot.setOnClickListener(new ScreenshotClickListener(AdvancedPlayActivity2.this, imageView));
                            TextView wxShareImage = dialogWindow.findViewById(R.id.tv_wx_imageShare);
                            wxShareImage.setOnClickListener(new ShareImageClickListener(AdvancedPlayActivity2.this, imageView));
                            TextView qqDialogCancel = dialogWindow.findViewById(R.id.tv_cancel_child);
                            qqDialogCancel.setOnClickListener(new AdvancedPlayCancelListener(AdvancedPlayActivity2.this));
                        }
                    }
                    break;
                case R.id.product_layout_share:   //联系客服
                    List<String> imageUrls = AdvancedPlayActivity2.this.imageUrls;//图片链接
                    String title = AdvancedPlayActivity2.this.title;//产品标题
                    String specification = AdvancedPlayActivity2.this.specification;//规格
                    String price = AdvancedPlayActivity2.this.price;//产品价格
                    String unit = AdvancedPlayActivity2.this.unit;//单位
                    // With at least one image, a first card is built with the raw strings and the
                    // price shown as "¥price/unit". KefuManager.title holds the first image URL,
                    // which is used as the card's first value and as its last value.
                    if (imageUrls.size() > 0) {
                        KefuManager.title = imageUrls.get(0);
                        KefuManager.cardInfo = new CardInfo(imageUrls.get(0), title, specification,
                                TextHelper.concatQuad("¥", price, "/", unit), KefuManager.title);
                    }
                    String itemp = TextHelper.concatPair("规格：", specification);
                    // This price text joins price and unit with an empty string instead of the "/"
                    // used in the first card.
                    String leip = TextHelper.concatQuad("¥", price, "", unit);

                    try {
                        // Replaces the first card with a URL-encoded version; if encoding throws,
                        // the card built above is kept.
                        KefuManager.cardInfo = new CardInfo(URLEncoder.encode(KefuManager.title, "utf-8"),
                                URLEncoder.encode(title, "utf-8"),
                                URLEncoder.encode(itemp, "utf-8"),
                                URLEncoder.encode(leip, "utf-8"),
                                KefuManager.title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The card must be set on the chat manager before initKefu opens the
                    // customer-service chat.
                    IMChatManager.getInstance().setCardInfo(KefuManager.cardInfo);
                    KefuManager.initKefu();
                    break;
            }
        }
    };

    /**
     * Takes the multiplier from rate only when rate is numeric; otherwise it keeps the previous
     * multiplier, which starts at 1. For example, rate "2.5" and a count of 4 give 10, formatted
     * and followed by "元".
     */
    public final void updateTotalPrice() {
        if (rate != null && TimeUtils.isNumeric(rate)) {
            rateMultiplier = Double.parseDouble(rate);
        }
        totalText.setText(TextHelper.newBuilderWith("").append(common.util.ToastUtils.formatRate("" + rateMultiplier * selectedCount)).append("元").toString());
    }

    // 获取商品信息
    public void queryPromote(String distAgenncy) {
        HashMap<String, String> params = new HashMap<>();
        params.put("promoteId", bid);
        // Any value other than "1" shows the loading indicator, so the initial "list" call shows
        // it and the refresh calls with "1" do not.
        if (!distAgenncy.equals("1")) {
            showLoading();
        }
        Map<String, String> requestParams = HttpHelper.buildRequestParams(params, this);
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // where JsonPostRequest writes into this activity's views and fields.
        RetrofitClient.create("https://app-api.shop.example").api.getPromoteDetail(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonPostRequest(this, this));
    }

    // 显示密码输入面板
    public static void showPasswordDialog(final AdvancedPlayActivity2 activity ) {
        if (!activity.isFinishing()) {
            if (!activity.isFinishing()) {
                activity.payDialog.show();
            }
            activity.payDialog.setCancelable(true);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the password field
            // inside the dialog window.
            activity.payDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            Window dialogWindow = TextHelper.configureDialogWindow(
                    activity.payDialog,
                    R.layout.password_pop,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);

            activity.phoneCode = dialogWindow.findViewById(R.id.pC_view);//密码框控件
            activity.phoneCode.requestFocus();
            LinearLayout priceLayout = dialogWindow.findViewById(R.id.row_2); //密码输入框所在的面板
            RelativeLayout dialogCancel = dialogWindow.findViewById(R.id.cancel_relative);
            // Same scale rule as the share dialog: half of ToastUtils.divide applied to screen
            // height and width.
            float scale = (float) (ToastUtils.divide(activity.screenHeight, activity.screenWidth, 5) / 2.0);

            dialogCancel.setScaleX(scale);
            dialogCancel.setScaleY(scale);
            dialogCancel.setOnClickListener(new NoOpClickListener(activity));
            // The cancel listener is set on payDialog itself, so it stays attached when the dialog
            // is later reused for the share layout.
            activity.payDialog.setOnCancelListener(new DialogCancelListener2(activity));
            priceLayout.setOnClickListener(new LayoutRemoveClickListener(activity, priceLayout));
            // VerifyCodeCallback receives the entered code from the password control.
            activity.phoneCode.setOnInputListener(new VerifyCodeCallback(activity));

            // 延时弹出键盘
            PhoneCode phoneCode = activity.phoneCode;
            // If the code view has no input manager or input field yet, the dialog stays open
            // without the delayed keyboard.
            if (phoneCode.inputMethodManager == null || phoneCode.codeInput == null) {
                return;
            }

            // The 200 ms delay gives the dialog window time to attach before the keyboard is
            // requested.
            phoneCode.codeInput.postDelayed(new PhoneCodeShowKeyboard(phoneCode), 200);//延时200ms弹出键盘
        }
    }

    // 主动获取个人信息
    public static void loadUserInfo(final AdvancedPlayActivity2 activity) {
        // Sends an empty parameter map; WalletInfoCallback receives the user and wallet data.
        HashMap<String, String> params = new HashMap<>();

        activity.getApplication();
        HttpHelper.execSingleRequest(
                params, activity, "https://app-api.shop.example/api/v1/user/info", "UserCenter", new WalletInfoCallback(activity));
    }

    public final void buildRelation(String distagency, final String productid, final String payType, final String finalAgency, final HideKeyboardDialog sheetDialog) {

        HashMap<String, String> params = new HashMap<>();
        // A null or empty copies value returns before the loading indicator is shown or any
        // request is sent.
        if (distagency == null) {
            return;
        }
        if (distagency.isEmpty()) {
            return;
        }
        showLoading();
        params.put("promoteCopies", distagency);
        params.put("speciallyInviteCode", finalAgency);
        params.put("frontUrl", "https://api.shop.example");
        params.put("promoteProductId", productid);
        // Both buy controls are made unclickable before sending, so a second tap cannot post a
        // duplicate relation request while this one is pending. balanceHint exists only after
        // showBottomSheet, so the sheet must have been built first.
        buyButton.setClickable(false);
        balanceHint.setClickable(false);

        // PlayOrderCallback receives the sheet, pay type and product id so it can continue the
        // order once the relation exists.
        HttpHelper.postTokenRequest(params, this, getApplication(),
                "https://app-api.shop.example/api/v1/promote/relation/build", "promote/relation/build",
                new PlayOrderCallback(this, sheetDialog, payType, productid));

    }

    //获取合同预览
    public static void previewContract(final AdvancedPlayActivity2 activity, final String title, String type) {
        // Shows loading, then asks for the contract preview of the given type; OpenWebViewCallback
        // opens the result under the given title.
        activity.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);

        activity.getApplication();
        HttpHelper.execSingleRequest(
                params, activity, "https://app-api.shop.example/api/v1/promote/previewContract", "SIGNCONTRACT",
                new OpenWebViewCallback(activity, title));
    }

    //显示底部的BottomSheet
    public static void showBottomSheet(AdvancedPlayActivity2 mThis) {
        // Closes any open confirm dialog or old sheet first, so only the new bottom sheet remains
        // on screen.
        if (mThis.confirmDialog != null && mThis.confirmDialog.isShowing())
            mThis.confirmDialog.cancel();
        if (mThis.sheetDialogOld != null && mThis.sheetDialogOld.isShowing())
            mThis.sheetDialogOld.cancel();

        if (mThis.paymentTask != null) {
            mThis.paymentTask.reset();
            mThis.paymentTask = null;
        }

        if (mThis.sheetDialog == null) {
            mThis.sheetDialog = new HideKeyboardDialog(mThis, R.style.BottomSheetDialog);
        }

        try {
            // The sheet view is inflated anew on every call, so views and listeners from an
            // earlier opening are discarded and the fields below point at fresh views.
            mThis.sheetView = View.inflate(mThis, R.layout.sheet_dialog2, null);// 填充自定义页面
            mThis.sheetShown = true;
            mThis.sheetScrollView = mThis.sheetView.findViewById(R.id.sheet_scroll_view);

            // 数量输入框设置过滤器
            EditText etCount = mThis.sheetView.findViewById(R.id.et_count);
            // DecimalInputFilter governs what can be typed into the quantity field.
            etCount.setFilters(new InputFilter[]{new DecimalInputFilter()});
            mThis.amountInput = etCount;

            mThis.totalText = mThis.sheetView.findViewById(R.id.et_totalPrice);
            TextView unitPrice = mThis.sheetView.findViewById(R.id.tv_unitPrice);
            unitPrice.setText(mThis.unitPrice.intValue() + "份");

            // 填写数量时的事件监听
            mThis.amountInput.setOnFocusChangeListener(new QuantityFocusListener(mThis));
            mThis.amountInput.addTextChangedListener(new AmountTextWatcher(mThis));

            //余额不足
            RelativeLayout isCanVisible = mThis.sheetView.findViewById(R.id.relativeLayout5);
            mThis.insufficientText = mThis.sheetView.findViewById(R.id.notEnough_textView);
            // Input starts out not valid on each opening; the quantity listeners above update it
            // as the user types.
            mThis.inputValid = false;
            TextView productCount = (mThis.sheetView.findViewById(R.id.tv_roduct_countSign_product2));
            isCanVisible.setOnClickListener(new PlayAmountClickListener(mThis, productCount));

            mThis.totalText = mThis.sheetView.findViewById(R.id.et_totalPrice);
            mThis.balanceHint = mThis.sheetView.findViewById(R.id.balance2Hint);

            // 邀请码
            LinearLayout dialogPresonalPerference = mThis.sheetView.findViewById(R.id.sheetReconfirmed);
            dialogPresonalPerference.setOnClickListener(new AdvancedPlayClickListener(mThis));
            TextView referrer = mThis.sheetView.findViewById(R.id.tv_inviteCode);
            referrer.setText(mThis.inviteCode);

            mThis.balanceHint.setOnClickListener(new AdvancedPlaySubmitListener(mThis));

            mThis.sheetDialog.setCancelable(true); // 是否可以被取消(遮罩可以取消)
            mThis.sheetDialog.setCanceledOnTouchOutside(true);
            mThis.sheetView.setFocusable(true);
            mThis.sheetView.setBackgroundColor(mThis.getColor(2131099974));
            mThis.sheetDialog.setContentView(mThis.sheetView);// 设置自定义视图

            // The behavior comes from the sheet view's parent, which exists only after
            // setContentView. A peek height equal to the screen height opens the sheet fully, and
            // setting it not hideable keeps a swipe from hiding it.
            mThis.sheetBehavior = BottomSheetBehavior.from((View) mThis.sheetView.getParent());
            mThis.sheetBehavior.setHideable(false);
            mThis.sheetBehavior.setPeekHeight(mThis.getResources().getDisplayMetrics().heightPixels);

            if (!mThis.sheetDialog.isShowing()) {
                mThis.sheetDialog.show();
            } else {
                mThis.sheetDialog.cancel();
            }
        } catch (Exception e) {
            mThis.sheetDialog.cancel();
            e.printStackTrace();
        }

        //监听系统键盘变动
        View parentView = mThis.getWindow().getDecorView().findViewById(android.R.id.content);
        // Removes the listener from the previous opening before adding a new one for the current
        // sheet.
        if (mThis.keyboardLayoutListener != null) {
            parentView.getViewTreeObserver().removeOnGlobalLayoutListener(mThis.keyboardLayoutListener);
        }
        mThis.keyboardLayoutListener = new KeyboardLayoutListener(mThis, parentView);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(
                mThis.keyboardLayoutListener
        );


        // Schedules AdvancedPlayDelayTask 500 ms later, and only when the sheet actually showed.
        if (mThis.sheetDialog.isShowing()) {
            mThis.sheetScrollView.postDelayed(new AdvancedPlayDelayTask(mThis), 500);
        }
        mThis.sheetScrollView.addOnLayoutChangeListener(new SheetLayoutChangeListener(mThis));

        //  同意说明
        LinearLayout agreeLayout = mThis.sheetView.findViewById(R.id.agreeContract);
        ImageView agreeCheckBox = mThis.sheetView.findViewById(R.id.agree_checkbox);
        TextView rule = mThis.sheetView.findViewById(R.id.textView41);

        SpannableStringBuilder ssb = new SpannableStringBuilder("我已了解并签署《平台推介规则》《专属推广合同》《平台活动任务协议书》");
        // The span offsets match the three bracketed titles: 7 to 15, 15 to 23 and 23 to 34, the
        // full length. Editing the sentence requires updating these offsets.
        ssb.setSpan(new StoreRulesClickListener(mThis, mThis, R.color.blue_600), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ContractOpenClickListener(mThis, mThis, R.color.blue_600), 15, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AdvancedPlayProtocolListener(mThis, mThis, R.color.blue_600), 23, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A white highlight keeps a tapped link from showing a coloured background.
        // LinkMovementMethod is what lets the spans on this text receive taps.
        rule.setHighlightColor(
                mThis.getColor(R.color.white)
        );

        rule.setText(ssb);
        rule.setMovementMethod(LinkMovementMethod.getInstance());

        agreeCheckBox.setSelected(mThis.selected);
        agreeLayout.setOnClickListener(new AdvancedPlayAgreeToggleListener(mThis, agreeCheckBox));

        mThis.sheetDialog.setOnCancelListener(new CancelDialogListener3(mThis));
        mThis.sheetBehavior.setBottomSheetCallback(new PlayPanelStateCallback(mThis));

        TextView recharge = mThis.sheetView.findViewById(R.id.recharge);
        recharge.setOnClickListener(new RechargeClickListener(mThis));

        // 支付渠道
        ImageView payIcon = mThis.sheetView.findViewById(R.id.payment_imageView);
        mThis.payAccountText = mThis.sheetView.findViewById(R.id.payment_fundaccountTextView);
        mThis.balanceText = mThis.sheetView.findViewById(R.id.payment_walletBalanceTextView);

        // payChannel must be set before the sheet opens, since equals is called on it. "HF" takes
        // the balance from AppState.totalAmount, "YST" from AppState.balance, and any other
        // channel from AppState.couponAmount.
        if (mThis.payChannel.equals("HF")) {
            TextHelper.appendAndSetText(TextHelper.newBuilderWith("当前余额：¥"), AppState.totalAmount, mThis.balanceText);
            mThis.balance = AppState.totalAmount;
            payIcon.setBackground(mThis.getDrawable(R.drawable.ic_hf));
            mThis.payAccountText.setText("汇付账户");
        } else if (mThis.payChannel.equals("YST")) {
            mThis.balanceText.setText(TextHelper.newBuilderWith("当前余额：¥").append(AppState.balance).toString());
            payIcon.setBackground(mThis.getDrawable(R.drawable.ic_ytl));
            mThis.payAccountText.setText("通联账户");
            mThis.balance = AppState.balance;
        } else {
            mThis.balance = AppState.couponAmount;
            mThis.balanceText.setText(TextHelper.newBuilderWith("当前余额：¥").append(AppState.couponAmount).toString());
            payIcon.setBackground(mThis.getDrawable(R.drawable.ic_suning));
            mThis.payAccountText.setText("苏宁账户");
        }

        RelativeLayout cancel = mThis.sheetView.findViewById(R.id.infoLayout);
        cancel.setOnClickListener(new AdvancedPlayCancelClickListener(mThis));
        View clickShow = (mThis.sheetView.findViewById(R.id.pay_detail_textView));
        clickShow.setOnClickListener(new PromoteDialogClickListener(mThis));

        mThis.amountInput.getText().clear();
        // This comparison uses the selectedCount left from before, because it is reassigned only
        // on the next statement. On the first opening that count is 0, so any non-negative balance
        // hides the warning.
        if (Double.parseDouble(mThis.balance) < Double.parseDouble(mThis.rate) * mThis.selectedCount) {
            mThis.insufficientText.setVisibility(View.VISIBLE);
        } else {
            mThis.insufficientText.setVisibility(View.GONE);
        }
        // Picks the smaller of minCount and unitPrice: minCount 5 with unitPrice 1 starts at 1,
        // and minCount 0 starts at 0.
        mThis.selectedCount = (mThis.minCount > mThis.unitPrice) ? mThis.unitPrice : mThis.minCount;
        mThis.inputValid = false;
        EditText editText = mThis.amountInput;
        TextHelper.setTextFromDouble(
                mThis.selectedCount,
                new StringBuilder(),
                "",
                editText
        );
        TextHelper.moveCursorToEnd(mThis.amountInput);
        mThis.amountInput.setHint(mThis.minCount.intValue() + "份起");
        // The total set by updateTotalPrice is then overwritten by the next line, which parses
        // rate directly; rate "3" with a count of 1 shows the formatted 3 followed by "元".
        mThis.updateTotalPrice();


        mThis.totalText.setText(common.util.ToastUtils.formatRate("" + Double.parseDouble(mThis.rate) * mThis.selectedCount) + "元");
        RelativeLayout payLayout = mThis.sheetView.findViewById(R.id.product_cl_layoutPayForProduct2);
        payLayout.setOnClickListener(new PurchaseClickListener(mThis));

        RelativeLayout payBtn = mThis.sheetView.findViewById(R.id.product_payButton);
        // PurchaseClickListener and AdvancedPlayConfirmListener take over the payment step from
        // the sheet.
        payBtn.setOnClickListener(new AdvancedPlayConfirmListener(mThis));
    }

    public static void startPayment(final AdvancedPlayActivity2 activity) {
        if (activity.isFinishing()) {
            return;
        }
        // An empty quantity leaves the sheet as it is and starts no payment.
        if (activity.amountInput.getText().toString() == null || TextHelper.isEditTextEmpty(activity.amountInput)) {
            return;
        }
        // Closes payDialog, which may still hold the password layout, before the payment dialog
        // takes over.
        if (activity.payDialog != null && activity.payDialog.isShowing()) {
            activity.payDialog.cancel();
        }

        // Passes the entered quantity text, bid, emptyString and agency. The task is kept so the
        // next showBottomSheet can reset it.
        activity.paymentTask = new ReservationDialog(activity, activity.payDialog, activity.amountInput.getText().toString(), activity.bid, activity.emptyString, activity.agency, activity, activity.balanceHint);

    }

    public final void showConfirmDialog() {
        if (isFinishing()) {
            return;
        }
        // show() comes before the window is configured, because the layout is attached to the
        // dialog's existing window.
        confirmDialog.show();
        confirmDialog.setCancelable(true);
        Window window = TextHelper.configureDialogWindow(
                confirmDialog,
                2131492988,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL);
        RelativeLayout closeLayout = window.findViewById(2131297461);
        // The close control and the confirm button each get their own listener that receives this
        // activity.
        closeLayout.setOnClickListener(new ConfirmDialogCloseListener(this));
        Button confirmButton = window.findViewById(2131296407);
        confirmButton.setOnClickListener(new ConfirmDialogButtonListener(this));
    }

    @Override
    public void onScrollToBottom() {
        Log.i("itcast", "底部");
    }

    @Override
    public void onDragChanged(DragScrollDetailsLayout layout, int currentStatus, int preStatus, int h_2, int l_2) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Inner class, so each instance holds a reference to the activity.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public final int space;

        public SpacingItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide is reached through the application context, so the pause applies to the
        // application-level request manager, not to one scoped to this page.
        if(!this.isDestroyed()) {
            com.bumptech.glide.Glide.with(getApplicationContext()).pauseRequests();
        }
    }

    /**
     * 提示文字
     */
    private static final class ToastHolder {
        /**
         * Routes this class's toasts through the common ToastUtils helper.
         */
        static void toast(String message) {
            common.util.ToastUtils.showToast(message);
        }
    }
}
