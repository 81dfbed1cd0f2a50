/*
 * Click handler bound to one row of ChooseBale_shopActivity's ProductAdapter. It clears the shared
 * AppState.itemList, then opens AdvancedPlayActivity2, passing the row's id, title, hot value,
 * size, price and unit as extras.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.util.AppState;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

public class ShopItemOpenListener implements View.OnClickListener {
    public final ChooseBale_shopActivity.ProductAdapter holder;
    /**
     * position is fixed when the listener is built and is read against holder.items only at click
     * time, so it must still point at the same item then.
     */
    public final int position;

    public ShopItemOpenListener(ChooseBale_shopActivity.ProductAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppState.itemList.clear();
        Intent intent = new Intent(holder.activity, AdvancedPlayActivity2.class);
        intent.putExtra("bid", holder.items.get(position).getID());
        intent.putExtra("title", holder.items.get(position).getTitle());
        intent.putExtra("hot", holder.items.get(position).getHot());
        // The item's size travels under the key rate, which is the name the opened screen reads it
        // by.
        intent.putExtra("rate", holder.items.get(position).getSize());
        intent.putExtra("price", holder.items.get(position).getPrice());
        intent.putExtra("unit", holder.items.get(position).getUnit());
        holder.activity.startActivity(intent);
    }
}
