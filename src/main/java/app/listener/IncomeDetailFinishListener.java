/*
 * Finishes Income_detailManagerActivity when clicked, which returns the user to the screen below
 * it.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.Income_detailManagerActivity;

public class IncomeDetailFinishListener implements View.OnClickListener {
    public final Income_detailManagerActivity activity;

    public IncomeDetailFinishListener(Income_detailManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
