/*
 * Click handler that retries loading a paged list. With no network it shows a toast and swaps the
 * list for the error view. Otherwise it restores the list, clears the items, resets to page 1 and
 * requests that page again.
 */
package app.listener;

import android.view.View;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.MyGaoYongActivity;
import cn.drarenia.buy.BaseActivity2;

public class GaoYongClickListener implements View.OnClickListener{
    public final MyGaoYongActivity activity;
    public GaoYongClickListener (MyGaoYongActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!BaseActivity2.isNetworkAvailable()) {
            ToastUtils.showToast("无法连接，请检查网络");
            this.activity.recyclerView.setVisibility(View.GONE);
            this.activity.networkErrorView.setVisibility(View.VISIBLE);
            return;
        } else {
            this.activity.networkErrorView.setVisibility(View.GONE);
            this.activity.recyclerView.setVisibility(View.VISIBLE);
        }
        // The items are cleared and the adapter notified before the request, so old rows are not
        // shown while page 1 loads.
        this.activity.items.clear();
        this.activity.page = 1;
        this.activity.adapter.notifyDataSetChanged();
        MyGaoYongActivity.requestPage(this.activity,this.activity.page);
    }
}
