package app.activity.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ShopBean;

import java.util.List;

/** The records of one date in the promotion deposit details: title, state and amount. */
public class CaptilItemAdapter extends RecyclerView.Adapter<CaptilItemAdapter.RecordHolder> {
    public final List<ShopBean> records;
    public final Activity activity;

    public CaptilItemAdapter(List<ShopBean> records, Activity activity) {
        this.records = records;
        this.activity = activity;
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        public final TextView titleView, statusView, amountView;

        public RecordHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.record_title);
            statusView = itemView.findViewById(R.id.record_status);
            amountView = itemView.findViewById(R.id.record_amount);
        }
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(activity).inflate(R.layout.item_captil_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        ShopBean record = records.get(position);
        holder.titleView.setText(record.getTitle());
        holder.statusView.setText(record.getCtype());
        holder.amountView.setText(record.getPrice());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
