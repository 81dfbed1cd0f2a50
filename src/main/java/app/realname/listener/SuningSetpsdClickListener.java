/*
 * Opens SuningSetpsdFragment2 with the extra set_type=SET and finishes OpensuningFinishActivity,
 * so that activity is removed from the back stack.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.OpensuningFinishActivity;
import cn.drarenia.buy.Activity.RealNameRegist.SuningSetpsdFragment2;

public class SuningSetpsdClickListener implements View.OnClickListener {
    public SuningSetpsdClickListener(OpensuningFinishActivity activity) {
        this.activity = activity;
    }

    private final OpensuningFinishActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SuningSetpsdFragment2.class);
        intent.putExtra("set_type", "SET");
        activity.startActivity(intent);
        // finish follows startActivity, so the intent is dispatched while the activity is still
        // alive.
        activity.finish();
    }
}
