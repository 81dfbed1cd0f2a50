package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class AdvancedPlayCancelClickListener implements View.OnClickListener {
    private final AdvancedPlayActivity2 activity;

    public AdvancedPlayCancelClickListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        activity.sheetDialogOld.cancel();
    }
}
