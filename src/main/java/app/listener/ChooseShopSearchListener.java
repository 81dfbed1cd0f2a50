/*
 * Runs a fresh product search from the first page when the search control is clicked. The typed
 * text becomes the activity's keyword, or an empty keyword is used when nothing is typed.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;
import cn.drarenia.buy.bean.AttrBean;

import java.util.List;
import java.util.Objects;

public class ChooseShopSearchListener implements View.OnClickListener {
   public final ChooseBale_shopActivity activity;

   public ChooseShopSearchListener(ChooseBale_shopActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      String input = this.activity.searchEdit.getText().toString();
      List<AttrBean> market;
      if (input.length() > 0) {
         Objects.requireNonNull(this.activity);
         this.activity.keyword = input;
         market = this.activity.products;
      } else {
         this.activity.keyword = "";
         market = this.activity.products;
      }

      // The list is emptied and the adapter is told before pageNumber resets to 1 and loadProducts
      // runs. This keeps old results off screen while the new keyword's first page loads.
      market.clear();
      this.activity.productAdapter.notifyDataSetChanged();
      this.activity.pageNumber = 1;
      this.activity.loadProducts(this.activity.keyword);
      // The keyboard is hidden last, after the load has started.
      common.util.ToastUtils.hideKeyboard(this.activity.searchEdit);
   }
}
