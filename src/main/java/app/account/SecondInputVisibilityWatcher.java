/*
 * Shows the register fragment's referrer layout while its referrer input holds text and hides it
 * when that input is empty, rechecking after every edit.
 */
package app.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.helper.TextHelper;

public class SecondInputVisibilityWatcher implements TextWatcher{
    public final RegisterFragment viewHolder;

    public SecondInputVisibilityWatcher(RegisterFragment viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The fragment's referrerInput is read directly rather than the passed editable, so the result
     * tracks that field wherever this watcher is attached.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (viewHolder.referrerInput.getText().toString() == null
                || TextHelper.editTextEquals(viewHolder.referrerInput, "")) {
            viewHolder.referrerLayout.setVisibility(View.GONE);
        } else {
            viewHolder.referrerLayout.setVisibility(View.VISIBLE);
        }
    }
}
