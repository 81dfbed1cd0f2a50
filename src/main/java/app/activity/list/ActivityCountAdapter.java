/*
 * Binds activity entries into rows that show a title, a date-time and a number, for a refreshable
 * RecyclerView with a single view type. onCreateViewHolder inflates the count row layout and finds
 * its views, and onBindViewHolder fills them from the entry at the position. The list passed in is
 * kept by reference, so changes to it appear once the caller notifies the adapter.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;

import app.helper.TextHelper;
import app.util.TimeUtils;
import common.util.ToastUtils;

import java.util.List;

public class ActivityCountAdapter extends BaseRecyclerAdapter {
    public List<ActBean> items;
    public int oddHeight;
    public int evenHeight;

    /**
     * The context serves only to turn 1 dp into pixels for both row heights and is not kept.
     */
    public ActivityCountAdapter(List<ActBean> items, Context context) {
        this.items = items;
        this.oddHeight = ToastUtils.dpToPx(context, 1.0F);
        this.evenHeight = ToastUtils.dpToPx(context, 1.0F);
    }

    @Override
    public int getAdapterItemViewType(int i) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView titleView;
        public TextView numberView;
        public RelativeLayout container;

        /**
         * Holders from getViewHolder pass false and leave all view fields null, so
         * onBindViewHolder needs a holder built with true.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                container = (RelativeLayout) itemView.findViewById(R.id.container);
                timeView = (TextView) itemView.findViewById(R.id.text);
                titleView = (TextView) itemView.findViewById(R.id.title);
                numberView = (TextView) itemView.findViewById(2131298052);

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean inserted) {
        View v = TextHelper.inflateView(parent, R.layout.activity_list_count_item, parent, false);
        return new ViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean firstOnly) {
        ViewHolder myHolder = (ViewHolder) holder;
        ActBean item = items.get(position);
        // A null entry skips all the texts, so a recycled row keeps the title, time and number it
        // showed before.
        if (item != null) {
            myHolder.titleView.setText(item.getTitle());
            try {
                // Only the time formatting is guarded. If it throws, the time text is left
                // unchanged and the number below is still set.
                myHolder.timeView.setText(TimeUtils.formatDateTime(item.getTime()));
            } catch (Exception e) {

            }
            // Appending to an empty builder turns the number into its text form before setText.
            myHolder.numberView.setText(TextHelper.newBuilderWith("").append(item.getNumber()).toString());
        }

        // In a staggered grid the container height is set, and odd and even positions both get the
        // 1 dp value from the constructor.
        if (myHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {

            myHolder.container.getLayoutParams().height = position % 2 != 0 ? oddHeight : evenHeight;
        }
    }
}
