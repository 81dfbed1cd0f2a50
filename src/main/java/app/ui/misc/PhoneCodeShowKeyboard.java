/*
 * Runnable that asks the PhoneCode's InputMethodManager to show the soft keyboard for its
 * codeInput field, with no flags.
 */
package app.ui.misc;

import cn.drarenia.buy.view.PhoneCode;

public class PhoneCodeShowKeyboard implements Runnable {
    public final PhoneCode phoneCode;

    public PhoneCodeShowKeyboard(PhoneCode phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override
    public void run() {
        phoneCode.inputMethodManager.showSoftInput(phoneCode.codeInput, 0);
    }
}
