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
        // Year and month must sit in the first seven characters, separated by '-'. A shorter
        // string throws.
        String[] split = dateStr.substring(0, 7).split("-");
        this.activity.yearText = split[0];
        this.activity.monthText = split[1];
        this.activity.selectedTime = dateStr;
        // Both lists are cleared, and page and pageSize are reset, before loadRewards runs. This
        // way the chosen month replaces the old rows instead of adding to them.
        this.activity.items.clear();
        this.activity.adapter.notifyDataSetChanged();
        this.activity.page = 1;
        this.activity.dateView.setText(this.activity.yearText + "年" + this.activity.monthText + "月");
        this.activity.pageSize = 6;
        this.activity.allItems.clear();
        this.activity.adapter.notifyDataSetChanged();
        this.activity.loadRewards(this.activity.yearText, this.activity.monthText);
    }
}
