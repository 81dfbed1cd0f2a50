package com.scwang.smartrefresh.layout.listener;

/** Stand-in for the 1.0.x name of SmartRefreshLayout v1's load-more listener. */
public interface OnLoadmoreListener extends OnLoadMoreListener {
}
