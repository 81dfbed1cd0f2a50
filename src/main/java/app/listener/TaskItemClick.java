/*
 * Records a tapped row in TaskActivity. filterMode 2 stores it as selectedRealtimeIndex and mode 3
 * as selectedStatusIndex. Both highlight the row in realtimeAdapter and redraw the list; any other
 * mode ignores the tap.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.TaskActivity;

public class TaskItemClick implements android.widget.AdapterView.OnItemClickListener {

    public final TaskActivity activity;

    public TaskItemClick(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        switch (activity.filterMode) {
            case 2:
                activity.selectedRealtimeIndex = position;
                activity.realtimeAdapter.setSelectedPosition(position);
                activity.realtimeAdapter.notifyDataSetChanged();
                break;
            case 3:
                activity.selectedStatusIndex = position;
                activity.realtimeAdapter.setSelectedPosition(position);
                activity.realtimeAdapter.notifyDataSetChanged();
                break;
        }
    }
}
