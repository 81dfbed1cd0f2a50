package app.account;

import cn.drarenia.buy.MainTabActivity2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Pull-to-refresh listener. It reloads the mine page data, then calls p() on the layout, which
 * must be a SmartRefreshLayout.
 */
public class RefreshListener implements f.j.a.a.f.c_2 {
    public final MineFragment activity;

    public RefreshListener(MineFragment fragment) {
        this.activity = fragment;
    }

    @Override // f.j.a.a.f.c_2
    public void a(f.j.a.a.b.i_2 refreshLayout) {
        MainTabActivity2 mainActivity = MineFragment.mainActivity;
        this.activity.refreshData();
        ((SmartRefreshLayout) refreshLayout).p();
    }
}
