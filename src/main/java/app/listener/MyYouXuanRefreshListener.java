/*
 * Load-more handler for MyYouXuanActivity. After a 500 ms delay it advances page, loads that page
 * and ends the loading state.
 */
package app.listener;

import android.os.Handler;

import cn.drarenia.buy.Activity.MyYouXuanActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyYouXuanRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public final MyYouXuanActivity activity;

    public MyYouXuanRefreshListener(MyYouXuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout2) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The pre-increment stores the new page on the activity before the request, so
                // page 2 follows page 1 without a separate update.
                MyYouXuanActivity.loadPage(activity, ++activity.page);
                ((SmartRefreshLayout) refreshlayout2).finishLoadMore();
            }
        }, 500);
    }
}
