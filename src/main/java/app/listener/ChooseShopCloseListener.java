/*
 * Closes its ChooseBale_shopActivity by calling finish on it, whichever view was clicked, so the
 * screen is left on any tap.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

public class ChooseShopCloseListener implements View.OnClickListener {
    public final ChooseBale_shopActivity activity;

    public ChooseShopCloseListener(ChooseBale_shopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
