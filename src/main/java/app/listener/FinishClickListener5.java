/*
 * Click handler that closes the given ReportManager_AddActivity by calling finish on it when the
 * bound view is clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ReportManager_AddActivity;

public class FinishClickListener5 implements View.OnClickListener {

    public final ReportManager_AddActivity activity;

    public FinishClickListener5(ReportManager_AddActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
