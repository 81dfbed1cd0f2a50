package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

/** Closes the older purchase sheet (sheetDialogOld); nothing in the app creates it. */
public class AdvancedPlayCancelClickListener2 implements View.OnClickListener {
    private final AdvancedPlayActivity2 activity;

    public AdvancedPlayCancelClickListener2(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        activity.sheetDialogOld.cancel();
    }
}
