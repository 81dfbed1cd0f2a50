package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Refresh hook: reloads auth progress, then calls finishRefresh() on the SmartRefreshLayout.
 */
public class IndividualRefreshListener implements OnRefreshListener {
    public final IndividualActivity activity;

    public IndividualRefreshListener(IndividualActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // The reload is started before finishRefresh() is called, so it is not awaited.
        activity.loadAuthProgress();
        ((SmartRefreshLayout) layout).finishRefresh();
    }
}
