/*
 * Finishes QualityreportActivity when clicked, closing the report screen.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.QualityreportActivity;

public class QualityReportCloseListener implements View.OnClickListener {
    public final QualityreportActivity activity;

    public QualityReportCloseListener(QualityreportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
