/*
 * Updates the shared AppState.paramMap to select or deselect every product. When the toggle is
 * checked, each product ID is mapped to true and selectAllOnLoad is set. When it is unchecked,
 * selectAllOnLoad is cleared and the whole map is emptied, including any entries for IDs not in
 * products. The adapter is redrawn either way.
 */
package app.listener;

import android.view.View;
import android.widget.ToggleButton;

import app.util.AppState;
import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

public class SelectAllClickListener implements View.OnClickListener {
    public SelectAllClickListener(ChooseBale_shopActivity activity) {
        this.activity = activity;
    }

    public final ChooseBale_shopActivity activity;

    @Override
    public void onClick(View view) {
        if (((ToggleButton) view).isChecked()) {
            activity.selectAllOnLoad = true;
            for (int i = 0; i < activity.products.size(); ++i) {
                AppState.paramMap.put(activity.products.get(i).getID(), true);
            }
        } else {
            activity.selectAllOnLoad = false;
            AppState.paramMap.clear();
        }
        activity.productAdapter.notifyDataSetChanged();
    }
}
