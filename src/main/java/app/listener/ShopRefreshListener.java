/*
 * Handles load-more for ChooseBale_shopActivity's refresh layout. It advances the activity's page
 * number, reloads products with the current keyword, and ends the load-more animation after a
 * fixed 500 ms.
 */
package app.listener;

import android.os.Handler;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    public final ChooseBale_shopActivity activity;

    public ShopRefreshListener(ChooseBale_shopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.pageNumber++;
        activity.loadProducts(activity.keyword);
        // The animation stop is timed, not tied to the reply, so the spinner stops after half a
        // second even if the request is still running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((SmartRefreshLayout) refreshLayout).finishLoadMore();
            }
        }, 500);
    }
}
