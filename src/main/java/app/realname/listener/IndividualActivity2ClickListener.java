package app.realname.listener;

import android.app.Activity;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

import app.ui.misc.ColorClickSpan;

/**
 * Clickable span that opens the agreement of IndividualActivity2.
 */
public class IndividualActivity2ClickListener extends ColorClickSpan {

    public final IndividualActivity2 individualActivity;

    public IndividualActivity2ClickListener(IndividualActivity2 individualActivity, Activity activity, int colorRes) {
        super(activity, colorRes);
        this.individualActivity = individualActivity;
    }

    /**
     * activity only feeds ColorClickSpan. The agreement opens for the IndividualActivity2 stored
     * in individualActivity.
     */
    @Override
    public void onClick(View widget) {
        IndividualActivity2.showAgreement(this.individualActivity);
    }
}
