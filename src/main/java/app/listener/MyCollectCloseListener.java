/*
 * Closes the MyCollectActivity2 held from construction by calling finish() on each click of the
 * view it is attached to.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyCollectActivity2;

public class MyCollectCloseListener implements View.OnClickListener {
    public MyCollectCloseListener(MyCollectActivity2 activity) {
        this.activity = activity;
    }

    public final MyCollectActivity2 activity;

    @Override
    public void onClick(View view) {
        activity.finish();

    }
}
