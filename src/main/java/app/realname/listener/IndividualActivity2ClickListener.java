package app.realname.listener;

import android.app.Activity;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

import app.ui.misc.ColorClickSpan;

/**
 * Clickable span that opens the agreement of IndividualActivity2.
 */
public class IndividualActivity2ClickListener extends ColorClickSpan {

    public final IndividualActivity2 activity6;

    public IndividualActivity2ClickListener(IndividualActivity2 activity, Activity activity2, int colorRes) {
        super(activity2, colorRes);
        this.activity6 = activity;
    }

    /**
     * activity2 only feeds ColorClickSpan. The agreement opens for the IndividualActivity2 stored
     * in activity6.
     */
    @Override
    public void onClick(View widget) {
        IndividualActivity2.showAgreement(this.activity6);
    }
}
