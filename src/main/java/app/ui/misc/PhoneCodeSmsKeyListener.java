/*
 * Handles the delete key for the SMS code view: on key down it removes the last entered entry and
 * redraws, consuming the event. With no entries, on key up, or for any other key it returns false
 * so default handling runs.
 */
package app.ui.misc;

import android.view.KeyEvent;
import android.view.View;

import cn.drarenia.buy.view.PhoneCodeSms;

public class PhoneCodeSmsKeyListener implements View.OnKeyListener {

    public final PhoneCodeSms phoneCodeSms;

    public PhoneCodeSmsKeyListener(PhoneCodeSms phoneCodeSms) {
        this.phoneCodeSms = phoneCodeSms;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (phoneCodeSms.codes.size() > 0) {
                phoneCodeSms.codes.remove(phoneCodeSms.codes.size() - 1);
                phoneCodeSms.refreshCodes();
                return true;
            }
        }
        return false;
    }
}
