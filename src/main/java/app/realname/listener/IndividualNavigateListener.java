/*
 * Click handler that opens IndividualActivity from RealnameChooseActivity and then finishes the
 * chooser, so it is no longer on the back stack beneath the new screen.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity;

public class IndividualNavigateListener implements View.OnClickListener {

    public final RealnameChooseActivity activity;

    public IndividualNavigateListener(RealnameChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, IndividualActivity.class));
        this.activity.finish();
    }
}
