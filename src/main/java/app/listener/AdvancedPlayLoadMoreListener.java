/*
 * Pull-up load-more handler for AdvancedPlayActivity3: each load-more gesture advances the
 * activity's page counter and asks the activity to fetch that page.
 */
package app.listener;

import android.os.Handler;

import cn.drarenia.buy.Activity.AdvancedPlayActivity3;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 *  上拉加载
 */
public class AdvancedPlayLoadMoreListener implements OnLoadMoreListener {
    public final AdvancedPlayActivity3 activity;

    public AdvancedPlayLoadMoreListener(AdvancedPlayActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The pre-increment stores the new page before the call, so a counter at 1 becomes 2 and
        // loadPromoteList receives 2.
        AdvancedPlayActivity3.loadPromoteList(activity, ++activity.pageNumber);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
    }
}
