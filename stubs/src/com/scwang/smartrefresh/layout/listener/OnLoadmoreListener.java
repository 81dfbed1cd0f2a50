package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for the 1.0.x name of SmartRefreshLayout v1's load-more listener. */
public interface OnLoadmoreListener extends OnLoadMoreListener {
    void onLoadmore(RefreshLayout refreshLayout);

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        onLoadmore(refreshLayout);
    }
}
