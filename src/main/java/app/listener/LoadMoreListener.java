/*
 * Load-more handler for MyGaoYongActivity that fetches the next page after a 500 ms delay.
 */
package app.listener;

import android.os.Handler;

import cn.drarenia.buy.Activity.MyGaoYongActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class LoadMoreListener implements OnLoadMoreListener {
    public final MyGaoYongActivity activity;

    public LoadMoreListener(MyGaoYongActivity f_activity) {
        this.activity = f_activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //延迟500毫秒之后再执行代码
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载下一页的数据
                MyGaoYongActivity.requestPage(activity, ++activity.page);
                //结束上拉加载
                ((SmartRefreshLayout) refreshLayout).finishLoadMore();
            }
        }, 500);
    }
}
