/*
 * Shows capital records grouped into rows, each with a date label and a nested, non-scrolling list
 * built from that row's CaptilBean.list through CaptilItemAdapter. Every bind builds a fresh inner
 * adapter, layout manager and recycled-view pool for the row's inner RecyclerView, so inner rows
 * are never shared between outer rows. Only the last outer row shows its divider, and the row
 * count follows captilList live.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.drarenia.buy.bean.CaptilBean;

import java.util.List;

public class CaptilAdapter extends BaseRecyclerAdapter {

    /**
     * Overwritten on every bind, so it refers to the inner adapter of the most recently bound row.
     */
    public CaptilItemAdapter itemAdapter;
    public List<CaptilBean> captilList;
    public final Activity activity;
    public int oddItemHeight;
    public int evenItemHeight;

    public class CaptilViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView dateView;
        public RecyclerView recordList;
        public View divider;

        /**
         * View fields stay null unless initRef is true, which only onCreateViewHolder passes.
         */
        public CaptilViewHolder(View convertView, boolean initRef) {
            super(convertView);
            if (initRef) {
                layout = convertView.findViewById(2131297513);
                LinearLayout columnLayout = convertView.findViewById(2131297224);
                TextView typeView = convertView.findViewById(2131298011);
                dateView = convertView.findViewById(2131297862);
                TextView timeView = convertView.findViewById(2131298009);
                TextView priceView = convertView.findViewById(2131298159);
                ImageView imIconView = convertView.findViewById(2131296952);
                recordList = convertView.findViewById(2131297294);
                divider = convertView.findViewById(2131297236);
            }
        }
    }

    public CaptilAdapter(List<CaptilBean> data, Activity activity) {
        captilList = data;
        this.activity = activity;
        oddItemHeight = common.util.ToastUtils.dp2px(this.activity, 1.0F);
        evenItemHeight = common.util.ToastUtils.dp2px(this.activity, 1.0F);
    }

    @Override
    public int getAdapterItemViewType(int viewType) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new CaptilViewHolder(view, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean y) {
        CaptilViewHolder holder = (CaptilViewHolder) viewHolder;
        CaptilBean captilBean = captilList.get(position);
        int height;
        // Visibility is set in both branches because holders are reused; without the else a
        // recycled last-row holder would keep its divider.
        if (position == captilList.size()-1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        itemAdapter = new CaptilItemAdapter(captilBean.list,activity);
        holder.recordList.setFocusableInTouchMode(false);
        holder.recordList.requestFocus();
        // A vertical layout that refuses vertical scrolling, so vertical drags are left to the
        // outer list; 20 items are requested up front when prefetching.
        NoScrollLinearLayoutManager lm = new NoScrollLinearLayoutManager(this, this.activity);
        lm.setInitialPrefetchItemCount(20);
        holder.recordList.setLayoutManager(lm);
        holder.recordList.setHasFixedSize(true);
        holder.recordList.setNestedScrollingEnabled(false);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Caps each inner view type at 30 recycled views. The loop visits every inner item, so a
        // type seen many times is just set again to the same cap; an empty inner list sets no cap
        // and the pool keeps its defaults.
        for (int i = 0; i < itemAdapter.getItemCount(); i++) {
            pool.setMaxRecycledViews(itemAdapter.getItemViewType(i), 30);
        }
        holder.recordList.setRecycledViewPool(pool);
        // Up to 8000 off-screen inner rows are kept in the view cache before any go to the pool.
        holder.recordList.setItemViewCacheSize(8000);
        holder.recordList.setAdapter(itemAdapter);
        // Appending to an empty builder turns the record time, whatever its type, into its string
        // form.
        holder.dateView.setText(new StringBuilder("").append(captilBean.getRecordTime()).toString());
        // As in the other adapters, row height is forced only under a staggered grid, chosen by
        // position parity.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (position %2 != 0) {
                height = oddItemHeight;
            }else{
                height = evenItemHeight;
            }
            holder.layout.getLayoutParams().height = height;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean x) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493174,parent,false);
        return new CaptilViewHolder(view, true);
    }

    @Override
    public int getAdapterItemCount() {
        return captilList.size();
    }
}
