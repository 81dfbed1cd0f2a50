package app.activity.list;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.drarenia.buy.bean.MessageBean;

/** The steps of one task on the task detail screen: each row shows the step and how far it is. */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.StepHolder> {
    public final List<MessageBean> items;
    public final String taskId;
    public final Activity activity;

    public TaskAdapter(List<MessageBean> items, String taskId, Activity activity) {
        this.items = items;
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public StepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new StepHolder(view);
    }

    @Override
    public void onBindViewHolder(StepHolder holder, int position) {
        MessageBean step = items.get(position);
        holder.text.setText(step.getTitle() + "    " + (step.getStatusStr() == null ? "" : step.getStatusStr()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class StepHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public StepHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
