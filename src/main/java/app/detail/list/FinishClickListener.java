/*
 * Closes the given activity whenever the view this listener is attached to is clicked, by calling
 * finish on it.
 */
package app.detail.list;

import android.view.View;

import cn.drarenia.buy.Test.KefuManagerActivity;

public class FinishClickListener implements View.OnClickListener {
    public final KefuManagerActivity activity;

    public FinishClickListener(KefuManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
