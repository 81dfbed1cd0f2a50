/*
 * Pull-to-refresh handler that restarts MyYouXuanActivity's list at page 1: it clears the shown
 * messages, reloads and then ends the refresh animation.
 */
package app.listener;

import cn.drarenia.buy.Activity.MyYouXuanActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Refresh handler for MyYouXuanActivity: resets to page 1.
 */
public class YouXuanRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    public final MyYouXuanActivity activity;

    public YouXuanRefreshListener(MyYouXuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.messages.clear();
        activity.adapter.notifyDataSetChanged();
        // loadPage receives the freshly reset page, and the refresh layout passed in is cast to
        // SmartRefreshLayout to finish the refresh.
        MyYouXuanActivity.loadPage(activity, activity.page);
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }
}
