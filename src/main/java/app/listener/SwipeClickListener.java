/*
 * Click handler for a product row that closes swiped-open rows. If the activity tracks any open
 * swipes, all of them close through closeOpenSwipes; otherwise only this row's SwipeLayout closes.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;
import cn.drarenia.buy.view.SwipeLayout;

/**
 *  swipe绑定
 */
public class SwipeClickListener implements View.OnClickListener {
    public final ChooseBale_shopActivity.ProductAdapter group;
    public final ChooseBale_shopActivity.ProductAdapter.ProductViewHolder holder;
    public SwipeClickListener(ChooseBale_shopActivity.ProductAdapter group, ChooseBale_shopActivity.ProductAdapter.ProductViewHolder holder) {
        this.group = group;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SwipeLayout swipeLayout = holder.swipeLayout;
        // group is the adapter, and the open-swipe list lives on its activity, shared by every
        // row.
        if (group.activity.openSwipes.size() > 0) {
            group.activity.closeOpenSwipes();
        } else {
            swipeLayout.close();
        }
    }
}
