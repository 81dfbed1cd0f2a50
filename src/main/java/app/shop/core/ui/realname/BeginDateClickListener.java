package app.shop.core.ui.realname;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class BeginDateClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public BeginDateClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.datePickType = "begin_time";
        if (activity.beginYear > 0) {
            activity.showDatePicker(activity.beginYear, activity.beginMonth, activity.beginDay);
        } else {
            activity.showDatePicker(activity.currentYear, activity.currentMonth, activity.currentDay);
        }
    }
}
