package app.listener;

import cn.drarenia.buy.Activity.ChangeYSTPhoneFragment;

/** The new phone field of ChangeYSTPhoneFragment: the same check as the code field. */
public class PhoneTextWatcher extends CodeTextWatcher {
    public PhoneTextWatcher(ChangeYSTPhoneFragment fragment) {
        super(fragment);
    }
}
