/*
 * Shows the host fragment's phone layout while its phone input holds text, and hides it when the
 * input is empty, rechecking after every edit.
 */
package app.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import app.helper.TextHelper;

public class ClearTextWatcher implements TextWatcher {
        public final RegisterFragment host;

        public ClearTextWatcher(RegisterFragment registerFragment) {
            this.host = registerFragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This reads host.phoneInput rather than the Editable s, so the result depends only on
            // that field's current text. Typing "1" shows the layout, and deleting back to empty
            // hides it with GONE, so it takes no space.
            LinearLayout layout = host.phoneLayout;
            if (host.phoneInput.getText().toString() == null || TextHelper.editTextEquals(host.phoneInput, ""))
                layout.setVisibility(View.GONE);
            else
                layout.setVisibility(View.VISIBLE);
        }
    }
