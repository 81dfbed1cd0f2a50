/*
 * Finishes the RealnameChooseActivity passed at construction on every click, whatever view was
 * tapped, with no checks of its own.
 */
package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity;

/**
 * Closes RealnameChooseActivity.
 */
public class RealnameCloseClickListener implements View.OnClickListener {

    public final RealnameChooseActivity activity;

    public RealnameCloseClickListener(RealnameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
