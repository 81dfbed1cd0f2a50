package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ReportManager_detailActivity;

import common.util.ToastUtils;

public class ReportYearPickClickListener implements View.OnClickListener {
    public final ReportManager_detailActivity activity;

    public ReportYearPickClickListener(ReportManager_detailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.resetText(activity.yearText);
        // With no year items the picker never opens. Otherwise pickerItems is rebuilt to the same
        // length and order; 3 items give 3 titles.
        if (activity.yearItems.size() > 0) {
            activity.pickerItems = new String[activity.yearItems.size()];

            for (int i = 0; i < activity.yearItems.size(); i++) {
                activity.pickerItems[i] = activity.yearItems.get(i).getRealtimetitle();
            }
            // selectedItem is cleared before the picker opens.
            activity.selectedItem = null;
            activity.showYearPicker(activity.yearItems, activity.pickerItems, activity.yearText, "年份选择");
        }
    }
    
}
