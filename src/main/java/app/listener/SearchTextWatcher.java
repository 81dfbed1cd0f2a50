/*
 * Watches the search box and acts only in afterTextChanged, and only when the text becomes empty.
 * It then resets the search key and the price label, shows the history tags if there are any, and
 * empties the product list. It also resets paging to page 1, locks the drawer closed, shows the
 * empty hint and hides the clear control.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.drarenia.buy.Activity.SearchActivity;

public class SearchTextWatcher implements TextWatcher {
    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    public final SearchActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int i1, int count) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int before) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String searchWord = editable.toString();
        // Non-empty text does nothing here, so typing itself triggers no search.
        if (searchWord.length() > 0) {

        } else {
            activity.search_key = "";
            activity.search_key = searchWord;
            activity.price = "默认";
            // History tags are rebuilt from historyList each time the box is cleared, and the
            // history list layout is hidden.
            if (activity.historyList.size() > 0) {
                activity.categoryHistoryLayout.setVisibility(View.VISIBLE);
                activity.emptyHistoryLayout.setVisibility(View.VISIBLE);
                activity.historyListLayout.setVisibility(View.GONE);
                activity.buildHistoryTags(activity, activity.historyList, activity.categoryHistoryLayout);
            } else {
                activity.emptyHistoryLayout.setVisibility(View.GONE);
            }
            activity.productList.clear();
            // Resetting page to 1 together with clearing the products makes the next search start
            // from the first page.
            activity.page = 1;

            activity.productAdapter.notifyDataSetChanged();
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            activity.emptyHintLayout.setVisibility(View.VISIBLE);
            activity.clearLayout.setVisibility(View.GONE);
        }
    }
}
