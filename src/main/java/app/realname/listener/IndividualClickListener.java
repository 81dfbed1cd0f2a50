/*
 * A clickable span that opens the agreement for the activity held by the LinkBuilder owner. The
 * Activity and colour id passed to the constructor go only to ColorClickSpan.
 */
package app.realname.listener;

import android.app.Activity;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

import app.ui.misc.ColorClickSpan;

/**
 * Clickable span that opens the agreement of IndividualActivity.
 */
public class IndividualClickListener extends ColorClickSpan {

    public final IndividualActivity.LinkBuilder owner;

    public IndividualClickListener(IndividualActivity.LinkBuilder owner, Activity activity, int colorRes) {
        super(activity, colorRes);
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        // owner.activity is read at click time, so the span uses whatever activity the owner holds
        // at that moment.
        IndividualActivity.showAgreement(this.owner.activity);
    }
}
