package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * On refresh, loadApplyResult runs only when step is "3". finishRefresh() is called on the layout
 * at every step.
 */
public class RefreshListener implements OnRefreshListener {
    public final IndividualActivity2 activity;

    public RefreshListener(IndividualActivity2 individualActivity2) {
        this.activity = individualActivity2;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (activity.step.equals("3")) {
            activity.loadApplyResult();
        }
        ((SmartRefreshLayout) refreshlayout).finishRefresh();
    }
}
