/*
 * Runs a promotion queue screen: it submits a "relation build" request when it opens and can
 * resubmit it on a 3-second timer driven by messageHandler4. submitRelation sends the first
 * request with loading shown. handleUnknownResult queues message 1, and messageHandler4 turns
 * messages 1 and 2 into a silent rebuildRelation call. Messages 3 and 5, releaseMessageHandler and
 * onDestroy all clear and null the handler. Once it is null, handleUnknownResult does nothing,
 * which ends the retry chain. The back key can open an exit dialog that posts an exit request, or
 * also close AdvancedPlayActivity2, depending on type.
 */
package cn.drarenia.buy.Fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import app.account.ActionClickListener;
import app.account.PaiduiButtonClickListener;
import app.account.PaiduiPayResultHandler;
import app.account.PaiduiResponseCallback;
import app.account.ProgressStarter;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.util.AppState;
import app.util.HttpHelper;

import java.util.HashMap;

import pl.droidsonroids.gif.GifDrawable;

import pl.droidsonroids.gif.GifImageView;

public class PaiduiActivity extends BaseActivity2 {

    public GifDrawable loadingDrawable3;
    public GifImageView gifImageView3;
    public ImageView ivClose;
    public  AlertDialog exitDialog;
    public TextView title;
    /**
     * Filled from the "amount", "bid" and "real_password" intent extras. submitRelation and
     * rebuildRelation call isEmpty on amount and real_password with no null check, so both extras
     * must be present.
     */
    public String productId, amount, real_password;
    public Button btn_black, btn_black2;
    /**
     * Set to this in onCreate. The static rebuildRelation and the dialog listeners reach the
     * activity through it.
     */
    public PaiduiActivity activity;
    public LinearLayout ll_wait, ll_success;
    public TextView tv_tip1;
    /**
     * Read only by onKeyDown: "20214" opens the exit dialog instead of closing, and "3" also
     * closes AdvancedPlayActivity2.
     */
    public String type;
    public Message message;

    /**
     * 重新提交排队请求（不显示加载）
     */
    public static void rebuildRelation(PaiduiActivity activity) {
        // Builds the same request as submitRelation but without showing loading, and sends nothing
        // when amount is empty. Example: amount "2", real_password "" gives promoteCopies=2,
        // frontUrl and promoteProductId, with no speciallyInviteCode.
        HashMap<String, String> params = new HashMap<>();
        if (!activity.amount.isEmpty()) {
            params.put("promoteCopies", activity.amount);
            if (!activity.real_password.isEmpty()) {
                params.put("speciallyInviteCode", activity.real_password);
            }
            params.put("frontUrl", "https://api.shop.example");
            params.put("promoteProductId", activity.productId);
            // activity.activity is the same instance stored in onCreate, so the request is tied to
            // this screen's context and application.
            PaiduiActivity current = activity.activity;
            HttpHelper.postTokenRequest(params, current, current.getApplication(), "https://app-api.example/api/v1/promote/relation/build", "reservation", new PaiduiPayResultHandler(activity));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lineup);

        Window window = getWindow();
        // Forces the window to fill the screen in both directions.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)//状态栏颜色
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        activity = this;
        amount = getIntent().getStringExtra("amount");
        productId = getIntent().getStringExtra("bid");
        real_password = getIntent().getStringExtra("real_password");

        RelativeLayout statusBar = (RelativeLayout) findViewById(R.id.rl_status_bar);
//       调整状态栏高度
        LinearLayout.LayoutParams layoutParamsstatusBar = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParamsstatusBar.setMargins(0, AppState.statusBarHeight, 0, 0);

        LinearLayout back = (LinearLayout) findViewById(R.id.name);
        back.setOnClickListener(new PaiduiButtonClickListener(this));

        gifImageView3 = findViewById(R.id.gif_loadView);
        ivClose = findViewById(R.id.iv_close);
        // A failure to load the GIF resource is ignored, and setup goes on to the next line.
        try {
            gifImageView3.setImageResource(R.drawable.gif_load);
        } catch (Exception x) {
        }

        loadingDrawable3 = (GifDrawable) gifImageView3.getDrawable();

        // 延迟执行
        new Handler().postDelayed(new ProgressStarter(this), 150);

        ll_wait = findViewById(R.id.ll_wait);
        ll_success = findViewById(R.id.ll_success);

        // The screen starts in the waiting state with the success block hidden.
        ll_wait.setVisibility(View.VISIBLE);
        ll_success.setVisibility(View.GONE);
        btn_black = findViewById(R.id.btn_black);
        btn_black2 = findViewById(R.id.btn_black2);
        btn_black2.setOnClickListener(new PaiduiButtonClickListener(this));
        title = findViewById(R.id.tv_title);
        tv_tip1 = findViewById(R.id.tv_tip1);
        TextView tv_wait = findViewById(R.id.tv_wait);
        title.setText("专属推广排队中");
        tv_tip1.setText("为了保证你的排队正常，请不要\n在等候时切换其他应用");
        btn_black.setOnClickListener(new ActionClickListener(this));
        // The first queue request is sent at the end of onCreate, once every view and listener it
        // may use is in place.
        submitRelation(amount, productId);


    }


