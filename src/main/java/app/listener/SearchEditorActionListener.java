/*
 * Starts a product search from page 1 when the keyboard's search action fires on the search field.
 * It clears the product list, resets the page and calls SearchActivity.searchProducts with the
 * current key and course type.
 */
package app.listener;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.drarenia.buy.Activity.SearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
   public final SearchActivity activity;

   public SearchEditorActionListener(SearchActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
      // Other actions are still consumed, since the method always
      // returns true.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
         String input = textView.getText().toString();
         SearchActivity searchActivity;
         if (input.length() > 0) {
            // A non-empty query is dropped while loading is true, so search_key keeps its old
            // value and the list is left untouched.
            if (this.activity.loading) {
               return true;
            }

            // The typed text is stored before the list is cleared and the page is reset, so
            // searchProducts receives the new key.
            this.activity.search_key = input;
            this.activity.productList.clear();
            this.activity.page = 1;
            this.activity.productAdapter.notifyDataSetChanged();
            searchActivity = this.activity;
            SearchActivity.searchProducts(searchActivity, searchActivity.page, this.activity.search_key, this.activity.courseTypeId);
         } else {
            // Empty input leaves search_key unchanged, so the search reruns with whatever key it
            // already held. The loading flag is not checked on this path.
            this.activity.productList.clear();
            this.activity.page = 1;
            this.activity.productAdapter.notifyDataSetChanged();
            searchActivity = this.activity;
            SearchActivity.searchProducts(searchActivity, searchActivity.page, this.activity.search_key, this.activity.courseTypeId);
         }
      }

      return true;
   }
}
