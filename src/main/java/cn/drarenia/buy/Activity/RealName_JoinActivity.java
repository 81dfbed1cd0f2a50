/*
 * Runs the first real-name join screen. onCreate places the page below the status bar, labels the
 * three action buttons, and passes each tap, pull-to-refresh and drag of the floating container to
 * a listener that gets this activity. Each resume shows the loading indicator and posts an empty
 * JSON request to the becomeHighPopularize endpoint, whose answer goes to RealNameStatusCallback2.
 * submitBecomeHigh is the second request: it locks the submit button first and sends its response
 * to RealNameJoinCallback. The fields are public, so any holder of the activity reference can read
 * or change them.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppState;
import app.util.HttpHelper;
import app.listener.DragTouchListener3;
import app.listener.FinishClickListener;
import app.listener.RealNameChooseListener;
import app.listener.RealNameClickListener;
import app.listener.RealNameHelpClickListener;
import app.listener.RealNameJoinCallback;
import app.listener.RealNameJoinClickListener;
import app.listener.RealNameJoinCloseListener;
import app.listener.RealNameRefreshListener;
import app.listener.RealNameStatusCallback2;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.view.ShadowContainer;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public class RealName_JoinActivity extends BaseActivity2 {
    public AlertDialog dialog10;
    public SmartRefreshLayout refreshLayout;
    public TextView authButton, openButton, openBottomButton, submitButton;
    public String comeFrom;
    public JsonObject infoJson;
    public JsonObject extraJson;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Full display size in pixels, set in onCreate before the drag listener is attached.
     * downX/downY and offsetX/offsetY keep their initial values within this class.
     */
    public int screenWidth, screenHeight;
    public float downX, downY;
    public float offsetX = 0, offsetY = 0;
    /**
     * Starts as "INIT". Nothing in this class changes it.
     */
    public String status = "INIT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_join);
        ImmersionBar.with(this).statusBarColor(R.color.white).keyboardEnable(true).autoStatusBarDarkModeEnable(true, 0.2f).init();
        //上一个页面传入的字符串
        getIntent().getStringExtra("come");
        // The MyDialog-styled dialog is only created and stored here. Nothing in this class shows
        // it.
        dialog10 = new AlertDialog.Builder(this, R.style.MyDialog).create();
        //将顶部手机状态栏撑开
        LinearLayout statusBarLayout = findViewById(R.id.ttimealStatusLayout);
        LinearLayout.LayoutParams statusLayoutParams = (LinearLayout.LayoutParams) statusBarLayout.getLayoutParams();
        // Only the top margin is set, to AppState.statusBarHeight. Left, right and bottom become 0.
        statusLayoutParams.setMargins(0, AppState.statusBarHeight, 0,0);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Pull-to-refresh only: load-more is off. The header does not move the content when
        // pulled, while footer translation stays enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        // Refresh events go to RealNameRefreshListener, which holds this activity.
        refreshLayout.setOnRefreshListener(new RealNameRefreshListener(this));
        TextView titleText = findViewById(R.id.titlecameback);
        ImageView backEvent = findViewById(R.id.statusViewBack);
        backEvent.setOnClickListener(new FinishClickListener(this));
        authButton = findViewById(R.id.consoleBottomOpen);
        authButton.setText("立即认证");
        authButton.setOnClickListener(new RealNameJoinCloseListener(this));
        openButton = findViewById(R.id.realNameInfoOpen);
        openButton.setText("立即开通");
        openButton.setOnClickListener(new RealNameChooseListener(this));
        openBottomButton = findViewById(R.id.childBuyAccount);
        openBottomButton.setText("立即开通");
        openBottomButton.setOnClickListener(new RealNameJoinClickListener(this));
        final ShadowContainer dragContainer2 = findViewById(R.id.realWalletOpen);
        // Reads the default display's metrics through the application context's WindowManager, so
        // the stored width and height describe the display, not this layout.
        WindowManager wm2 = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm2 = new DisplayMetrics();
        wm2.getDefaultDisplay().getMetrics(dm2);
        screenWidth = dm2.widthPixels;
        screenHeight = dm2.heightPixels;
        dragContainer2.setOnTouchListener(new DragTouchListener3(this, dragContainer2));
        submitButton = findViewById(R.id.realTimeAuthOpen);
        submitButton.setOnClickListener(new RealNameClickListener(this));
        //问号
        TextView askView = findViewById(R.id.realNameInfoHelpID);
        askView.setOnClickListener(new RealNameHelpClickListener(this));

    }

    /**
     * Static, so any code holding the activity can start the submission.
     */
    public static void submitBecomeHigh(RealName_JoinActivity realName_join){
        // The button is made non-clickable before the request is posted, so a second tap cannot
        // send a duplicate while this one is running. Nothing in this class turns it back on.
        realName_join.submitButton.setClickable(false);
        realName_join.showLoading();
        // Empty parameter map, so the request carries no fields.
        HashMap params = new HashMap<>();
        HttpHelper.postJsonRequest(params, realName_join, "https://api.app.example/api/v1/homepage/submitBecomeHigh", "submitBecomeHigh", new RealNameJoinCallback(realName_join));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only the first, so the status is fetched again
        // after another screen closes. Loading is shown before the request goes out.
        showLoading();
        HashMap params = new HashMap<>();
        HttpHelper.postJsonRequest(params, this, "https://api.app.example/api/v1/homepage/becomeHighPopularize", "/api/v1/homepage/becomeHighPopularize", new RealNameStatusCallback2(this));
    }


}
