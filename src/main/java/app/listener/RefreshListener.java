package app.listener;

import cn.drarenia.buy.Activity.RealName_JoinActivity2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class RefreshListener implements OnRefreshListener {
    public final RealName_JoinActivity2 activity;

    public RefreshListener(RealName_JoinActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Reloads the user status through getUserStatus, then calls finishRefresh() on the layout as
     * soon as that call returns.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        RealName_JoinActivity2.getUserStatus(activity);
        ((SmartRefreshLayout) refreshlayout).finishRefresh();
    }
}
