package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * Stand-in for XRefreshView, which no registry serves: the served SwipeRefreshLayout pulls to
 * refresh, and scrolling its list to the end asks for more.
 */
public class XRefreshView extends SwipeRefreshLayout {
    private SimpleXRefreshListener listener;
    private boolean pullLoadEnable;
    private boolean autoLoadMore;
    private boolean loadingMore;
    private IHeaderCallBack header;

    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (header != null) {
                    header.onStateRefreshing();
                }
                if (listener != null) {
                    listener.onRefresh(true);
                }
            }
        });
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void setAutoRefresh(boolean auto) {
        if (auto && listener != null) {
            setRefreshing(true);
            listener.onRefresh(false);
        }
    }

    /** The header is told of the refresh states; the pull itself is SwipeRefreshLayout's. */
    public void setCustomHeaderView(View headerView) {
        if (headerView instanceof IHeaderCallBack) {
            header = (IHeaderCallBack) headerView;
        }
    }

    /** Kept for the callers: in this stand-in a list's footer is its adapter's load-more view. */
    public void setCustomFooterView(View footerView) {
    }

    /** Kept for the callers: this stand-in shows the list even when it is empty. */
    public void setEmptyView(int layoutId) {
    }

    public void stopRefresh() {
        setRefreshing(false);
        if (header != null) {
            header.onStateFinish(true);
        }
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (pullLoadEnable && autoLoadMore && !loadingMore && dy > 0 && !recyclerView.canScrollVertically(1)
                            && listener != null) {
                        loadingMore = true;
                        listener.onLoadMore(false);
                    }
                }
            });
        }
    }
}
