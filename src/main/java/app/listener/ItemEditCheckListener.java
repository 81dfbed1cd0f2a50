package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

/** In edit mode a tap anywhere on the row toggles its selection box. */
public class ItemEditCheckListener implements View.OnClickListener {
    public final ChooseBale_shopActivity.ProductAdapter adapter;
    public final int position;
    public final ChooseBale_shopActivity.ProductAdapter.ProductViewHolder holder;

    public ItemEditCheckListener(ChooseBale_shopActivity.ProductAdapter adapter, int position,
            ChooseBale_shopActivity.ProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.selectToggle.performClick();
    }
}
