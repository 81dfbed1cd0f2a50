package app.listener;

import cn.drarenia.buy.Activity.ReportManagerActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportManagerRefreshListener implements f.j.a.a.f.c_2 {
    public ReportManagerRefreshListener(ReportManagerActivity activity) {
        this.activity = activity;
    }

    public final ReportManagerActivity activity;

    @Override
    public void a(f.j.a.a.b.i_2 refreshLayout) {
        // Starts loading the home data, then calls p() on the same layout this call received.
        ReportManagerActivity.loadUserHome(activity);
        final SmartRefreshLayout frame = (SmartRefreshLayout) refreshLayout;
        frame.p();
    }
}
