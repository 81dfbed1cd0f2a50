/*
 * Click handler that closes the held ReportManager_detailActivity by calling finish on it when the
 * bound view is tapped.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ReportManager_detailActivity;

public class ReportDetailFinishListener implements View.OnClickListener {
    public final ReportManager_detailActivity activity;

    public ReportDetailFinishListener(ReportManager_detailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
