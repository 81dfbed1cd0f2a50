/*
 * Dismiss handler for the report detail picker that drops the activity's pickerItems and cancels
 * the dialog without changing the label or reloading statistics.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ReportManager_detailActivity;

public class ReportDetailDismissListener implements View.OnClickListener {
    private final ReportManager_detailActivity activity;

    public ReportDetailDismissListener(ReportManager_detailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerItems = null;
        activity.pickerDialog.cancel();
    }
}
