package app.listener;

import cn.drarenia.buy.Activity.ReportManager_detailActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import f.j.a.a.b.i_2;
import f.j.a.a.f.c_2;

/**
 * Pull-to-refresh for the report detail screen. It starts loadStatistics, then calls p() right
 * away. The layout passed in must be a SmartRefreshLayout or the cast throws.
 */
public class ReportRefreshListener implements c_2 {
    public final ReportManager_detailActivity activity;

    public ReportRefreshListener(ReportManager_detailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i_2 refreshlayout) {
        ReportManager_detailActivity.loadStatistics(activity);
        ((SmartRefreshLayout) refreshlayout).p();
    }
}
