/*
 * Runs the second real-name join screen, built around a real-name authentication card and a submit
 * button. onCreate pushes the header views below the status bar. It wires the back arrow, card,
 * submit button, help icon, contact row, pull-to-refresh and draggable container to listeners that
 * receive this activity. It also creates the shared OSS client if none exists yet. Every resume
 * schedules getUserStatus 300 ms later, which posts to the authinfo endpoint and passes the answer
 * to RealNameStatusCallback. The back key closes the screen directly through onKeyDown.
 */
package cn.drarenia.buy.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import app.listener.DragTouchListener;
import app.listener.RealNameCloseClickListener;
import app.listener.RealNameJoinClickListener2;
import app.listener.RealNameJoinClickListener3;
import app.listener.RealNameJoinClickListener4;
import app.listener.RealNameStatusCallback;
import app.listener.RefreshListener;
import app.listener.SubmitBecomeClickListener;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.view.ShadowContainer;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public class RealName_JoinActivity2 extends BaseActivity2 {
    public AlertDialog dialog11;
    //整体实名认证
    public View authContainer;
    public TextView authButton;
    public String comeFrom;
    public SmartRefreshLayout refreshLayout;
    public TextView submitButton;

    /**
     * Display size in pixels, filled in onCreate before the drag listener is attached. The down
     * and offset coordinates keep their initial values within this class.
     */
    public int screenWidth, screenHeight;
    public float downX, downY;
    public float offsetX = 0, offsetY = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_join_two);
        ImmersionBar.with(this).statusBarColor(R.color.white).keyboardEnable(true).autoStatusBarDarkModeEnable(true, 0.2f).init();
        // Null when the starting intent has no "come" extra.
        comeFrom = getIntent().getStringExtra("come");
        // Created with the MyDialog style and kept in a field. This class never shows it.
        dialog11 = new AlertDialog.Builder(this, R.style.MyDialog).create();
        //将顶部手机状态栏撑开
        LinearLayout statusBarLayout = findViewById(R.id.ttimealStatusLayout);
        LinearLayout.LayoutParams statusLayoutParams = (LinearLayout.LayoutParams) statusBarLayout.getLayoutParams();
        statusLayoutParams.setMargins(0, AppState.statusBarHeight, 0,0);
        // This top layout also gets the AppState.statusBarHeight top margin, like the status bar layout
        // above.
        RelativeLayout topLayout = findViewById(R.id.realTimeTopLayout2);
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        topLayoutParams.setMargins(0, AppState.statusBarHeight, 0,0);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        // Pull-to-refresh is handled by RefreshListener with this activity. Load-more is disabled
        // above.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        TextView titleText = findViewById(R.id.titlecameback);
        ImageView backEvent = findViewById(R.id.statusViewBack);
        backEvent.setOnClickListener(new RealNameCloseClickListener(this));
        TextView base = findViewById(R.id.realNameTotalAmount);
        //整体实名认证
        authContainer = findViewById(R.id.consoleBottomOpen);
        // The title and button are looked up inside the card view rather than the whole layout, so
        // these IDs resolve within consoleBottomOpen.
        TextView authTitle = (TextView) authContainer.findViewById(R.id.realNameAuthTitle);
        authButton = (TextView) authContainer.findViewById(R.id.shippingGoOrder);
        authTitle.setText("实名认证");
        authButton.setText("立即认证");
        authContainer.setClickable(false);
        //立即认证事件
        authContainer.setOnClickListener(new RealNameJoinClickListener2(this));
        final ShadowContainer dragContainer2 = findViewById(R.id.realWalletOpen);
        WindowManager wm2 = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm2 = new DisplayMetrics();
        wm2.getDefaultDisplay().getMetrics(dm2);
        screenWidth = dm2.widthPixels;
        screenHeight = dm2.heightPixels;
        dragContainer2.setOnTouchListener(new DragTouchListener(this, dragContainer2));
        submitButton = findViewById(R.id.realTimeAuthOpen);
        submitButton.setClickable(false);
        submitButton.setOnClickListener(new SubmitBecomeClickListener(this));
        //问号
        TextView askView = findViewById(R.id.realNameInfoHelpID);
        askView.setOnClickListener(new RealNameJoinClickListener3(this));

        LinearLayout cameback_1 = findViewById(R.id.realNameContact);
        cameback_1.setOnClickListener(new RealNameJoinClickListener4(this));
        // AppState.ossClient is shared across the app, so it is built only while still null. Later
        // openings of this screen reuse it.
        if ( AppState.ossClient == null ){
            UserApi.initOssClient(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A Handler created on the main thread posts the runnable back to that thread. The status
        // request starts 300 ms after each resume, not at once.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                getUserStatus(RealName_JoinActivity2.this);
            }
        };
        handler.postDelayed(runnable, 300);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back key-down the activity finishes. Every key, back or not, returns false and
        // super.onKeyDown is never called, so the base class's default key handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return false;
        }
        return false;
    }

    /**
     * Static helper: shows loading, then posts an empty parameter map through postTokenRequest,
     * which also receives the Application, to authinfo under the tag GETUSERSTATUS.
     */
    public static void getUserStatus(RealName_JoinActivity2 realName_join){
        realName_join.showLoading();
        HashMap params = new HashMap<>();
        HttpHelper.postTokenRequest(params, realName_join, realName_join.getApplication(), "https://api.app.example/api/v1/user/authinfo", "GETUSERSTATUS", new RealNameStatusCallback(realName_join));
    }


}
