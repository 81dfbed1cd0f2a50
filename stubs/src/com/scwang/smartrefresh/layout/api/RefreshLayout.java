package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout v1's RefreshLayout: v2's, under v1's name. */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
