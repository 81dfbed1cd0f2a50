/*
 * A bottom-sheet dialog that closes the soft keyboard whenever it is dismissed. It asks the input
 * method service to hide input for whichever view in the dialog's window holds focus.
 */
package app.ui.misc;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public HideKeyboardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard first, so the focused view is looked up while the dialog is still
        // showing.
        hideKeyboard();
        super.dismiss();
    }

    /**
     * 关闭键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // view that currently has focus in this dialog's window
        View v = null;
        if (getWindow() != null) {
            v = getWindow().getCurrentFocus();
        }
        if (v == null || imm == null)
            return;
        // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
