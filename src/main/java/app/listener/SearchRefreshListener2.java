/*
 * Load-more handler for SearchActivity. It waits 500 ms, then requests the next result page using
 * the current search text and course type, and ends the load-more animation.
 */
package app.listener;

import android.os.Handler;

import cn.drarenia.buy.Activity.SearchActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class SearchRefreshListener2 implements OnLoadmoreListener {
    public final SearchActivity activity;

    public SearchRefreshListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadmore( final RefreshLayout refreshLayout) {
        // new Handler() binds to the looper of the calling thread, which must have one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                // Pre-increment: page 1 becomes 2 before the call, so the request asks for the
                // next page.
                SearchActivity.searchProducts(activity, ++activity.page, activity.searchEditText.getText().toString(), activity.courseTypeId);
                SmartRefreshLayout smartrefreshlayout = (SmartRefreshLayout) refreshLayout;
                // The animation ends as soon as searchProducts returns.
                smartrefreshlayout.finishLoadMore();
            }
        }, 500);
    }
}
