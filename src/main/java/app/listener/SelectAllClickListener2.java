/*
 * Toggles select-all on the shop list. AppState.paramMap holds selections by product ID and is
 * shared. Turning select-all on maps every product's ID to true. Turning it off clears the whole
 * map, including entries for products not in this list. The toggle and the adapter are then
 * refreshed to match.
 */
package app.listener;

import android.view.View;

import app.util.AppState;
import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

public class SelectAllClickListener2 implements View.OnClickListener {
    public final ChooseBale_shopActivity activity;

    public SelectAllClickListener2(ChooseBale_shopActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.selectAllOnLoad = !activity.selectAllOnLoad;
        if (activity.selectAllOnLoad) {
            for (int k = 0; k < activity.products.size(); k++) {
                AppState.paramMap.put(activity.products.get(k).getID(), true);
            }
            activity.selectAllToggle.setChecked(true);
        } else {
            AppState.paramMap.clear();
            activity.selectAllToggle.setChecked(false);
        }
        activity.productAdapter.notifyDataSetChanged();
    }
}
