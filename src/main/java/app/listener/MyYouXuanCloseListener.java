/*
 * Click handler that closes the MyYouXuanActivity passed in by finishing it, with no other state
 * changed.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyYouXuanActivity;

public class MyYouXuanCloseListener implements View.OnClickListener {
    private final MyYouXuanActivity activity;

    public MyYouXuanCloseListener(MyYouXuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
