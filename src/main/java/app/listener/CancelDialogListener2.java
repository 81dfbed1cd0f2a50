/*
 * Click handler that cancels dialog2 of the web view activity it was built with and holds no other
 * state.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.CommonWebViewActivity5;

public class CancelDialogListener2 implements View.OnClickListener {
    public final CommonWebViewActivity5 activity;

    public CancelDialogListener2(CommonWebViewActivity5 activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.dialog2.cancel();
    }
}
