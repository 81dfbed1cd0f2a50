/*
 * Pull-up handler for a SmartRefreshLayout that gives the layout a short pause before ending its
 * load-more state.
 */
package app.listener;

import android.os.Handler;

import cn.drarenia.buy.Activity.MyTaskDetialActivity2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Load-more fetches nothing; it only finishes the load on the layout after 500 ms.
 */
public class LoadMoreListener2 implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    /**
     * new Handler() binds to the looper of the thread calling onLoadMore, so finishLoadMore runs
     * on that thread; the cast needs the layout to be a SmartRefreshLayout.
     */
    @Override
    public void onLoadMore(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((SmartRefreshLayout) refreshLayout).finishLoadMore();
            }
        }, 500L);
    }

    public LoadMoreListener2(MyTaskDetialActivity2 activity) {
    }
}
