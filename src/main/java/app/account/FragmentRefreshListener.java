/*
 * Resets the home fragment's paging on pull-to-refresh. It shows the activity's loading state,
 * clears the history list, goes back to page 1, reloads cached data only while the fragment is
 * attached, and then ends the refresh animation at once.
 */
package app.account;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FragmentRefreshListener implements OnRefreshListener {
    public FragmentRefreshListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }
    public final HomePageFragment fragment;
    // 监听刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        HomePageFragment.activity.showLoading();
        fragment.historyItems.clear();
        fragment.page = 1;
        if (fragment.isAdded()) {
            fragment.loadCachedData();
        }
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }
}
