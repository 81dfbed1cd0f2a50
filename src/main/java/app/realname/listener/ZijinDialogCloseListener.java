/*
 * Closes ZijinChoose_OpenActivity's dialog9 through cancel(), the same step
 * ZijinDialogCancelListener takes, so both buttons end the dialog the same way.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.ZijinChoose_OpenActivity;

public class ZijinDialogCloseListener implements View.OnClickListener {
    public final ZijinChoose_OpenActivity activity;

    public ZijinDialogCloseListener(ZijinChoose_OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog9.cancel();
    }
}
