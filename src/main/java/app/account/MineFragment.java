/*
 * Builds and runs the account tab. onCreateView inflates the layout once, caches it in rootView,
 * wires every tappable row to one shared MineClickListener, and starts refreshData. When logged
 * out, refreshData shows placeholders. When logged in, it sends a pending-order request handled by
 * PaymentOrderCallback and, 100 ms later, a user info request handled by AccountInfoCallback.
 * onResume and onPause time each visit and append a record to AppState.bannerList. Taps are
 * debounced, and most destinations are gated behind AppState.requireLogin.
 */
package app.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.BaseFragment2;
import app.helper.TextHelper;
import app.util.AppState;
import app.util.ImageLoader;
import app.util.HttpHelper;
import app.util.TimeUtils;
import app.util.UserApi;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.AboutStoreActivity;
import cn.drarenia.buy.Activity.ChooseBale_shopActivity;
import cn.drarenia.buy.Activity.CustomerServiceActivity;
import cn.drarenia.buy.Activity.InfoActivity;
import cn.drarenia.buy.Activity.MyGaoYongActivity;
import cn.drarenia.buy.Activity.My_Share_Activity;
import cn.drarenia.buy.Activity.RealName_JoinActivity2;
import cn.drarenia.buy.Activity.ReportManagerActivity;
import cn.drarenia.buy.Activity.SettingFragment;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AccountInfoBean;
import cn.drarenia.buy.bean.ActBean2;
import cn.drarenia.buy.view.VolleyRoundImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

public class MineFragment extends BaseFragment2 {
    public View rootView;
    /**
     * Static, so it is shared by every instance and read directly by PaymentOrderCallback and the
     * click listener; it is assigned in onCreateView.
     */
    public static MainTabActivity2 mainActivity;
    public Drawable drawable;// 未登录时显示在昵称右侧
    private ArrayList<String> saleIdList = new ArrayList<>();
    private ArrayList<String> makerList = new ArrayList<>();
    private ArrayList<String> costList = new ArrayList<>();
    private ArrayList<String> weightList = new ArrayList<>();
    public TextView balanceText;
    public TextView incomeText;
    public RelativeLayout headerBannerLayout;
    public ImageView vipIcon;
    public String userName;    // 用户昵称
    public String userType;    // 用户类型
    public TextView orderNumText;
    public TextView nameText;
    public ImageView avatarImage;  // 头像
    public LinearLayout unpaidLayout;     // 待支付订单  布局
    public RelativeLayout headerLayout; //头部布局
    public LinearLayout orderPanel;       // 订单面板
    public TextView productNameText;      // 产品名称
    public TextView pendingCountText;     // 待付款订单数量
    public VolleyRoundImageView productImage;       // 产品图片
    public LinearLayout promotionLayout;  // 成为推广员布局
    public LinearLayout contractLayout;
    public LinearLayout realNameLayout;
    public LinearLayout signContractLayout;
    public int screenWidth;        // 屏幕宽度
    public int selectedIndex = -1;
    public AccountInfoBean accountInfo;  // 账户信息
    public String payUrl;  // 支付链接
    public String lastUserRole;  // 用户角色
    /**
     * Starts at "-1" and is sent as the contract_status extra when the contract row is tapped.
     */
    public String contractStatus = "-1";  // 合同状态
    public ArrayList<AccountInfoBean> accountList = new ArrayList<>();
    public Gson gson;  // JSON解析
    public String pageTitle;
    public ArrayList<AccountInfoBean> cachedAccounts = new ArrayList<>();
    public AlertDialog dialog;

    /**
     * Visit start time in milliseconds; onPause subtracts it from pauseTimeMillis to get the visit
     * length.
     */
    public long loadTimeMillis;
    public long pauseTimeMillis;

    public String userCode;
    public String lastUserName;

