package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

public class PersonaOptionClickListener implements View.OnClickListener {
    public final PersonaAcitvity2 activity;

    public PersonaOptionClickListener(PersonaAcitvity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Option "3" is stored on the activity and passed to refreshState with the same value.
        activity.uploadState = "3";
        activity.refreshState("3");
    }
}
