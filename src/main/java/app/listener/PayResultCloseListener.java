package app.listener;

import android.view.View;

import app.util.AppState;
import cn.drarenia.buy.Activity.PayResultActivity;

public class PayResultCloseListener implements View.OnClickListener {
    public final PayResultActivity activity;

    public PayResultCloseListener(PayResultActivity f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Sets the shared isSelectingArea flag as this screen closes; RealNameCloseClickListener
        // sets the same flag.
        AppState.isSelectingArea = true;
    }

}
