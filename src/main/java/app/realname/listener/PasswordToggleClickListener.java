/*
 * On each click, flips the activity's longTermFlag in place with ^= true and passes the new value
 * to updateBeginDateUi, so successive clicks alternate between true and false.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

public class PasswordToggleClickListener implements View.OnClickListener {
    public final IndividualActivity2 activity;
    
    public PasswordToggleClickListener(IndividualActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // 切换标志并刷新界面
        IndividualActivity2.updateBeginDateUi(activity, activity.longTermFlag ^= true);
    }
}
