/*
 * When run, opens the soft keyboard for SearchActivity's search field through the activity's
 * InputMethodManager, with no flags.
 */
package app.listener;

import cn.drarenia.buy.Activity.SearchActivity;

public class SearchFocusRunnable implements Runnable {
   public final SearchActivity activity;

   public SearchFocusRunnable(SearchActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.inputMethodManager.showSoftInput(this.activity.searchEditText, 0);
   }
}
