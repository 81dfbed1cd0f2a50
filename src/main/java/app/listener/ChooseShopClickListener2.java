/*
 * Click handler for a product adapter item that only calls AppState.requireLogin with the
 * adapter's activity and does nothing else on the tap.
 */
package app.listener;

import android.view.View;

import app.util.AppState;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

public class ChooseShopClickListener2 implements View.OnClickListener {
    private final ChooseBale_shopActivity.ProductAdapter holder;

    public ChooseShopClickListener2(ChooseBale_shopActivity.ProductAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppState.requireLogin(holder.activity);
    }
}
