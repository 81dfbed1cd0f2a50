/*
 * Receives a date string from CustomDatePicker and restarts the capital list on
 * MycapitalNowActivity for that year and month. It clears both lists, resets paging, updates the
 * date label and then calls loadRewards.
 */
package app.listener;

import cn.drarenia.buy.Activity.MycapitalNowActivity;
import cn.drarenia.buy.view.CustomDatePicker;

public class DatePickedListener implements CustomDatePicker.OnDateSelectedListener {
    public final MycapitalNowActivity activity;

    public DatePickedListener(MycapitalNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String dateStr) {
        // The first seven characters are taken as year-month and split on "-", so the year goes
        // into dateyear and the month into datemonth.
        String[] split = dateStr.substring(0, 7).split("-");
        this.activity.dateyear = split[0];
        this.activity.datemonth = split[1];
        this.activity.selectedTime = dateStr;
        this.activity.captilBeanList.clear();
        this.activity.captilListAdapter.notifyDataSetChanged();
        // Paging restarts at page 1 with a page size of 6, so loadRewards fills the cleared lists
        // from the start.
        this.activity.pageNum = 1;
        this.activity.dateTv.setText(this.activity.dateyear + "年" + this.activity.datemonth + "月");
        this.activity.pageSize = 6;
        this.activity.allinfos.clear();
        this.activity.captilListAdapter.notifyDataSetChanged();
        this.activity.loadRewards(this.activity.dateyear, this.activity.datemonth);
    }
}
