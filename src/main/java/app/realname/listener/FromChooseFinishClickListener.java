/*
 * Finishes the choose screen it was built with when its view is clicked; nothing is saved or
 * returned before the screen closes.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.FromChooseActivity;

public class FromChooseFinishClickListener implements View.OnClickListener {
    public final FromChooseActivity activity;

    public FromChooseFinishClickListener(FromChooseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.finish();
    }
}
