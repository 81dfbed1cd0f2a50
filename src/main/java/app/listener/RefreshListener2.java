/*
 * Pull-to-refresh handler that restarts MyTaskDetialActivity2's task list from page 1 and reloads
 * it.
 */
package app.listener;

import cn.drarenia.buy.Activity.MyTaskDetialActivity2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshListener2 implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    public final MyTaskDetialActivity2 activity;

    public RefreshListener2(MyTaskDetialActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Page and list are reset before loadTaskDetail so the reload starts at the first page
        // with no old rows; the layout is told the refresh finished right after the load is
        // started.
        this.activity.page = 1;
        this.activity.messages.clear();
        this.activity.adapter.notifyDataSetChanged();
        this.activity.loadTaskDetail();
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }
}
