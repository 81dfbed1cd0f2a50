package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;
import cn.drarenia.buy.view.SwipeLayout;

/**
 *  swipe绑定
 */
public class SwipeClickListener implements View.OnClickListener {
    public final ChooseBale_shopActivity.ChooseAdapter group;
    public final ChooseBale_shopActivity.ChooseAdapter.ProductViewHolder holder;
    public SwipeClickListener(ChooseBale_shopActivity.ChooseAdapter group, ChooseBale_shopActivity.ChooseAdapter.ProductViewHolder holder) {
        this.group = group;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SwipeLayout swipeLayout = holder.swipeLayout;
        // With items selected, a click clears the selection and leaves the swipe as it is. Only
        // with nothing selected does it close this row.
        if (group.activity.selectedItems.size() > 0) {
            group.activity.cancelSelected();
        } else {
            swipeLayout.close();
        }
    }
}
