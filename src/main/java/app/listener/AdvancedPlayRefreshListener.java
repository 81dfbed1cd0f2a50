/*
 * Pull-to-refresh handler that empties the activity's list and shows it empty, then queries again
 * and ends the refresh animation.
 */
package app.listener;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AdvancedPlayRefreshListener implements OnRefreshListener {
    public final AdvancedPlayActivity2 activity;

    public AdvancedPlayRefreshListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh( final RefreshLayout refreshLayout) {

        // The list is cleared and the adapter told before the query, so stale rows are gone while
        // the new data loads.
        activity.activityBeans.clear();

        activity.adapter.notifyDataSetChanged();
        activity.queryPromote("2");

        SmartRefreshLayout smartrefreshlayout = (SmartRefreshLayout) refreshLayout;
        // finishRefresh runs as soon as queryPromote returns.
        smartrefreshlayout.finishRefresh();
    }
}
