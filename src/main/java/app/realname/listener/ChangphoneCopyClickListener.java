package app.realname.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.RealNameRegist.ChangphoneFinishActivity;

/**
 * Copies the text of the tapped line of ChangphoneFinishActivity to the clipboard.
 */
public class ChangphoneCopyClickListener implements View.OnClickListener {
    public final ChangphoneFinishActivity activity;

    public ChangphoneCopyClickListener(ChangphoneFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("邮箱", ((TextView) view).getText()));
        ToastUtils.showToast("已复制");
    }
}
