/*
 * Pull-to-refresh handler that restarts MyDingdanlistActivity's list from its first page: it
 * empties the shown messages, requests page 1 and then ends the refresh animation.
 */
package app.listener;

import cn.drarenia.buy.Activity.MyDingdanlistActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Refresh handler for MyDingdanlistActivity: resets to page 1.
 */
public class DingdanRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    public final MyDingdanlistActivity activity;

    public DingdanRefreshListener(MyDingdanlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The counter is reset first because loadPage receives activity.currentPage, so the
        // request asks for page 1.
        activity.currentPage = 1;
        activity.messages.clear();
        activity.adapter.notifyDataSetChanged();
        MyDingdanlistActivity.loadPage(activity, activity.currentPage);
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }
}
