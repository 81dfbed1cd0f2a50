/*
 * Each click opens ReportManager_detailActivity from the report manager screen. The Intent carries
 * no extras, so this listener gives the detail screen no identifier.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.ReportManagerActivity;
import cn.drarenia.buy.Activity.ReportManager_detailActivity;

public class ReportDetailClickListener implements View.OnClickListener {
    public final ReportManagerActivity activity;

    public ReportDetailClickListener(ReportManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ReportManager_detailActivity.class));
    }
}
