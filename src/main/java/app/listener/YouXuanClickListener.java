/*
 * Retry click for the MyYouXuanActivity list, following the same flow as the order list retry.
 * When offline it shows a toast and the retry view. When online it restores the list, clears it,
 * resets page to 1 and loads.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyYouXuanActivity;
import cn.drarenia.buy.BaseActivity2;

import common.util.ToastUtils;

public class YouXuanClickListener implements View.OnClickListener {
    public final MyYouXuanActivity activity;

    public YouXuanClickListener(MyYouXuanActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (!BaseActivity2.isNetworkAvailable()) {
            ToastUtils.showToast("无法连接，请检查网络");
            activity.refreshLayout.setVisibility(View.GONE);
            activity.retryView.setVisibility(View.VISIBLE);
            return;
        }
        activity.retryView.setVisibility(View.GONE);
        activity.refreshLayout.setVisibility(View.VISIBLE);
        // Clearing and notifying the adapter before loadPage keeps old rows out of view while page
        // 1 loads.
        activity.messages.clear();
        activity.page = 1;
        activity.adapter.notifyDataSetChanged();
        MyYouXuanActivity.loadPage(activity, activity.page);

    }
}
