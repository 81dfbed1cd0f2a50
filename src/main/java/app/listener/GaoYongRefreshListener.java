/*
 * Pull-to-refresh handler for MyGaoYongActivity that restarts paging at page 1 with an emptied
 * list.
 */
package app.listener;

import cn.drarenia.buy.Activity.MyGaoYongActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class GaoYongRefreshListener implements OnRefreshListener {
    public final MyGaoYongActivity activity;

    public GaoYongRefreshListener(MyGaoYongActivity f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.items.clear();
        // The adapter is told of the clear before the request, so the list shows empty until
        // requestPage fills it; finishRefresh runs right after requestPage returns.
        activity.adapter.notifyDataSetChanged();
        MyGaoYongActivity.requestPage(activity, activity.page);
        //结束下拉刷新
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }

}
