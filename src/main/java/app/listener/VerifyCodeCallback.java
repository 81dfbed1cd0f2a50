/*
 * Checks a complete code from the PhoneCode widget on AdvancedPlayActivity2 against the activity's
 * listUrl value. Each complete code is hashed with MD5 after a fixed suffix is appended, and the
 * hash goes into shareUrl while the raw code goes into emptyString. On a match, loaded is set and
 * the keyboard is hidden; half a second later the pay dialog closes and the bottom sheet opens,
 * unless another dialog is already showing. On a mismatch, loaded is cleared, the widget is marked
 * wrong, and it is cleared after the same delay.
 */
package app.listener;

import android.os.Handler;
import android.util.Log;

import app.helper.TextHelper;
import app.ui.misc.HideKeyboardDialog;
import app.util.Md5Util;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.view.PhoneCode;

public class VerifyCodeCallback implements PhoneCode.OnInputListener {
    public final AdvancedPlayActivity2 activity;

    public VerifyCodeCallback(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeChanged() {
    }

    @Override
    public void onCodeComplete(String code) {
        // The hash is computed for every complete code, right or wrong.
        activity.shareUrl = Md5Util.md5(code + "yunmuwu");
        Log.i("itcast", TextHelper.newBuilderWith("md5")
                .append(activity.shareUrl)
                .append("  ")
                .append(code)
                .toString());
        activity.emptyString = code;
        if (code.equals(activity.listUrl)) {
            activity.loaded = true;
            ToastUtils.hideSoftInput(activity.phoneCode);
            ToastUtils.showToast("验证成功");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.payDialog.cancel();
                    try {
                        // If the old sheet or the confirm dialog is visible, the method stops
                        // here, so the new sheet is not stacked over them.
                        if (activity.sheetDialogOld != null && activity.sheetDialogOld.isShowing()) return;
                        if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) return;
                        // The sheet dialog is created on the first success and reused after that.
                        if (activity.sheetDialog == null) {
                            // 2131820747: dialog style resource id
                            activity.sheetDialog = new HideKeyboardDialog(activity, 2131820747);
                        }
                        if (activity.sheetDialog != null && activity.sheetDialog.isShowing()) {
                            return;
                        }
                        if (activity.sheetDialog != null && !activity.sheetDialog.isShowing()) {
                            AdvancedPlayActivity2.showBottomSheet(activity);
                        } else {
                            if (activity.sheetDialog != null) {
                                activity.sheetDialog.cancel();
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast(e.getMessage());
                        e.printStackTrace();
                        if (activity.sheetDialog != null) {
                            activity.sheetDialog.cancel();
                        }
                    }
                }
            }, 500);
        } else {
            activity.loaded = false;
            activity.phoneCode.geterrCode();
            ToastUtils.showToast("请输入正确邀请码");
            // The delay keeps the error state visible briefly before getClearCode runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.phoneCode.getClearCode();
                }
            }, 500);
        }
    }
}
