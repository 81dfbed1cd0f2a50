/*
 * Click handler that calls finish on the activity it was built with, each time the view is
 * clicked.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

public class ActivityFinishClickListener implements android.view.View.OnClickListener {
    public final PersonaAcitvity2 activity;

    public ActivityFinishClickListener(PersonaAcitvity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.finish();
    }
}
