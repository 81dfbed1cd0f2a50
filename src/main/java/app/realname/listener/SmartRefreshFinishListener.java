/*
 * Refresh listener that ends each pull-to-refresh at once without loading anything; the
 * constructor takes an activity but keeps no reference to it.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.ZijinChoose_OpenActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshFinishListener implements OnRefreshListener {

    public SmartRefreshFinishListener(final ZijinChoose_OpenActivity activity) {
    }

    /**
     * The cast requires the refresh layout to be a SmartRefreshLayout.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }
}
