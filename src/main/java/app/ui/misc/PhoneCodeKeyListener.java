/*
 * Key listener that lets the delete key erase the last entry of a PhoneCode. Each press removes
 * the last stored code entry and redraws the code boxes.
 */
package app.ui.misc;

import android.view.KeyEvent;
import android.view.View;

import cn.drarenia.buy.view.PhoneCode;

public class PhoneCodeKeyListener implements View.OnKeyListener {
    public final PhoneCode phoneCode;

    public PhoneCodeKeyListener(PhoneCode phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down counts, so one press, which sends both down and up, deletes one entry;
        // with no entries the event is left to the view.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && phoneCode.codes.size() > 0) {
            phoneCode.codes.remove(phoneCode.codes.size() - 1);
            phoneCode.refreshCodes();
            return true;
        }
        return false;
    }
}
