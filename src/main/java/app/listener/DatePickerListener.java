/*
 * Applies a date chosen in CustomDatePicker to InComedetialActivity: the year and month are shown
 * in three views, the list is emptied, paging restarts, and deposits are loaded for that month.
 */
package app.listener;

import android.util.Log;

import cn.drarenia.buy.Activity.InComedetialActivity;
import cn.drarenia.buy.view.CustomDatePicker;

/**
 *
 * 类描述  时间选择
 */
public class DatePickerListener implements CustomDatePicker.OnDateSelectedListener {
    public final InComedetialActivity activity;

    public DatePickerListener(InComedetialActivity f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void onDateSelected(String time) {
                Log.i("数据结果",time);
                // The string is expected to start with yyyy-MM; its first seven characters, split
                // on '-', give the year and then the month, and a string shorter than seven
                // characters throws.
                String str =time.substring(0, 7);
                String[] arr = str.split("-");
                activity.yearStr = arr[0];
                activity.monthStr = arr[1];
                activity.monthText.setText("" + activity.monthStr);
                activity.yearMonthText.setText(activity.yearStr + "年" + activity.monthStr + "月");
                activity.dateSwitcher.setCurrentText(activity.yearStr + "年" + activity.monthStr + "月");
                activity.selectedDate = time;

                activity.beans.clear();
                activity.adapter.notifyDataSetChanged();
                // Page goes back to 1 so the reload starts from the first page.
                activity.page = 1;
                activity.pageBeans.clear();

                activity.adapter.notifyDataSetChanged();
                activity.loadDeposits(activity.yearStr,activity.monthStr);

    }
}
