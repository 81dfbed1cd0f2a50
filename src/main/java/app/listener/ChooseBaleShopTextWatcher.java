/*
 * Watches the shop search field and, once it becomes empty, resets the search on
 * ChooseBale_shopActivity and reloads the unfiltered first page.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

public class ChooseBaleShopTextWatcher implements TextWatcher {

    public final ChooseBale_shopActivity activity;

    public ChooseBaleShopTextWatcher(ChooseBale_shopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Only an emptied field triggers a reload; typed text changes nothing here.
        if (s.toString().length() == 0) {
            activity.keyword = "";
            activity.products.clear();
            activity.productAdapter.notifyDataSetChanged();
            // The page is reset before loadProducts so the reload starts at page 1.
            activity.pageNumber = 1;
            activity.loadProducts(activity.keyword);
        }
    }
}
