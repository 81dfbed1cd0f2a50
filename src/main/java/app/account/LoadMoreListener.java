/*
 * Load-more callback for HomePageFragment that disables further load-more requests, then asks the
 * fragment for the next page.
 */
package app.account;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoadMoreListener implements OnLoadMoreListener {
    public final HomePageFragment owner;
    public LoadMoreListener(HomePageFragment owner) {
        this.owner = owner;
    }
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((SmartRefreshLayout) refreshLayout).setEnableLoadMore(false);
        HomePageFragment homePageFragment = owner;
        // The pre-increment stores the new page number in the fragment before loadPage uses it,
        // e.g. page 2 becomes 3.
        homePageFragment.loadPage(++homePageFragment.page);
    }
}
