/*
 * Load-more handler for the order list. Half a second after the list asks for more, it advances
 * the activity's currentPage, loads that page and ends the loading state.
 */
package app.listener;

import android.os.Handler;

import cn.drarenia.buy.Activity.MyDingdanlistActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDingdanRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public final MyDingdanlistActivity activity;

    public MyDingdanRefreshListener(MyDingdanlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout2) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The pre-increment updates the counter before loadPage reads it, so page 1
                // becomes 2 and both values stay equal.
                MyDingdanlistActivity.loadPage(activity, ++activity.currentPage);
                ((SmartRefreshLayout) refreshlayout2).finishLoadMore();
            }
        }, 500);
    }
}
