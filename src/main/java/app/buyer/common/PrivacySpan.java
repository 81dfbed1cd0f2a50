package app.buyer.common;

import android.app.Activity;

import cn.drarenia.buy.MainActivity;

/** Link in the first-launch agreement dialog that opens 《隐私政策》 for this version. */
public class PrivacySpan extends AgreementSpan {
    public PrivacySpan(MainActivity host, Activity activity, int colorRes) {
        super(host, activity, colorRes, "secret-agreement", "隐私政策");
    }
}
