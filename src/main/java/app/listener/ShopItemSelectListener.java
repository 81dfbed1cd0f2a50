/*
 * Click handler for one product row. It calls ChooseBale_shopActivity.cancelFavorite with that
 * row's id, the mode string only and the row's position.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

public class ShopItemSelectListener implements View.OnClickListener {
    public final ChooseBale_shopActivity.ProductAdapter holder;
    /**
     * Captured at bind time and used both to look up the id and as the position passed on.
     */
    public final int position;

    public ShopItemSelectListener(ChooseBale_shopActivity.ProductAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View param1View) {
        ChooseBale_shopActivity.cancelFavorite(holder.activity, holder.items.get(position).getID(), "only", position);
    }
}
