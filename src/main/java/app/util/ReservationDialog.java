/*
 * Shows a blocking progress dialog while a bind request is submitted, and holds the state that
 * PayResponseCallback changes. The constructor shows the dialog and starts a background thread
 * that raises progress to submitTarget. When that target is first reached, the UI thread marks
 * submitted, starts a second ticker toward 100, and 300 ms later closes the dialog and opens
 * PaiduiActivity. The handler field takes message codes 1 and 2 (send the bind request), 3 (reset)
 * and 5 (re-enable the button and drop the handler).
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.Fragment.PaiduiActivity;
import cn.drarenia.buy.R;

import java.util.HashMap;

public class ReservationDialog {
    public AdvancedPlayActivity2 activity;
    public AlertDialog dialog;
    /**
     * The first two views and progressBar are found in the dialog layout by the constructor;
     * actionButton comes from the caller and is made clickable again by several paths.
     */
    public TextView messageView, percentView,  actionButton;
    public ProgressBar progressBar;
    /**
     * These three values feed both the bind request parameters and the PaiduiActivity extras;
     * inviteCode goes out under the real_password extra.
     */
    public final String promoteCopies;
    public String promoteProductId;
    public String inviteCode;
    public final AdvancedPlayActivity2 playActivity;
    /**
     * Written by PayResponseCallback before each delayed post to handler.
     */
    public Message pendingMessage;

    /**
     * When the activity is finishing, nothing is shown and no ticker starts, so the view fields
     * stay null. A null dialog is replaced by a new one built with a style resource.
     */
    public ReservationDialog(AdvancedPlayActivity2 activity,AlertDialog dialog, String promoteCopies,  String promoteProductId, String inviteCode, String realPassword, AdvancedPlayActivity2 playActivity, TextView actionButton) {
        this.dialog = dialog;
        this.activity = activity;
        this.promoteCopies = promoteCopies;
        this.promoteProductId = promoteProductId;
        this.inviteCode = inviteCode;
        // 获取AdvancedPlayActivity2的实例
        this.playActivity = playActivity;
        this.actionButton = actionButton;
        if (!activity.isFinishing()) {
            if (this.dialog == null) {
                this.dialog = new AlertDialog.Builder(this.activity, 2131820751).create();
            }
            this.dialog.show();
            this.dialog.setCancelable(false);
            // Window content is set after show(), because showing the AlertDialog installs its own
            // content first and would replace anything set earlier.
            Window window = this.dialog.getWindow();
            window.setContentView(2131492934);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(0);
            window.setGravity(Gravity.CENTER);

            messageView = window.findViewById(R.id.progress_message);
            percentView = window.findViewById(R.id.progress_percentage);
            progressBar = window.findViewById(R.id.progress_bar);
            // The submit ticker stops here and hands over to the finishing ticker.
            submitTarget = 92;
            progressBar.setProgressDrawable(activity.getDrawable(2131231851));
            // The ticker sleeps on its own thread and posts every view change through
            // runOnUiThread.
            new Thread(new SubmitProgressTicker()).start();
        }
    }

    // 定义一个 Handler 用于在主线程中处理消息
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                case 2:
                    // PayResponseCallback posts code 2 again when the server answers 20214, which
                    // makes these cases a polling loop.
                    bindPromoteRelation(ReservationDialog.this);
                    break;
                case 3:
                    reset();
                    break;
                case 5:
                    if (actionButton != null) {
                        actionButton.setClickable(true);
                    }
                    // handler can already be null if reset ran. After this case, senders that
                    // check handler for null can post nothing more.
                    if (handler != null) {
                        handler.removeMessages(1);
                        handler.removeMessages(2);
                        handler.removeCallbacksAndMessages(null); // 清除所有消息和回调
                        handler = null; // 释放对Handler的引用
                    }
                    break;
            }
        }
    };

    /**
     * Sends nothing when promoteCopies is empty, and then no callback runs, so the dialog stays as
     * it is. inviteCode must be non-null because isEmpty is called on it.
     */
    public static void bindPromoteRelation(ReservationDialog reservation) {
        HashMap<String, String> params = new HashMap<>();

        if (!reservation.promoteCopies.isEmpty()) {
            params.put("promoteCopies", reservation.promoteCopies);
            // 邀请码不为空时才传
            if (!reservation.inviteCode.isEmpty()) {
                params.put("speciallyInviteCode", reservation.inviteCode);
            }
            params.put("frontUrl", "https://api.shop.example");
            params.put("promoteProductId", reservation.promoteProductId);
            String postData = "https://api.shop.example/api/v1/promote/relation/build";

            // Replies go to a new PayResponseCallback bound to this dialog, with "reservation" as
            // the request name.
            HttpHelper.postTokenRequest(params, reservation.activity, reservation.activity.getApplication(), postData, "reservation", new PayResponseCallback(reservation));
        }
    }

    public float submitTarget;
    /**
     * progress is written by the ticker threads and read later by the UI runnables they post.
     */
    public float progress = 0;
    /**
     * Stays 0 until the submit ticker reaches submitTarget and sets it to 100 on the UI thread.
     */
    public float targetProgress;
    /**
     * Gates only ProgressTicker's view updates.
     */
    public boolean running = true;

    //申请跳转
    public boolean submitted = false;

    /**
     * The handler reference is dropped for good, so codes 1 to 3 can no longer reach this dialog;
     * nothing in this class creates a new handler.
     */
    public void reset() {
        submitted = false;
        if (actionButton != null) {
            actionButton.setClickable(true);
        }

        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeCallbacksAndMessages(null); // 清除所有消息和回调
            handler = null; // 释放对Handler的引用
        }
    }

    // 执行完毕之后的进度条
    public class ProgressTicker implements Runnable {
        @Override
        public void run() {
            // Steps by 0.2 every 9 ms, so going from 92 to 100 takes about 40 steps, roughly 360
            // ms.
            while (progress <= targetProgress) {
                progress += 0.2;
                activity.runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        if (progressBar != null & running) {
                            progressBar.setProgress((int) progress);
                            percentView.setText(((int) progress) + "%");
                        }
                    }
                });
                try {
                    // Pause to show the progress increase visually
                    Thread.sleep(9);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 提交过程中的进度条
    public class SubmitProgressTicker implements Runnable {
        @Override
        public void run() {
            // From 0 to 92 in 0.2 steps is about 460 iterations: 200 with 2 ms sleeps below 40 and
            // 260 with 4 ms above, about 1.4 s plus posting time.
            while (progress <= submitTarget) {
                progress += 0.2;
                activity.runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setProgress((int) progress);
                            percentView.setText(((int) progress) + "%");
                            messageView.setText("\u7533\u8bf7\u6b63\u5728\u63d0\u4ea4\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85...");
                        }
                        // Several queued runnables can see progress at or above submitTarget; the
                        // submitted check lets only the first one start the finishing sequence.
                        if (progress >= submitTarget) {
                            if (!submitted) {
                                // This code already runs on the UI thread, so runOnUiThread
                                // executes the block at once, before submitted is set below.
                                activity.runOnUiThread(new Runnable() {
                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void run() {
                                        if (actionButton != null) {
                                            actionButton.setClickable(true);

                                        }

                                        new Thread(new ProgressTicker()).start();
                                 //     300ms后执行
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Runs 300 ms later on the same looper and opens
                                                // PaiduiActivity whether or not a server reply has
                                                // arrived.
                                                dialog.cancel();
                                                progressBar.setProgress(100);
                                                percentView.setText("100%");
                                                Intent intent = new Intent(activity, PaiduiActivity.class);
                                                intent.putExtra("amount", promoteCopies);
                                                intent.putExtra("bid", promoteProductId);
                                                intent.putExtra("real_password", inviteCode);
                                                activity.startActivity(intent);
                                                activity.overridePendingTransition(0, 0);
                                            }
                                        },300);
                                    }
                                });
                                submitted=true;
                            }

                            targetProgress = 100;
                        }
                    }
                });
                try {
                    // Pause to show the progress increase visually
                    if (progress < 40) {
                        Thread.sleep(2);
                    } else {
                        Thread.sleep(4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
