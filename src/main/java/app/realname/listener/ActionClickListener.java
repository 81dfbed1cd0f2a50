/*
 * Click handler that keeps the IndividualActivity2 it was built with and, on every click, calls
 * that activity's loadApplyResult.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

public class ActionClickListener implements View.OnClickListener {
    public final IndividualActivity2 activity;
    
    public ActionClickListener(IndividualActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.loadApplyResult();
    }
}
