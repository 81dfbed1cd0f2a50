package app.account;


import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Pull-to-refresh listener. It reloads the mine page data, then calls finishRefresh() on the
 * layout, which must be a SmartRefreshLayout.
 */
public class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public final MineFragment activity;

    public RefreshListener(MineFragment fragment) {
        this.activity = fragment;
    }

    @Override // com.scwang.smartrefresh.layout.listener.OnRefreshListener
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.refreshData();
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }
}
