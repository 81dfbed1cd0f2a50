/*
 * Routes the result screen's button by the activity's comeFrom value. A personal failure opens
 * PersonaFragment, and a general failure opens the choice screen. The three waiting states close
 * the result screen.
 */
package app.realname.listener;

import android.content.Intent;
import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity;

public class RealnameResultClickListener implements View.OnClickListener {
    public final RealnameResultActivity activity;

    public RealnameResultClickListener(RealnameResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String source = activity.comeFrom;
        // A switch on a null String throws NullPointerException. Any value not listed does
        // nothing.
        switch (source) {
            case "person_fail":
                // The intent is kept in the activity's resultIntent field rather than a local.
                activity.resultIntent = new Intent(activity, PersonaFragment.class);
                activity.startActivity(activity.resultIntent);
                return;
            case "fail":
                activity.resultIntent = new Intent(activity, RealnameChooseActivity.class);
                activity.startActivity(activity.resultIntent);
                return;
            case "real_person_wait":
            case "real_zhijin_wait":
            case "real_com_wait":
                // Only the waiting states finish. The failure cases start a new screen without
                // finishing this one.
                activity.finish();
        }
    }
}
