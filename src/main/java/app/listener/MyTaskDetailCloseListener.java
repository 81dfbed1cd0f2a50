/*
 * Calls finish() on the MyTaskDetialActivity2 passed in at construction each time the view it is
 * attached to is clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyTaskDetialActivity2;

public class MyTaskDetailCloseListener implements View.OnClickListener {
    public MyTaskDetailCloseListener(MyTaskDetialActivity2 activity) {
        this.activity = activity;
    }

    public final MyTaskDetialActivity2 activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
