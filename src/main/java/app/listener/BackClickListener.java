/*
 * Handles the back button on the gesture login screen. When the screen was opened from the splash
 * page, the first tap shows a toast and a second tap within two seconds exits the app. From any
 * other page, the tap finishes the activity with no transition animation.
 */
package app.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.GestureLoginActivity;
import cn.drarenia.buy.global.GlobalApplication;

public class BackClickListener implements View.OnClickListener {
    public final GestureLoginActivity activity;

    public BackClickListener(GestureLoginActivity gestureLoginActivity) {
        this.activity = gestureLoginActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.fromPage != null && this.activity.fromPage.equals("splash")) {
            // lastBackTime is stored on the activity, so it persists between taps. Taps 1500 ms
            // apart exit the app; taps 2500 ms apart only show the toast again and restart the
            // window.
            if (System.currentTimeMillis() - this.activity.lastBackTime > 2000) {
                ToastUtils.showToast("再按一次退出");
                this.activity.lastBackTime = System.currentTimeMillis();
                return;
            }
            GlobalApplication.getInstance().exitApp();
        } else {
            if (this.activity.fromPage != null) {
                this.activity.fromPage.equals("base");
            }
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
        }
    }
}
