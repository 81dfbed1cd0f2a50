package app.listener;

import cn.drarenia.buy.Activity.Income_detailManagerActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class IncomeDetailRefreshListener implements OnRefreshListener {
    private final Income_detailManagerActivity activity;

    public IncomeDetailRefreshListener(Income_detailManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // The list is emptied and the adapter notified before reloading, so old rows are not
        // shown. finishRefresh() is then called on the layout, and the cast throws
        // ClassCastException for any RefreshLayout that is not a SmartRefreshLayout.
        activity.accountInfos.clear();
        activity.adapter.notifyDataSetChanged();
        activity.loadAccountInfos();
        ((SmartRefreshLayout) layout).finishRefresh();
    }
}
