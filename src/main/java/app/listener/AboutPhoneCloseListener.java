/*
 * Click handler that closes the AboutPhoneFragment it was built with by calling its finish() when
 * the bound view is tapped.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AboutPhoneFragment;

public class AboutPhoneCloseListener implements View.OnClickListener {

    public final AboutPhoneFragment fragment;

    public AboutPhoneCloseListener(AboutPhoneFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finish();
    }
}
