/*
 * Click listener that shows a loading indicator and posts the report's id and type to the contract
 * preview endpoint, handing the reply to QualityReportCallback.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.QualityreportActivity;

import app.util.HttpHelper;

import java.util.HashMap;

public class QualityReportClickListener implements View.OnClickListener {
    private final QualityreportActivity activity;

    public QualityReportClickListener(QualityreportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        // reportId is sent as dataId and reportType as type; both are read from the activity at
        // click time.
        HashMap<String, String> params = new HashMap<>();
        params.put("dataId", activity.reportId);
        params.put("type", activity.reportType);
        activity.getApplication();
        HttpHelper.postJsonRequest(
                params,
                activity,
                "https://api.store.example/api/v1/promote/contract/previewUrl",
                "/api/v1/promote/contract/download",
                new QualityReportCallback(activity)
        );
    }
}
