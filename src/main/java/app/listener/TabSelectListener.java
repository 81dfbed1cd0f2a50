/*
 * Keeps SearchActivity's category tabs in step with the search: a selected or reselected tab's
 * label turns red, an unselected one returns to the normal colour, and selecting a tab switches
 * courseTypeId and restarts the product search from page 1.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import app.util.AppState;
import cn.drarenia.buy.Activity.SearchActivity;
import cn.drarenia.buy.R;

import com.google.android.material.tabs.TabLayout;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final SearchActivity activity;

    public TabSelectListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Each tab needs a custom view holding tab_text_view, or this lookup fails.
        View tabView = tab.getCustomView().findViewById(R.id.tab_text_view);
        TextView textView = (TextView) tabView;
        textView.setTextColor(this.activity.getColor(R.color.red));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // selectedIndex is also the index into AppState.categoryList, so tab order must match
        // that list's order.
        this.activity.selectedIndex = tab.getPosition();
        View tabView = tab.getCustomView().findViewById(R.id.tab_text_view);
        TextView textView = (TextView) tabView;
        textView.setTextColor(this.activity.getColor(R.color.red));
        this.activity.courseTypeId = AppState.categoryList.get(this.activity.selectedIndex).getId();
        // The keyboard is hidden and the list cleared before the new search, so old results don't
        // remain under the new category.
        common.util.ToastUtils.hideKeyboard(this.activity.searchEditText);
        this.activity.productList.clear();
        this.activity.page = 1;
        this.activity.productAdapter.notifyDataSetChanged();
        // If a search is already running, no new request is sent for this tab and the list stays
        // cleared at page 1.
        if (!this.activity.loading) {
            SearchActivity.searchProducts(this.activity, this.activity.page, this.activity.searchEditText.getText().toString(), this.activity.courseTypeId);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView().findViewById(R.id.tab_text_view);
        TextView textView = (TextView) tabView;
        textView.setTextColor(this.activity.getColor(R.color.meiz_normal_color));
    }
}
