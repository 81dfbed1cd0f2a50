/*
 * Bottom-sheet callback for AdvancedPlayActivity2 that reacts only when the sheet becomes hidden.
 * Sliding is ignored.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class PlayPanelStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final AdvancedPlayActivity2 activity;

    public PlayPanelStateCallback(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            activity.sheetDialog.cancel();
            activity.sheetDialog.hideKeyboard();
            // Reset to collapsed so the behavior does not remain in the hidden state after the
            // dialog is cancelled and the keyboard is hidden.
            activity.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
