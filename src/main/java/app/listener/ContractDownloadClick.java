/*
 * On click, shows loading and posts the activity's reportId as "dataId" and reportType as "type"
 * to the contract download-sign endpoint. The reply goes to a ShareReportCallback bound to the
 * same activity.
 */
package app.listener;

import android.view.View;

import app.util.HttpHelper;

import cn.drarenia.buy.Activity.QualityreportActivity;

import java.util.HashMap;
import java.util.Map;

public class ContractDownloadClick implements View.OnClickListener {

    public final QualityreportActivity activity;

    public ContractDownloadClick(QualityreportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("dataId", activity.reportId);
        map.put("type", activity.reportType);
        activity.getApplication();
        HttpHelper.postJsonRequest(map, activity, "https://app-api.example/api/v1/promote/contract/downloadSign",
                "contract/downloadSign", new ShareReportCallback(activity));
    }
}
