/*
 * Retry click for the order list. Without a network it shows a toast and the empty view. Otherwise
 * it swaps back to the list, clears the messages, resets to page 1 and reloads.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyDingdanlistActivity;
import cn.drarenia.buy.BaseActivity2;

import common.util.ToastUtils;

/**
 *  订单列表重新加载点击
 */
public class OrderListClickListener implements View.OnClickListener {
    public final MyDingdanlistActivity activity;

    public OrderListClickListener(MyDingdanlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity2.isNetworkAvailable()) {
            ToastUtils.showToast("无法连接，请检查网络");
            activity.refreshLayout.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        activity.emptyView.setVisibility(View.GONE);
        activity.refreshLayout.setVisibility(View.VISIBLE);
        // Clearing the list and notifying the adapter before loading keeps stale rows from showing
        // beside the fresh page 1.
        activity.messages.clear();
        activity.currentPage = 1;
        activity.adapter.notifyDataSetChanged();
        MyDingdanlistActivity.loadPage(activity, activity.currentPage);
    }
}
