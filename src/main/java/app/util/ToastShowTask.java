/*
 * Runnable that shows a centered custom toast unless any toast was shown in the last 2000 ms. The
 * check uses the same ToastUtils timestamp that DebouncedToastTask updates.
 */
package app.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.drarenia.buy.R;
import cn.drarenia.buy.global.GlobalApplication;
import common.util.ToastUtils;

public final class ToastShowTask implements Runnable {
    public final String message;

    public ToastShowTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        // show at most one toast every two seconds
        long deltaTime = System.currentTimeMillis() - ToastUtils.lastToastTime;
        if (deltaTime > 2000) {
            Toast toast = new Toast(GlobalApplication.appContext);
            View view = LayoutInflater.from(GlobalApplication.appContext)
                    .inflate(R.layout.libary_include_toast, null);
            toast.setView(view);
            TextView tv = view.findViewById(R.id.toast_Text);
            tv.setText(message);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            ToastUtils.lastToastTime = System.currentTimeMillis();
        }
        // The text is recorded even when no toast is shown, so DebouncedToastTask then treats it
        // as the last message for its 3000 ms check.
        ToastUtils.lastMessage = message;
    }
}
