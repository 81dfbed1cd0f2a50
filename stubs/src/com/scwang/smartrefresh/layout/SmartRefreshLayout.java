package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout v1, which no registry serves: the served v2 layout
 * (com.scwang.smart.refresh.layout) does the work, and v1's listeners are handed on to it. v1 had a
 * default footer, so pulling up loads more; the served classic footer stands in for it.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {
    static {
        setDefaultRefreshFooterCreator((context, layout) -> new com.scwang.smart.refresh.footer.ClassicsFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public com.scwang.smart.refresh.layout.api.RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        return super.setOnRefreshListener(layout -> listener.onRefresh(this));
    }

    public com.scwang.smart.refresh.layout.api.RefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        return super.setOnLoadMoreListener(layout -> listener.onLoadMore(this));
    }
}
