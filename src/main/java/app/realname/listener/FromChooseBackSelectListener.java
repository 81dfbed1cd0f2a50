package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.FromChooseActivity;

/** Chooses the company account on the fund-account choice screen. */
public class FromChooseBackSelectListener implements View.OnClickListener {
    public final FromChooseActivity activity;

    public FromChooseBackSelectListener(FromChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.companyIcon.setSelected(true);
        activity.personalIcon.setSelected(false);
    }
}
