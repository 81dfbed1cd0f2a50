/*
 * On load-more, posts a Runnable with an empty body to run after 500 ms, on a Handler created for
 * the calling thread's Looper.
 */
package app.listener;

import android.os.Handler;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class RefreshLoadListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public RefreshLoadListener(AdvancedPlayActivity2 activity) {
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
    }
}
