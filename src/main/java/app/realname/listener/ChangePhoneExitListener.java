/*
 * Finishes ChangPhoneActivity2 when its view is clicked; nothing is saved or passed back before
 * the screen closes.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.ChangPhoneActivity2;

public class ChangePhoneExitListener implements View.OnClickListener {
    public final ChangPhoneActivity2 activity;

    public ChangePhoneExitListener(ChangPhoneActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
