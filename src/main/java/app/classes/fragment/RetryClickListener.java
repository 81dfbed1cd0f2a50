package app.classes.fragment;

import android.view.View;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;

public class RetryClickListener implements View.OnClickListener {
    public final PromotionListFragment fragment;

    public RetryClickListener(PromotionListFragment promotionListFragment) {
        this.fragment = promotionListFragment;
    }

    @Override
    public void onClick(View view) {
        // Offline: keeps the empty view hidden and shows only the no-network view.
        if (!BaseActivity2.isNetworkAvailable()) {
            ToastUtils.showToast("无法连接，请检查网络");
            this.fragment.emptyView.setVisibility(View.GONE);
            this.fragment.noNetworkView.setVisibility(View.VISIBLE);
            return;
        }

        // Online: both placeholders hide, then the list is emptied and the adapter notified so no
        // stale rows stay on screen, and the list is requested again.
        this.fragment.noNetworkView.setVisibility(View.GONE);
        this.fragment.emptyView.setVisibility(View.GONE);
        this.fragment.noticeList.clear();
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.loadPromotions();
    }
}
