/*
 * Clickable span whose click opens the agreement by calling IndividualActivity2.openAgreement with
 * the owning AgreementSpan's outer value. The activity and color are handed to ColorClickSpan.
 */
package app.realname.listener;

import android.app.Activity;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

import app.ui.misc.ColorClickSpan;

public class IndividualActivity2ClickListener2 extends ColorClickSpan {
    public final IndividualActivity2.AgreementSpan owner;

    public IndividualActivity2ClickListener2(final IndividualActivity2.AgreementSpan owner,
                                             Activity activity,
                                             int color) {
        super(activity, color);
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        IndividualActivity2.openAgreement(owner.outer);
    }
}
