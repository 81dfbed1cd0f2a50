/*
 * Date-picker handler for ReportManager_detailActivity. The first seven characters of the selected
 * value are split on "-", and the year part is stored in selectedYear and shown in yearText with a
 * suffix. loadStatistics then reloads the report.
 */
package app.listener;

import cn.drarenia.buy.Activity.ReportManager_detailActivity;
import cn.drarenia.buy.view.CustomDatePicker;

public class ReportDatePickListener implements CustomDatePicker.OnDateSelectedListener{

    public final ReportManager_detailActivity activity;

    public ReportDatePickListener(ReportManager_detailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String dateTime) {
        // Expects a yyyy-MM prefix, and a string shorter than seven characters or without a hyphen
        // in them throws.
        String[] dateSplit = dateTime.substring(0, 7).split("-");
        activity.selectedYear = dateSplit[0];
        String selectedMonth = dateSplit[1];
        activity.yearText.setText(activity.selectedYear + "\u5e74");
        ReportManager_detailActivity.loadStatistics(activity);
    }

}
