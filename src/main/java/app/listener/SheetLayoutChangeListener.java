package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

/** When the buy sheet's layout shrinks (the keyboard opens), its scroll view goes to the bottom so the input stays in sight. */
public class SheetLayoutChangeListener implements View.OnLayoutChangeListener {
    public final AdvancedPlayActivity2 activity;

    public SheetLayoutChangeListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom < oldBottom) {
            activity.sheetScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
