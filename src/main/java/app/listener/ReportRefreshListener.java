package app.listener;

import cn.drarenia.buy.Activity.ReportManager_detailActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh for the report detail screen. It starts loadStatistics, then calls
 * finishRefresh() right away. The layout passed in must be a SmartRefreshLayout or the cast throws.
 */
public class ReportRefreshListener implements OnRefreshListener {
    public final ReportManager_detailActivity activity;

    public ReportRefreshListener(ReportManager_detailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        ReportManager_detailActivity.loadStatistics(activity);
        ((SmartRefreshLayout) refreshlayout).finishRefresh();
    }
}
