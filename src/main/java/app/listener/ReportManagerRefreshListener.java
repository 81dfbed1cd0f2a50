package app.listener;

import cn.drarenia.buy.Activity.ReportManagerActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportManagerRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public ReportManagerRefreshListener(ReportManagerActivity activity) {
        this.activity = activity;
    }

    public final ReportManagerActivity activity;

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Starts loading the home data, then calls finishRefresh() on the same layout this call
        // received.
        ReportManagerActivity.loadUserHome(activity);
        final SmartRefreshLayout frame = (SmartRefreshLayout) refreshLayout;
        frame.finishRefresh();
    }
}
