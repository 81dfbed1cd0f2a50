/*
 * Pull-to-refresh handler for AdvancedPlayActivity3. It empties actList, resets pageNumber to 1,
 * notifies the adapter, reloads the product detail and ends the refresh indicator at once.
 */
package app.listener;

import cn.drarenia.buy.Activity.AdvancedPlayActivity3;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public final AdvancedPlayActivity3 activity;

    public ProductRefreshListener(AdvancedPlayActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout2) {
        activity.actList.clear();
        activity.pageNumber = 1;
        activity.adapter.notifyDataSetChanged();
        activity.loadPromoteDetail();
        ((SmartRefreshLayout) refreshlayout2).finishRefresh();
    }
}
