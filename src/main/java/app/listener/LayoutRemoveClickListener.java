/*
 * Click handler that hides the soft keyboard, using the given layout as the reference view, and
 * then cancels the activity's pay dialog, which must already exist.
 */
package app.listener;

import android.view.View;
import android.widget.LinearLayout;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class LayoutRemoveClickListener implements View.OnClickListener{
    public final AdvancedPlayActivity2 activity;
    public final LinearLayout layout;
    public LayoutRemoveClickListener(AdvancedPlayActivity2 activity, LinearLayout layout){
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.hideKeyboard(layout);
        activity.payDialog.cancel();
    }
}
