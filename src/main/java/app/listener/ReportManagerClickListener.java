/*
 * Click listener that finishes the ReportManagerActivity it was built with; the clicked view is
 * ignored.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ReportManagerActivity;

public class ReportManagerClickListener implements View.OnClickListener {

    public final ReportManagerActivity activity;

    public ReportManagerClickListener(ReportManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
