/*
 * Treats codeInput as an entry buffer for an SMS code of up to six characters: each edit is moved
 * into phoneCodeSms.codes, the field is cleared, and the boxes are redrawn.
 */
package app.ui.misc;

import android.text.Editable;
import android.text.TextWatcher;

import cn.drarenia.buy.view.PhoneCodeSms;

public class PhoneCodeSmsWatcher implements TextWatcher {
    public final PhoneCodeSms phoneCodeSms;

    public PhoneCodeSmsWatcher(PhoneCodeSms phoneCodeSms) {
        this.phoneCodeSms = phoneCodeSms;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() > 0) {
            // Six characters at once, such as a pasted code, are split into six single entries,
            // but only when codes is empty; otherwise the field is cleared and nothing is added.
            if (s.length() == 6) {
                phoneCodeSms.codeInput.setText("");
                if (phoneCodeSms.codes.size() < 1) {
                    String code = s.toString();
                    phoneCodeSms.codes.add(code.substring(0, 1));
                    phoneCodeSms.codes.add(code.substring(1, 2));
                    phoneCodeSms.codes.add(code.substring(2, 3));
                    phoneCodeSms.codes.add(code.substring(3, 4));
                    phoneCodeSms.codes.add(code.substring(4, 5));
                    phoneCodeSms.codes.add(code.substring(5, 6));
                } else {
                    return;
                }
            } else {
                // Other input is appended as one entry while fewer than six are held. Each
                // setText("") call re-enters this method with empty text, which the length check
                // above ignores.
                phoneCodeSms.codeInput.setText("");
                if (phoneCodeSms.codes.size() < 6) {
                    phoneCodeSms.codes.add(s.toString());
                } else {
                    return;
                }
            }
            phoneCodeSms.refreshCodes();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
