package app.shop.core.ui.realname;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

public class EndDateClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public EndDateClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A long-term card has no end date to pick.
        if (activity.longTerm) {
            return;
        }
        activity.datePickType = "end_time";
        if (activity.endYear > 0) {
            activity.showDatePicker(activity.endYear, activity.endMonth, activity.endDay);
        } else {
            activity.showDatePicker(activity.currentYear, activity.currentMonth, activity.currentDay);
        }
    }
}
