package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

/** The row's delete icon removes the selected products from the shelf, as the bottom button does. */
public class ItemDeleteListenerHolder implements View.OnClickListener {
    public final ChooseBale_shopActivity.ProductAdapter adapter;

    public ItemDeleteListenerHolder(ChooseBale_shopActivity.ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        new SubmitSelectionClickListener(adapter.activity).onClick(view);
    }
}
