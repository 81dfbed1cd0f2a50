/*
 * Sends the user from OpensuningFinishActivity to the next screen chosen by the activity's
 * resultCode, then finishes the activity.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.ChecksuningPersonaFragment;
import cn.drarenia.buy.Activity.RealNameRegist.OpensuningFinishActivity;
import cn.drarenia.buy.Activity.RealNameRegist.SuningSetpsdFragment2;
import cn.drarenia.buy.Activity.RealNameRegist.SuningzijingFragment;

public class OpenSuningNextClickListener implements View.OnClickListener {
    public OpenSuningNextClickListener(OpensuningFinishActivity activity) {
        this.activity = activity;
    }

    private final OpensuningFinishActivity activity;

    @Override
    public void onClick(View v) {
        // "2" opens SuningzijingFragment, "3" opens SuningSetpsdFragment2, and "4" opens
        // ChecksuningPersonaFragment with the extra come=resp. Any other value starts nothing. A
        // null resultCode makes the string switch throw before finish is reached.
        switch (activity.resultCode) {
            case "2":
                activity.startActivity(new Intent(activity, SuningzijingFragment.class));
                break;
            case "3":
                activity.startActivity(new Intent(activity, SuningSetpsdFragment2.class));
                break;
            case "4":
                Intent intent = new Intent(activity, ChecksuningPersonaFragment.class);
                intent.putExtra("come", "resp");
                activity.startActivity(intent);
                break;
        }
        activity.finish();
    }
}
