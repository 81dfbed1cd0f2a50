package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import f.j.a.a.b.i_2;
import f.j.a.a.f.c_2;

/**
 * On refresh, loadApplyResult runs only when step is "3". p() is called on the layout at every
 * step.
 */
public class RefreshListener implements c_2 {
    public final IndividualActivity2 activity;

    public RefreshListener(IndividualActivity2 individualActivity2) {
        this.activity = individualActivity2;
    }

    @Override
    public void a(i_2 refreshlayout) {
        if (activity.step.equals("3")) {
            activity.loadApplyResult();
        }
        ((SmartRefreshLayout) refreshlayout).p();
    }
}
