/*
 * Moves typed characters out of the code input field into the PhoneCode's list of entries. The
 * field is emptied after every change and the boxes are redrawn.
 */
package app.ui.misc;

import android.text.Editable;
import android.text.TextWatcher;

import cn.drarenia.buy.view.PhoneCode;

public class PhoneCodeTextWatcher implements TextWatcher {
    public final PhoneCode phoneCode;

    public PhoneCodeTextWatcher(PhoneCode phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field calls this method again with empty text, which this check ignores.
        if (s != null && s.length() > 0) {
            // Four characters at once, for example a pasted "1234", become the entries "1", "2",
            // "3" and "4", but only when no entries exist yet.
            if (s.length() == 4) {
                phoneCode.codeInput.setText("");
                if (phoneCode.codes.size() >= 1) {
                    return;
                }
                phoneCode.codes.add(s.toString().substring(0, 1));
                phoneCode.codes.add(s.toString().substring(1, 2));
                phoneCode.codes.add(s.toString().substring(2, 3));
                phoneCode.codes.add(s.toString().substring(3, 4));
            } else {
                phoneCode.codeInput.setText("");
                if (phoneCode.codes.size() >= 4) {
                    return;
                }
                // Text of any other length is stored as one entry, up to four entries; input
                // beyond that is lost because the field was already cleared.
                phoneCode.codes.add(s.toString());
            }

            phoneCode.refreshCodes();
        }
    }
}
