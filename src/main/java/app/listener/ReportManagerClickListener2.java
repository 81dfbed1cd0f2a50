/*
 * Holds the ReportManagerActivity passed at construction and delegates each click to
 * ToastUtils.closePage with it; the listener keeps no other state.
 */
package app.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.ReportManagerActivity;

public class ReportManagerClickListener2 implements View.OnClickListener {
    public ReportManagerClickListener2(ReportManagerActivity activity) {
        this.activity = activity;
    }

    public final ReportManagerActivity activity;

    /**
     * Every click passes the activity to closePage.
     */
    @Override
    public void onClick(View view) {
        ToastUtils.closePage(activity);
    }


}
