/*
 * Opens the year picker on the report detail screen: it hides the keyboard, copies each year
 * bean's title into pickerItems, clears the previous selection and shows the picker.
 */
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
        ToastUtils.hideKeyboard(activity.yearText);
        // With no year beans nothing opens; with three beans, pickerItems gets the three titles in
        // the same order as the beans.
        if (activity.yearBeans.size() > 0) {
            activity.pickerItems = new String[activity.yearBeans.size()];

            for (int i = 0; i < activity.yearBeans.size(); i++) {
                activity.pickerItems[i] = activity.yearBeans.get(i).getRealtimetitle();
            }
            activity.selectedItem = null;
            activity.showYearPicker(activity.yearBeans, activity.pickerItems, activity.yearText, "年份选择");
        }
    }
    
}
