/*
 * Runnable that shows a custom toast for its message, unless the same message was shown within the
 * last 3000 ms. It records the time and text in ToastUtils statics that ToastShowTask also uses.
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

public final class DebouncedToastTask implements Runnable {
    public final String message;

    public DebouncedToastTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Toast toast;
        // "A" at t=0 shows, "A" again at t=1500 is skipped, and "A" at t=3100 shows because more
        // than 3000 ms have passed. Any different text shows at once.
        if (!message.equals(ToastUtils.lastMessage)) {
            // new Toast needs a Looper thread, so this runnable has to run on the main thread.
            toast = new Toast(GlobalApplication.appContext);
        } else if (System.currentTimeMillis() - ToastUtils.lastToastTime > 3000) {
            toast = new Toast(GlobalApplication.appContext);
        } else {
            ToastUtils.lastMessage = message;
            return;
        }

        View contentView = LayoutInflater.from(GlobalApplication.appContext)
                .inflate(R.layout.libary_include_toast, null);
        toast.setView(contentView);
        TextView textView = contentView.findViewById(R.id.toast_Text);
        textView.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        ToastUtils.lastToastTime = System.currentTimeMillis();
        ToastUtils.lastMessage = message;
    }
}
