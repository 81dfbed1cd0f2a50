package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import f.j.a.a.b.i_2;
import f.j.a.a.f.c_2;

/**
 * Refresh hook: reloads auth progress, then calls p() on the SmartRefreshLayout.
 */
public class IndividualRefreshListener implements c_2 {
    public final IndividualActivity activity;

    public IndividualRefreshListener(IndividualActivity activity) { this.activity = activity; }

    @Override
    public void a(i_2 layout) {
        int param = IndividualActivity.ZERO;
        // The reload is started before p() is called, so it is not awaited.
        activity.loadAuthProgress();
        ((SmartRefreshLayout) layout).p();
    }
}
