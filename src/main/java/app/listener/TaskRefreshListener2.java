/*
 * Load-more handler for TaskActivity. It advances pageNo, asks the activity to load tasks, and
 * ends the load-more animation 500 ms later.
 */
package app.listener;

import android.os.Handler;

import cn.drarenia.buy.Activity.TaskActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class TaskRefreshListener2 implements OnLoadmoreListener {
    public final TaskActivity activity;

    public TaskRefreshListener2(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadmore( final RefreshLayout refreshLayout) {
        // Incremented first, so loadTasks reads the next page number, for example 1 becomes 2.
        activity.pageNo++;
        activity.loadTasks();
        // The animation ends after a fixed 500 ms delay, not when loadTasks finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SmartRefreshLayout smartrefreshlayout = (SmartRefreshLayout) refreshLayout;
                smartrefreshlayout.finishLoadMore();

            }
        }, 500);
    }
}
