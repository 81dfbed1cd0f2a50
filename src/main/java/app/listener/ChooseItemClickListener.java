/*
 * Toggles one product's selection in a product list. The checked state of the tapped ToggleButton
 * adds or removes that product's ID in the shared AppState.paramMap. The activity then recomputes
 * its selection state and the adapter redraws.
 */
package app.listener;

import android.view.View;
import android.widget.ToggleButton;

import app.util.AppState;
import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

public class ChooseItemClickListener implements View.OnClickListener {
    public final ChooseBale_shopActivity.ProductAdapter adapter;
    public final int position;

    public ChooseItemClickListener(ChooseBale_shopActivity.ProductAdapter productAdapter, int i) {
        this.adapter = productAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (((ToggleButton) view).isChecked()) {
            this.adapter.isChecked = true;
            // The map holds only selected IDs, each mapped to TRUE. Unchecking removes the key
            // rather than storing FALSE.
            AppState.paramMap.put(this.adapter.activity.products.get(this.position).getID(), Boolean.TRUE);
        } else {
            this.adapter.isChecked = false;
            AppState.paramMap.remove(this.adapter.activity.products.get(this.position).getID());
        }
        ChooseBale_shopActivity.updateSelectionState(this.adapter.activity);
        this.adapter.notifyDataSetChanged();
    }
}
