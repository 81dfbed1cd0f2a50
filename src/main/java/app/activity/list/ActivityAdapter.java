/*
 * Binds a list of activity entries into rows of a refreshable RecyclerView, using one layout and
 * one view type for all rows. onCreateViewHolder inflates the row and looks up its child views.
 * onBindViewHolder then fills the text, cover image and type marker from the entry at that
 * position, and picks the divider, background and footer by where the row sits in the list.
 * copyItemsData can swap in a new list. totalCount, set from outside, decides whether the last row
 * shows the footer, and row clicks go to PlayItemClickListener with the adapter and the position.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import app.helper.TextHelper;
import app.util.ImageLoader;
import app.util.TimeUtils;
import common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends BaseRecyclerAdapter {
    /**
     * Rows are read from this list by position, and getAdapterItemCount and the last-row checks in
     * onBindViewHolder all use its current size.
     */
    public List<ActBean> items;
    public Context context;
    /**
     * onBindViewHolder compares this with items.size() for the last row and shows the footer only
     * when the two are equal.
     */
    public int totalCount;
    /**
     * The constructor sets both heights to 1 dp, so the odd/even choice in onBindViewHolder gives
     * the same value unless a caller changes a field.
     */
    public int oddHeight;
    public int evenHeight;

    /** Shows a copy of the given list from now on. */
    public void copyItemsData(List<ActBean> data) {
        // A new ArrayList is made here, so later changes to the caller's list do not reach the
        // adapter, and notifyDataSetChanged rebinds every row.
        items = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public ActivityAdapter(List<ActBean> items, Context context) {
        // The given list is kept by reference here, unlike in copyItemsData.
        this.items = items;
        this.oddHeight = ToastUtils.dpToPx(context, 1.0F);
        this.evenHeight = ToastUtils.dpToPx(context, 1.0F);
        this.context = context;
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
        public VolleyRoundImageView coverImage;
        public TextView hotView, typeView;
        public TextView timeView;
        public TextView titleView;
        public TextView footerView;
        public RelativeLayout container;
        public LinearLayout layout;
        public View divider;

        /**
         * Only onCreateViewHolder passes true; with false every view field stays null, and
         * onBindViewHolder reads divider and container outside any guard, so bound holders must be
         * built with true.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                layout = (LinearLayout) itemView.findViewById(R.id.details);
                container = (RelativeLayout) itemView.findViewById(R.id.container);
                timeView = (TextView) itemView.findViewById(R.id.duration);
                titleView = (TextView) itemView.findViewById(R.id.title);
                coverImage = (VolleyRoundImageView) itemView.findViewById(R.id.art);
                hotView = (TextView) itemView.findViewById(R.id.text);
                typeView = itemView.findViewById(R.id.xNmae);
                divider = itemView.findViewById(R.id.divider);
                footerView = (TextView) itemView.findViewById(R.id.footer_text);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean inserted) {
        View v = TextHelper.inflateView(parent, R.layout.activity_list_coord_item, parent, false);
        return new ViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean firstOnly) {
        ViewHolder myHolder = (ViewHolder) holder;
        ActBean item = items.get(position);
        if (item != null) {
            try {
                // These calls share one try: if one throws, the rest of the block is skipped and
                // the exception is dropped, so the row keeps what the earlier lines set.
                myHolder.titleView.setText(item.getTitle());
                myHolder.hotView.setText(item.getHot() + "");
                myHolder.timeView.setText(TimeUtils.formatDotDate(item.getTime()));
                // A store type of "0" hides the type marker, and any other value, including null,
                // shows it, because equals is called on the constant.
                if ("0".equals(item.getStoreType())){
                    myHolder.typeView.setVisibility(View.GONE);
                }else{
                    myHolder.typeView.setVisibility(View.VISIBLE);
                }
                ImageLoader.loadThumbnail(item.getUrl(), myHolder.coverImage, context, 4);
            } catch (Exception e) {

            }
        }
        // The last row hides its divider. For a list of 3 entries, positions 0 and 1 show it and
        // position 2 does not.
        if (position == items.size() - 1) {
            myHolder.divider.setVisibility(View.GONE);
        } else {
            myHolder.divider.setVisibility(View.VISIBLE);
        }
        myHolder.container.setOnClickListener(new PlayItemClickListener(this, position));
        // The last row gets its own background, position 0 the first-row one, and the rest the
        // regular one. A one-entry list takes the last-row drawable because that check comes
        // first.
        if (position == items.size() - 1) {
            myHolder.container.setBackground(context.getDrawable(R.drawable.bg_item_last_selector));
        } else {
            myHolder.container.setBackground(context.getDrawable(position == 0 ? R.drawable.bg_first_selector : R.drawable.bg_item_selector));
        }
        // The footer shows only on the last row and only when all entries are loaded. With 10 rows
        // and totalCount 10 it is visible, but with 10 rows of 25 it stays hidden.
        if (position == items.size() - 1 && totalCount == items.size()) {
            myHolder.footerView.setVisibility(View.VISIBLE);
        } else {
            myHolder.footerView.setVisibility(View.GONE);
        }
        // The details layout height is set only when the RecyclerView uses a staggered grid; odd
        // positions take oddHeight and even ones take evenHeight.
        if (myHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            myHolder.layout.getLayoutParams().height = position % 2 != 0 ? oddHeight : evenHeight;
        }
    }
}