    /**
     * 提交排队请求
     */
    public final void submitRelation(String partake_amount, String productId) {
        HashMap<String, String> params = new HashMap<>();

        // An empty amount returns before showLoading, so no request is sent and no loading is
        // shown.
        if (partake_amount.isEmpty()) {
            return;
        }

        activity.showLoading();
        params.put("promoteCopies", partake_amount);
        if (!real_password.isEmpty()) {
            params.put("speciallyInviteCode", real_password);
        }
        params.put("frontUrl", "https://api.shop.example");

        params.put("promoteProductId", productId);
        HttpHelper.postTokenRequest(params, activity, activity.getApplication(), "https://app-api.example/api/v1/promote/relation/build", "reservation", new PaiduiPayResultHandler(this));
    }

    /**
     * 退出确认弹窗
     */
    public final void showExitDialog() {
        // Showing a dialog on a finishing activity can fail, so nothing is shown in that case.
        if (activity.isFinishing()) {
            return;
        }
        // The dialog is created once and reused. Its content and listeners are set again on every
        // call.
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(activity, R.style.MyAlertDialog).create();
        }
        if (!exitDialog.isShowing()) {

            exitDialog.show();
        }
        exitDialog.setCancelable(false);

        Window window = exitDialog.getWindow();

        // The custom layout is set after show(), because show() builds the dialog's own content,
        // which would otherwise replace it.
        window.setContentView(R.layout.activity_exit_dialog);

        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;

        window.setAttributes(wl);

        //退出确定
        TextView btn_black_exit = window.findViewById(R.id.btn_black_exit);

        //退出返回
        TextView tv_back = window.findViewById(R.id.tv_back);

        // Confirming exit posts the exit request with fixed channel and platform values. When
        // amount is empty the tap does nothing and the dialog stays open.
        btn_black_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!amount.isEmpty()) {


                    activity.showLoading();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("copies", amount);
                    params.put("promoteProductId", productId);
                    params.put("channel", "1");
                    params.put("channelType", "HF");
                    params.put("platform", "4");
                    HttpHelper.postJsonRequest(params, activity, "https://app-api.example/api/v1/promote/relation/exit", "reservation", new PaiduiResponseCallback(activity));
                }
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the queue and any pending retry are left as they
                // are.
                exitDialog.cancel();
            }
        });
        //点击空白处关闭
        RelativeLayout popupWindow_view = window.findViewById(R.id.popupWindow_view);
        popupWindow_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.cancel();
            }
        });
    }

    /**
     * Created without a Looper, so it runs on the thread that builds the activity. What messages 1
     * and 2 trigger depends on this field being non-null, which is why cases 3 and 5 set it to
     * null.
     */
    public Handler messageHandler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                case 2:
                    // A rebuild does not queue another message itself. A further retry happens
                    // only if handleUnknownResult is called again.
                    rebuildRelation(PaiduiActivity.this);
                    break;
                case 3:
                    //组队成功，关闭handler
                    releaseMessageHandler();
                    break;
                case 5:
                    // 释放消息
                    if (messageHandler4 != null) {
                        messageHandler4.removeMessages(1);
                        messageHandler4.removeMessages(2);
                        messageHandler4.removeCallbacksAndMessages(null);
                        messageHandler4 = null;
                    }
                    break;

            }
        }
    };

    //    返回键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled. Other keys, and back for other types,
        // still reach super.onKeyDown after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (type != null && type.equals("20214")) {
                showExitDialog();
                return true;
            }
            if (type != null && type.equals("3")) {
                // The other screen is closed only if its static instance exists and is not already
                // finishing.
                if (AdvancedPlayActivity2.instance != null && !AdvancedPlayActivity2.instance.isFinishing()) {
                    AdvancedPlayActivity2.instance.finish(); // 如果 AdvancedPlayActivity2 存在且未关闭，则关闭它
                }

            }

            finish(); // 关闭当前页面

        }


        return super.onKeyDown(keyCode, event);
    }

    /** An answer without a known outcome: the queue request is sent again in 3 s. */
    public void handleUnknownResult() {
        if (messageHandler4 != null) {
            // 3000 ms delay. A null handler means the handler was released, so no retry is queued.
            messageHandler4.sendEmptyMessageDelayed(1, 3000L);
        }
    }

    public void releaseMessageHandler() {
        if (messageHandler4 != null) {
            // removeCallbacksAndMessages(null) also clears messages 1 and 2. Nulling the field is
            // what stops handleUnknownResult from queuing more.
            messageHandler4.removeMessages(1);
            messageHandler4.removeMessages(2);
            messageHandler4.removeCallbacksAndMessages(null);
            messageHandler4 = null;
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, so a pending retry cannot post a request from a
        // destroyed screen.
        releaseMessageHandler();
        super.onDestroy();
    }


}
