/*
 * Click handler that simply closes the task activity by calling finish on it when clicked.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.TaskActivity;

public class FinishClickListener4 implements View.OnClickListener{
    public final TaskActivity activity;
    public FinishClickListener4(TaskActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
