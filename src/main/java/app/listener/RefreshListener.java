package app.listener;

import cn.drarenia.buy.Activity.RealName_JoinActivity2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import f.j.a.a.b.i_2;
import f.j.a.a.f.c_2;

public class RefreshListener implements c_2 {
    public final RealName_JoinActivity2 activity;

    public RefreshListener(RealName_JoinActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Reloads the user status through getUserStatus, then calls p() on the layout as soon as that
     * call returns.
     */
    @Override
    public void a(i_2 refreshlayout) {
        RealName_JoinActivity2.getUserStatus(activity);
        ((SmartRefreshLayout) refreshlayout).p();
    }
}
