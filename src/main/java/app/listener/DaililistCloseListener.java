/*
 * Click handler that closes the screen by calling finish on the DaililistActivity passed to its
 * constructor.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.DaililistActivity;

public class DaililistCloseListener implements View.OnClickListener {
    private final DaililistActivity activity;

    public DaililistCloseListener(DaililistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
