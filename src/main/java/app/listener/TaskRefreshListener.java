/*
 * Pull-to-refresh for TaskActivity. It resets the shared request parameters, empties the task
 * list, returns to page 1 and calls loadTasks. The order matters: paging and parameters must be
 * reset before loadTasks reads them. The indicator is closed as soon as loading starts, not when
 * it ends.
 */
package app.listener;

import cn.drarenia.buy.Activity.TaskActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.AppState;

public class TaskRefreshListener implements OnRefreshListener {
    public final TaskActivity activity;

    public TaskRefreshListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // AppState.paramMap is static, so clearing it drops any request parameters set elsewhere
        // before the reload.
        AppState.paramMap.clear();
        activity.tasks.clear();
        activity.pageNo = 1;
        activity.loadTasks();
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }
}
