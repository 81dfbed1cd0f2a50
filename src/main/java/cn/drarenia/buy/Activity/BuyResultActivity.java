/*
 * Shows whether a purchase of a given amount of a product can go ahead, and keeps polling for
 * that. onCreate reads the amount and product id from the intent, wires the views and calls
 * refreshStatus. The reply to refreshStatus sets the message, the button text, the icon and the
 * status field, then queues MSG_REFRESH_ST_DATA on refreshHandler five seconds later. That message
 * posts the same request again, with BuyResultCallback taking the reply. The action button reads
 * status to decide whether to close, to drop pending messages, or to open the main tabs. onDestroy
 * and the destroyed flag stop updates once the screen is gone.
 */
package cn.drarenia.buy.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import app.helper.TextHelper;
import app.listener.BuyResultCallback;
import app.listener.BuyResultCloseListener;
import app.util.AppState;
import app.util.HttpHelper;

import java.io.IOException;
import java.util.HashMap;

// 购买结果展示页：
// 此页面加载时会调用接口刷新购买状态
public class BuyResultActivity extends BaseActivity2 {
    public static final int MSG_NONE = 0;

    // 更新当前可售额度
    private static final int MSG_REFRESH_ST_DATA = 1;
    // 重新刷新购买状态
    private static final int MSG_RELOAD_STATUS   = 2;

    public  TextView            messageText; // 提示文字
    public  TextView            actionText;  // 下一步指示按钮
    public  ImageView           statusIcon;  // 提交状态图标
    public  ImageView           backButton;
    public  String              amount;
    public  String              productId;
    /**
     * Starts at "-2", which no case in the action button's switch matches, so clicks do nothing
     * until a reply has set "1", "100001" or "100002".
     */
    public  String              status = "-2";
    /**
     * Set in onDestroy and checked first in the reply callback, so a reply that arrives after the
     * screen is gone neither touches the views nor queues another poll.
     */
    private boolean             destroyed;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_buy_result);
        ImmersionBar.with(this)
                .statusBarColor(R.color.makerDivShaped)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //获取页面数据(价格和商品id)
        amount = getIntent().getStringExtra("Amount");
        // getStringExtra gives null when an extra is absent; both values go into the request maps
        // exactly as read.
        productId = getIntent().getStringExtra("id");
        LinearLayout status_layout = (LinearLayout) findViewById(R.id.status_layout);
        LinearLayout.LayoutParams status_layout_params = (LinearLayout.LayoutParams) status_layout.getLayoutParams();
        // Pushes the status block down by AppState.statusBarHeight pixels, the same top offset every
        // screen here applies under the immersive status bar.
        status_layout_params.setMargins(0,AppState.statusBarHeight,0,0);
        this.backButton = findViewById(R.id.btn_close);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BuyResultCloseListener(this));
        this.statusIcon         = findViewById(R.id.icon_buy_status);
        this.messageText        = findViewById(R.id.text_buy_2);
        this.actionText         = findViewById(R.id.text_buy_3);
        // refresh status
        this.refreshStatus();

        // Each handled case falls out of the switch to finish(); the default case returns instead,
        // so an unrecognised status keeps the screen open.
        this.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (status) {
                    case "1":   // 可购买
                        break;
                    case "100001":  // 可售额不足
                        // Queued messages are dropped before finish(), so the five-second poll
                        // does not fire for a closing screen.
                        refreshHandler.removeMessages(MSG_REFRESH_ST_DATA);
                        refreshHandler.removeMessages(MSG_RELOAD_STATUS);
                        break;
                    case "100002":
                        // 销毁刷新Handler
                        refreshHandler.removeMessages(MSG_REFRESH_ST_DATA);
                        refreshHandler.removeMessages(MSG_RELOAD_STATUS);
                        // AppState.isSelectingArea is set before the main tab activity starts; its
                        // extra "id" is the int 2, unlike the string id this screen reads.
                        AppState.isSelectingArea = true;
                        Intent intent = new Intent(BuyResultActivity.this, MainTabActivity2.class);
                        intent.putExtra("login", AppState.defaultUserRole);
                        intent.putExtra("id", 2);
                        startActivity(intent);
                        break;
                    default:
                        return;
                }
                finish();
            }
        });
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * activity; the delayed sends from the reply callback are handled there.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_ST_DATA:
                    // Repeats the refreshStatus request with the same amount and id, but the reply
                    // goes to BuyResultCallback rather than to the inline callback below.
                    HashMap<String, String> args = new HashMap<>();
                    args.put("amount", amount);
                    args.put("id", productId);
                    HttpHelper.postRequest(
                            args,
                            BuyResultActivity.this,
                            getApplication(),
                            "https://info.shop.example/v1/specialbuy/fullbuy",
                            new BuyResultCallback(BuyResultActivity.this));
                    break;
                case MSG_RELOAD_STATUS:
                    refreshStatus();
                    break;
            }
        }
    };
    //购买检查(可售)监听类 Callback
    public final void refreshStatus() {
        // Called once from onCreate and again on MSG_RELOAD_STATUS. It posts amount and id, then
        // maps the reply's "code" field onto the views and status.
        HashMap<String, String> args = new HashMap<>();
        args.put("amount", this.amount);
        args.put("id", productId);
        // Access network
        HttpHelper.postRequest(
                args,
                this,
                getApplication(),
                "https://info.shop.example/v1/specialbuy/fullbuy",
                new HttpHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(JsonObject response) throws IOException {
                        if (destroyed) {
                            return;
                        }
                        // Codes are compared in the order 100001, 1, 100002. A null reply or any
                        // other code leaves the views and status as they were, yet the next poll
                        // is still queued below.
                        if (response != null && TextHelper.jsonFieldEquals(response, "code", "100001")) { // 可售额不足
                            // 设置弹出内容
                            messageText.setText("因预购人数较多，可售额不足，请耐心等待或调整购买金额");
                            actionText.setText("重新购买>");
                            status = "100001";
                            statusIcon.setBackground(getDrawable(R.drawable.warning));
                        } else if (response != null && TextHelper.jsonFieldEquals(response, "code", "1")) { // 可购买
                            messageText.setText("可售额充足，请尽快抢购");
                            actionText.setText("去购买>");
                            status = "1";
                            statusIcon.setBackground(getDrawable(R.drawable.ic_success));
                        } else if (response != null && TextHelper.jsonFieldEquals(response, "code", "100002")) {
                            // Only in this case does the shown text come from the reply's "msg"
                            // field rather than a fixed string.
                            messageText.setText(response.get("msg").getAsString());
                            actionText.setText("返回商品列表>");
                            status = "100002";
                            statusIcon.setBackground(getDrawable(R.drawable.warning));
                        }
                        // Example: a reply handled at time T queues MSG_REFRESH_ST_DATA for T +
                        // 5000 ms (5 * 1000). This happens for every reply that passes the
                        // destroyed check.
                        Message message = new Message();
                        message.what = MSG_REFRESH_ST_DATA;
                        refreshHandler.sendMessageDelayed(message, 5 * 1000);
                    }
                    @Override
                    public void onError(IOException e) {
                    }
                    });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag and the removals cover two cases: messages already queued are dropped, and
        // replies still in flight return early.
        destroyed = true;
        this.refreshHandler.removeMessages(MSG_REFRESH_ST_DATA);
        this.refreshHandler.removeMessages(MSG_RELOAD_STATUS);
    }
}
