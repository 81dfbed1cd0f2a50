package app.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import cn.drarenia.buy.Activity.DingdanDateActivity;

import common.util.ToastUtils;

/**
 * Copies the order number of DingdanDateActivity to the clipboard.
 */
public class CopyOrderNoListener implements View.OnClickListener {

    public final DingdanDateActivity activity;

    public CopyOrderNoListener(DingdanDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies activity.orderNumber as plain text. "链接" is only the clip's description, not the
        // copied content.
        ClipData clip = ClipData.newPlainText("链接", activity.orderNumber);
        clipboard.setPrimaryClip(clip);
        // Confirms to the user that the order number was copied.
        ToastUtils.showToast("订单编号已复制");
    }
}
