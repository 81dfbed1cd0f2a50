/*
 * Search button handler with two modes chosen by the search box text. Non-empty text hides the
 * keyboard and, unless a load is running, starts a fresh page-1 search; empty text resets keyword,
 * search key and price, shows history tags when any exist, clears results, locks the drawer closed
 * and shows the empty hint.
 */
package app.listener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.SearchActivity;

public class SearchClearListener2 implements View.OnClickListener {
    private final SearchActivity activity;
    private final TextView view;

    public SearchClearListener2(SearchActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String text = activity.searchEditText.getText().toString();
        if (text.length() > 0) {
            ToastUtils.hideKeyboard(view);
            // While loading is set the tap is ignored, so a running search is not joined by a
            // second page-1 request.
            if (activity.loading) return;
            // 执行关键词搜索
            activity.search_key = text;
            // The list is cleared and page reset before searchProducts so new results replace
            // rather than extend the old ones.
            activity.productList.clear();
            activity.page = 1;
            activity.productAdapter.notifyDataSetChanged();
            SearchActivity.searchProducts(activity, activity.page, activity.search_key, activity.courseTypeId);
        } else {
            // 清空搜索
            activity.search_key = "";
            activity.keyword = "";
            activity.search_key = text;
            activity.price = "默认";
            if (activity.historyList.size() > 0) {
                activity.categoryHistoryLayout.setVisibility(LinearLayout.VISIBLE);
                activity.emptyHistoryLayout.setVisibility(LinearLayout.VISIBLE);
                activity.historyListLayout.setVisibility(LinearLayout.GONE);
                activity.buildHistoryTags(activity, activity.historyList, activity.categoryHistoryLayout);
            } else {
                activity.emptyHistoryLayout.setVisibility(LinearLayout.GONE);
            }
            activity.productList.clear();
            activity.page = 1;
            activity.productAdapter.notifyDataSetChanged();
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            activity.emptyHintLayout.setVisibility(LinearLayout.VISIBLE);
            activity.clearLayout.setVisibility(LinearLayout.GONE);
        }
    }
}
