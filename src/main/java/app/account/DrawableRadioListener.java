/*
 * Swaps the left drawables of the two registration radio buttons whenever the checked button
 * changes, with 10 pixels of padding beside each drawable.
 */
package app.account;

import android.widget.RadioGroup;

import cn.drarenia.buy.R;

public class DrawableRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final RegisterFragment host;

    public DrawableRadioListener(RegisterFragment host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // radioBtn02 gives firstRadio firstIcon and secondRadio secondIcon, and radioBtn01
        // reverses them. Any other id leaves both buttons unchanged. setCompoundDrawables draws
        // the icons only with bounds already set on them.
        if (R.id.radioBtn02 == checkedId) {
            host.firstRadio.setCompoundDrawables(host.firstIcon, null, null, null);
            host.firstRadio.setCompoundDrawablePadding(10);
            host.secondRadio.setCompoundDrawables(host.secondIcon, null, null, null);
            host.secondRadio.setCompoundDrawablePadding(10);
        } else if (R.id.radioBtn01 == checkedId) {
            host.firstRadio.setCompoundDrawables(host.secondIcon, null, null, null);
            host.firstRadio.setCompoundDrawablePadding(10);
            host.secondRadio.setCompoundDrawables(host.firstIcon, null, null, null);
            host.secondRadio.setCompoundDrawablePadding(10);
        }
    }
}