    /**
     * A single instance serves every row, so its one lastClickTime debounces taps across all rows
     * together, not per row.
     */
    public final MineClickListener clickListener = new MineClickListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned again; otherwise adding it to the new container would fail.
        if (rootView != null){

            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        else {
            View view = inflater.inflate(R.layout.fragment_mine, container, false);
            // The host must be a MainTabActivity2, or this cast throws ClassCastException.
            mainActivity = (MainTabActivity2) getActivity();
            dialog = new AlertDialog.Builder(mainActivity, R.style.CustomDialogTheme).create();
            new AlertDialog.Builder(mainActivity, R.style.CustomDialogTheme).create();
            // Real metrics include system decorations, so screenWidth is the full physical width
            // in pixels.
            WindowManager wm = (WindowManager) mainActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            NestedScrollView nestedScrollView = view.findViewById(R.id.mineScroll);
            balanceText = view.findViewById(R.id.tv_account2);
            incomeText = view.findViewById(R.id.tv_account4);
            headerLayout = view.findViewById(R.id.header_banner2);
            headerBannerLayout = view.findViewById(R.id.header_banner3);
            (view.findViewById(R.id.img_settings)).setOnClickListener(clickListener);
            ((RelativeLayout.LayoutParams) headerLayout.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
            ((RelativeLayout.LayoutParams) headerBannerLayout.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
            avatarImage = view.findViewById(R.id.img_user);
            avatarImage.setOnClickListener(clickListener);
            ImageView headerBanner = view.findViewById(R.id.headerBanner);
            pendingCountText = view.findViewById(R.id.businessName);
            headerBanner.setOnClickListener(clickListener);
            ViewGroup.LayoutParams layoutParams = headerBanner.getLayoutParams();
            // The banner height follows the screen width: a 1080 px screen gives 1080 * 0.37 =
            // 399.6, truncated to 399 px.
            layoutParams.height = (int) (screenWidth * 0.37);
            headerBanner.setLayoutParams(layoutParams);
            unpaidLayout = view.findViewById(R.id.unpaid);
            orderPanel = view.findViewById(R.id.linearOrderLayout);
            productNameText = view.findViewById(R.id.tvProductName);
            productImage = view.findViewById(R.id.img_product);

            (view.findViewById(R.id.linearTaskCenter2)).setOnClickListener(clickListener);
            // The real-name row starts hidden; the click handler below still acts on it if it is
            // made visible elsewhere.
            realNameLayout = (LinearLayout) view.findViewById(R.id.realNameLayout);
            (realNameLayout).setVisibility(View.GONE);
            LinearLayout agentLayout = view.findViewById(R.id.joinAgentLayout);
            LinearLayout settingLayout = view.findViewById(R.id.settingLayout);
            LinearLayout taskCenterLayout3 = view.findViewById(R.id.taskCenterLayout3);
            LinearLayout clearCacheLayout = view.findViewById(R.id.clearCacheLayout);
            vipIcon = view.findViewById(R.id.myPower);
            promotionLayout = view.findViewById(R.id.FillCodeLayout);
            orderNumText = view.findViewById(R.id.tv_order_num1);
            promotionLayout.setOnClickListener(clickListener);

            contractLayout = view.findViewById(R.id.contractLayout);
            LinearLayout walletLayout = view.findViewById(R.id.walletLayout);
            LinearLayout myTaskLayout = view.findViewById(R.id.myTaskLayout2);
            myTaskLayout.setOnClickListener(clickListener);
            walletLayout.setOnClickListener(clickListener);
            contractLayout.setOnClickListener(clickListener);
            signContractLayout = view.findViewById(R.id.joinAgentLayout);
            (view.findViewById(R.id.headerbanner_relative)).setOnClickListener(clickListener);
            clearCacheLayout.setOnClickListener(clickListener);
            taskCenterLayout3.setOnClickListener(clickListener);
            realNameLayout.setOnClickListener(clickListener);
            agentLayout.setOnClickListener(clickListener);
            settingLayout.setOnClickListener(clickListener);
            nameText = view.findViewById(R.id.tv_phone);
            nameText.setOnClickListener(clickListener);
            // 设置刷新监听器
            SmartRefreshLayout smartRefreshLayout1 = view.findViewById(R.id.smartRefreshLayout1);
            // Only pull-to-refresh is enabled; load-more is off and the header can be dragged up
            // to 10 times its height.
            smartRefreshLayout1.setNestedScrollingEnabled(true);
            smartRefreshLayout1.setEnableLoadMore(false);
            smartRefreshLayout1.setHeaderMaxDragRate(10.0f);
            smartRefreshLayout1.setEnableFooterTranslationContent(true);
            smartRefreshLayout1.setOnRefreshListener(new RefreshListener(this));
            // Recorded on the first inflation. onResume records it again on every visit, so each
            // onPause measures from the latest resume.
            loadTimeMillis = System.currentTimeMillis();
            // While an area selection is in progress the first load is skipped; onResume refreshes
            // whenever that flag is set, so the data is loaded there instead.
            if (!AppState.isSelectingArea) {
                refreshData();
            }
            // Assigned last, so every later onCreateView takes the reuse branch instead of
            // inflating and wiring again.
            rootView = view;
        }
        return rootView;
    }


    // 页面初始化

    public final void refreshData() {
        drawable = getResources().getDrawable(R.drawable.tianjiator);
        // setCompoundDrawables draws nothing for a drawable without bounds, so its bounds are set
        // to the drawable's minimum size first.
        this.drawable.setBounds(0, 0, this.drawable.getMinimumWidth(), this.drawable.getMinimumHeight());
        // Logged out: placeholders are shown and the method returns before any request is sent.
        if (!AppState.isLogin) {
            nameText.setText("请登录");
            nameText.setCompoundDrawables(null, null, drawable, null);
            ImageLoader.loadCircleImage("", avatarImage, MineFragment.mainActivity);
            balanceText.setText("--");
            incomeText.setText("--");
            promotionLayout.setVisibility(View.GONE);
            orderPanel.setVisibility(View.GONE);
            unpaidLayout.setVisibility(View.GONE);
            return;
        }
        // Both order views are hidden before the request, so each stays hidden unless
        // PaymentOrderCallback decides to show it.
        orderPanel.setVisibility(View.GONE);
        unpaidLayout.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("businessType", "1");
        // Asks for pending orders with businessType 1; the callback chooses between the
        // single-order panel and the unpaid-count banner.
        HttpHelper.postTokenRequest(params, mainActivity, mainActivity.getApplication(), "https://wallet-api.shop.example/api/v1/business/pendingOrder", "https://wallet-api.shop.example/api/v1/business/pendingOrder", new PaymentOrderCallback(this));
        // The Handler is created on the calling thread's looper; the user info request fires 100
        // ms after the pending-order request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached during the delay, and isAdded stops the request and
                // loading indicator in that case.
                if (isAdded()) {
                    mainActivity.showLoading();
                    MainTabActivity2 activity = mainActivity;
                    HttpHelper.postJsonRequest(new HashMap(), activity, "https://app-api.shop.example/api/v1/user/info", "UserCenter", new AccountInfoCallback(MineFragment.this));
                }
            }
        }, 100);
    }

    /**
     * Removes duplicates while keeping first-occurrence order, using the element's equals through
     * contains. Example: [A, B, A, C] gives [A, B, C], and an empty list gives an empty list. Each
     * element is checked against everything kept so far, so the cost grows with the square of the
     * size. A null list throws at listIterator.
     */
    public static ArrayList<AccountInfoBean> distinctAccounts(ArrayList<AccountInfoBean> list) {
        ArrayList<AccountInfoBean> arrayList = new ArrayList<>();
        ListIterator<AccountInfoBean> listIterator = list.listIterator();
        while (listIterator.hasNext()) {
            AccountInfoBean next = listIterator.next();
            if (!arrayList.contains(next)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Returns null when the key is absent. Otherwise the stored JSON array text is parsed into a
     * byte array.
     */
    public byte[] readSavedBytes(String str) {
        // Reads from the private preferences file named mima on each call; for example, stored
        // text [1,-2,3] yields a three-byte array.
        String string = mainActivity.getSharedPreferences("mima", Context.MODE_PRIVATE).getString(str, null);
        if (string == null) {
            return null;
        }
        return (byte[]) new Gson().fromJson(string, new TypeToken<byte[]>() {
        }.getType());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The visit length is computed in whole seconds by integer division: a visit of 95,400 ms
        // is recorded as "95".
        this.pauseTimeMillis = System.currentTimeMillis();
        // Start and end times are converted to seconds before formatting. A new record is appended
        // on every pause, so the list grows by one per visit.
        AppState.bannerList.add(new ActBean2("我的", TimeUtils.formatDateTimeGmt8("" + (loadTimeMillis / 1000)), TimeUtils.formatDateTimeGmt8("" + (pauseTimeMillis / 1000)), "" + ((pauseTimeMillis - loadTimeMillis) / 1000)));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTimeMillis = System.currentTimeMillis();
        // Reapplied on every resume, so this tab's status and navigation bar colours are restored
        // whenever it returns to the foreground.
        ImmersionBar.with(this).navigationBarColor(R.color.background).statusBarColor(R.color.text_white).autoNavigationBarDarkModeEnable(true).autoStatusBarDarkModeEnable(true, 0.2f).init();

        // The three texts are reset to "--" before reloading. A later resume that still finds the
        // name showing "--" therefore refreshes again.
        if (AppState.isSelectingArea | this.nameText.getText().toString().equals("--")) {
            this.balanceText.setText("--");
            this.incomeText.setText("--");
            this.nameText.setText("--");
            refreshData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }



    public class MineClickListener implements View.OnClickListener {
        public Intent infoIntent;
        public Intent settingIntent;

        /**
         * Updated only when a tap is accepted, so ignored taps do not extend the window.
         */
        public long lastClickTime;

        @Override
        public void onClick(View view) {
            long currentTime = System.currentTimeMillis();
            // Taps less than 500 ms after the last accepted one are dropped. For example, with an
            // accepted tap at 1000 ms, a tap at 1499 ms is ignored and one at 1500 ms is handled.
            if (currentTime - lastClickTime < 500) {
                return;
            }
            lastClickTime = currentTime;
            switch (view.getId()) {
                case R.id.img_user: {
                    // 检查是否已登录
                    if (!AppState.requireLogin(mainActivity)) {
                        return;
                    }
                    // 跳转到个人信息页面
                    infoIntent = new Intent(mainActivity, InfoActivity.class);
                    // The avatar comes from AppState, while the name, type and role come from this
                    // fragment's fields, which may still be null before user info has loaded.
                    infoIntent.putExtra("logo", AppState.avatar);
                    infoIntent.putExtra("name", userName);
                    infoIntent.putExtra("user_type", userType);
                    infoIntent.putExtra("last_user_role", lastUserRole);
                    mainActivity.startActivity(infoIntent);
                    break;
                }
                case R.id.joinAgentLayout: {
                    // 检查是否已登录
                    if (!AppState.requireLogin(mainActivity)) {
                        return;
                    }
                    // The loading indicator is shown before the access-record request, and
                    // ReadFlagCallback receives its response.
                    mainActivity.showLoading();

                    // 准备请求参数
                    HashMap<String, String> params = new HashMap<>();

                    HttpHelper.postTokenRequest(
                            params,
                            mainActivity,
                            mainActivity.getApplication(),
                            "https://app-api.shop.example/api/v1/user/access/record",
                            "SIGNCONTRACT",
                            new ReadFlagCallback(MineFragment.this)
                    );
                    break;
                }
                case R.id.settingLayout: {
                    // 跳转到客服页面
                    infoIntent = new Intent(mainActivity, CustomerServiceActivity.class);
                    mainActivity.startActivity(infoIntent);
                    break;
                }
                case R.id.realNameLayout: {
                    // 未登录或已实名时不处理
                    if (!AppState.requireLogin(mainActivity) || AppState.isRealName) {
                        return;
                    }
                    if (mainActivity.isFinishing()) {
                        return;
                    }
                    mainActivity.startActivity(new Intent(mainActivity, RealName_JoinActivity2.class));
                    break;
                }
                case R.id.myTaskLayout2: {
                    // 检查是否已登录
                    if (!AppState.requireLogin(mainActivity)) {
                        return;
                    }
                    // Navigation for this row is delegated entirely to UserApi.openMyTask.
                    UserApi.openMyTask(mainActivity);
                    break;
                }
                case R.id.walletLayout: {
                    // 检查是否已登录
                    if (!AppState.requireLogin(mainActivity)) {
                        return;
                    }
                    infoIntent = new Intent(mainActivity, ReportManagerActivity.class);
                    mainActivity.startActivity(infoIntent);
                    break;
                }
                case R.id.contractLayout: {
                    // 检查是否已登录
                    if (!AppState.requireLogin(mainActivity)) {
                        return;
                    }
                    infoIntent = new Intent(mainActivity, MyGaoYongActivity.class);
                    // Passes the fragment's current contractStatus, which is "-1" unless it has
                    // been reassigned.
                    infoIntent.putExtra("contract_status", contractStatus);
                    mainActivity.startActivity(infoIntent);
                    break;
                }
                case R.id.FillCodeLayout: {
                    // 检查是否已登录
                    if (!AppState.requireLogin(mainActivity)) {
                        return;
                    }

                    // Only two roles get a prompt: the buyer role is invited to become a promoter,
                    // and the promoter role to become a senior promoter. Any other role makes the
                    // tap do nothing.
                    String roleText = AppState.defaultUserRole;
                    MainTabActivity2 activity;
                    String message;
                    String buttonText;
                    int imageRes;

                    if (roleText.equals("普通买家")) {
                        activity = mainActivity;
                        imageRes = R.drawable.background8;
                        message = "为保障你的推广权益，请先成为推广员";
                        buttonText = "成为推广员";
                    } else {
                        if (!roleText.equals("推广员")) {
                            return;
                        }
                        activity = mainActivity;
                        imageRes = R.drawable.add_code;
                        message = "升级成为高级推广员，享更多权益";
                        buttonText = "成为高级推广员";
                    }
                    // The same dialog call serves both roles; only the message, image and button
                    // text differ.
                    ToastUtils.showPromptDialog(activity, message, "", imageRes, buttonText);

                    break;
                }
                case R.id.clearCacheLayout: {
                    // 检查是否已登录
                    if (!AppState.requireLogin(mainActivity)) {
                        return;
                    }
                    // 跳转到关于小店页面
                    infoIntent = new Intent(mainActivity, AboutStoreActivity.class);
                    // The income and orders extras below are sent as explicit null strings.
                    infoIntent.putExtra("head", AppState.avatar);
                    infoIntent.putExtra("user_name", userName);
                    infoIntent.putExtra("income", (String) null);
                    infoIntent.putExtra("orders", (String) null);
                    mainActivity.startActivity(infoIntent);
                    break;
                }
                case R.id.taskCenterLayout3: {
                    // 检查是否已登录
                    if (!AppState.requireLogin(mainActivity)) {
                        return;
                    }
                    // The shared shop selection list is emptied before the chooser opens, so
                    // earlier picks do not carry over.
                    AppState.chooseShopList.clear();
                    mainActivity.startActivity(new Intent(mainActivity, ChooseBale_shopActivity.class));
                    break;
                }
                case R.id.headerbanner_relative: {
                    // 判断是否已实名
                    if (!AppState.isRealName) {
                        // 未实名：进入实名页面
                        if (mainActivity.isFinishing()) {
                            return;
                        }
                        mainActivity.startActivity(new Intent(mainActivity, RealName_JoinActivity2.class));
                        return;
                    }
                    // 已实名：打开分享页面
                    infoIntent = new Intent(mainActivity, My_Share_Activity.class);
                    mainActivity.startActivity(infoIntent);
                    break;
                }
                case R.id.img_settings: {
                    // 跳转到设置页面
                    settingIntent = new Intent(mainActivity, SettingFragment.class);
                    settingIntent.putExtra("user_type", userType);
                    // auth_type is always sent as a null string from here.
                    settingIntent.putExtra("auth_type", (String) null);
                    mainActivity.startActivity(settingIntent);
                    break;
                }
                case R.id.tv_phone: {
                    // Called only for its side effect; the returned login state is ignored.
                    AppState.requireLogin(mainActivity);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
