/*
 * Click handler for items in ChooseBale_shopActivity's product list that only calls
 * AppState.requireLogin on the adapter's activity.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

import app.util.AppState;

/**
 * Item click in ChooseBale_shopActivity's product list: requires login.
 */
public class ShopItemClickListener implements View.OnClickListener {

    public final ChooseBale_shopActivity.ProductAdapter holder;

    public ShopItemClickListener(ChooseBale_shopActivity.ProductAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Every item click makes the same call, whichever view was clicked.
        AppState.requireLogin(holder.activity);
    }
}
