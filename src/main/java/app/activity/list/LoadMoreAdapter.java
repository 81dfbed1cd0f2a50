/*
 * Shows activity titles with their times in a RecyclerView and appends one footer row that reports
 * load-more state. getItemCount adds one to the item count and the last position is the footer
 * type, so an empty list still shows just the footer. updateData replaces the held list's contents
 * and the hasMore flag, then rebinds everything. When hasMore is false, the footer shows a no-more
 * message and, half a second later, hides it and sets loading and hasMore back to true.
 */
package app.activity.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;

import java.util.List;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<ActBean> items;
    /**
     * 此处是关键，用于控制item类型，达到不同的条目
     */
    public int footerType = 1;
    public boolean hasMore = true;

    public boolean loading = false;
    /**
     * Main-looper handler, so the delayed footer task runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public LoadMoreAdapter(List<ActBean> items, Context context, boolean hasMore) {
        this.items = items;
        this.context = context;
        this.hasMore = hasMore;
    }

    public void updateData(List<ActBean> items, boolean hasMore) {

        // A null list keeps the current items but still updates hasMore and refreshes. The held
        // list is cleared and refilled in place, so it must be mutable; passing the held list
        // itself would empty it before addAll copies from it.
        if(items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer: 3 items give 4 rows, with position 3 the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return footerType;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a title row; any other type gets the pull-up footer layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_act_title, null);
            return new TitleHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.pullup, null);
        return new FooterHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder unsafeHolder, int position) {
        if (unsafeHolder instanceof TitleHolder) {
            TitleHolder holder = (TitleHolder) unsafeHolder;
            ActBean act = items.get(position);
            holder.titleView.setText(act.getTitle());
            holder.timeView.setText(items.get(position).getTime());
        } else {
            final FooterHolder holder = (FooterHolder) unsafeHolder;
            holder.messageView.setVisibility(View.VISIBLE);
            // With no more data and at least one item, shows the "no more data" text, hides the
            // spinner and schedules hiding the message after 500 ms; with zero items neither text
            // nor spinner is changed.
            if(!hasMore) {
                if(items.size() > 0) {
                    holder.messageView.setText("没有更多数据了");
                    holder.progress.setVisibility(View.GONE);
                    // The task captures this holder and resets both flags to true after the delay
                    // without notifying the adapter, so the footer keeps its current look until
                    // the next rebind.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.messageView.setVisibility(View.GONE);
                            LoadMoreAdapter.this.loading = true;
                            LoadMoreAdapter.this.hasMore = true;
                        }
                    },500);
                }
            } else {
                // While more data may exist, binding the footer clears loading; the "loading more"
                // text and spinner are set only when there is at least one item.
                loading = false;
                if(items.size() > 0) {
                    holder.messageView.setText("正在加载更多...");
                    holder.progress.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        public TextView titleView, timeView;

        public TitleHolder(View rootView) {
            super(rootView);
            titleView = rootView.findViewById(R.id.title);
            timeView = rootView.findViewById(R.id.date);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        public TextView messageView, countView;
        public ProgressBar progress;

        /**
         * The count view is hidden once at creation and never shown again by this adapter.
         */
        public FooterHolder(View rootView) {
            super(rootView);
            messageView = rootView.findViewById(R.id.pullup_msg);
            countView = (TextView) rootView.findViewById(R.id.pullup_count);
            countView.setVisibility(View.GONE);
            progress = rootView.findViewById(R.id.loading_progress);

        }
    }
}
