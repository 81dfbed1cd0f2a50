package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.FromChooseActivity;

/** Chooses the personal account on the fund-account choice screen. */
public class FromChooseFrontSelectListener implements View.OnClickListener {
    public final FromChooseActivity activity;

    public FromChooseFrontSelectListener(FromChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.personalIcon.setSelected(true);
        activity.companyIcon.setSelected(false);
    }
}
