/*
 * Pull-to-refresh for SearchActivity. It empties the product list and redraws it, resets paging to
 * page 1, and reruns the search with the current query text and courseTypeId. The refresh
 * indicator is closed right after the search starts, not when results arrive, and the cleared list
 * stays empty until they do.
 */
package app.listener;

import cn.drarenia.buy.Activity.SearchActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SearchRefreshListener implements OnRefreshListener {
    public final SearchActivity activity;

    public SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.productList.clear();
        activity.productAdapter.notifyDataSetChanged();
        activity.page = 1;
        SearchActivity.searchProducts(activity, activity.page, activity.searchEditText.getText().toString(), activity.courseTypeId);
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }
}
