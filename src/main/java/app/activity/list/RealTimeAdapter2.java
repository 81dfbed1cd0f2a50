/*
 * Binds ActBean rows for RealTimePlayActivity2, showing the title, the hot count, the
 * dot-formatted time and a thumbnail. typeView is hidden when the store type is "0", and every
 * divider is hidden. Each row's item layout gets a RealTimeItemClickListener for its position. An
 * exception while filling a row is logged with the position and binding carries on. Staggered
 * layouts pick the cover height by position parity.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.util.ToastUtils;
import app.helper.TextHelper;
import app.util.ImageLoader;
import app.util.TimeUtils;

import cn.drarenia.buy.Fragment.RealTimePlayActivity2;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import java.util.List;

public class RealTimeAdapter2 extends BaseRecyclerAdapter {
    public  List<ActBean> acts;
    public int oddItemHeight;
    public int evenItemHeight;
    /**
     * Used as the image-loading context here and as the launching activity in
     * RealTimeItemClickListener.
     */
    public RealTimePlayActivity2 activity;

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;    //如果只用一个item布局ViewType可以返回0
    }

    @Override
    public int getAdapterItemCount() {
        return acts.size();
    }

    public RealTimeAdapter2(List<ActBean> acts, RealTimePlayActivity2 activity) {
        this.acts = acts;
        this.oddItemHeight = ToastUtils.dpToPx(activity, 1.0F);
        this.evenItemHeight = ToastUtils.dpToPx(activity, 1.0F);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // With bindView false every holder field stays null, and onBindViewHolder reads those
        // fields.
        RealTimeHolder holder = new RealTimeHolder(view, false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean fullSpan) {
        RealTimeHolder holder = (RealTimeHolder) viewHolder;

        ActBean actBean = acts.get(position);

        if (actBean != null) {
            // Any exception in this block, for example one raised while formatting the time, is
            // logged. Fields set before it keep their new values and the rest keep what a recycled
            // view held.
            try {

                // typeView is hidden only when the store type is "0" and shown for any other
                // value, null included.
                if ("0".equals(actBean.getStoreType())) {
                    holder.typeView.setVisibility(View.GONE);
                } else {
                    holder.typeView.setVisibility(View.VISIBLE);
                }

                holder.titleView.setText(actBean.getTitle());
                // Appending "" turns the hot value into a String, so it is shown as text whatever
                // its type.
                holder.hotView.setText(actBean.getHot() + "");
                holder.timeView.setText(TimeUtils.formatDotDate(actBean.getTime()));
                ImageLoader.loadThumbnail(actBean.getUrl(), holder.imageView, activity, 4);

            } catch (Exception e) {
                Log.w("RealTimeAdapter2", "bind failed at position " + position, e);
            }
        }

        // The divider is hidden on every row, the last one included.
        holder.divider.setVisibility(View.GONE);
        // A new listener is attached on each bind so the click reads the row at the position last
        // bound to this view.
        holder.itemLayout.setOnClickListener(new RealTimeItemClickListener(this, position));

        // Position 5 is odd and gets oddItemHeight, and position 4 gets evenItemHeight. Only
        // staggered grids are resized.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (position % 2 != 0) {
                holder.coverLayout.getLayoutParams().height = oddItemHeight;
            } else {
                holder.coverLayout.getLayoutParams().height = evenItemHeight;
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean staggeredGridTye) {


        View view = TextHelper.inflateView(parent, 2131493296, parent, false);

        return new RealTimeHolder(view, true);
    }

    public class RealTimeHolder extends RecyclerView.ViewHolder {
        public LinearLayout coverLayout;
        public VolleyRoundImageView imageView;
        public TextView typeView, titleView, hotView, timeView;
        public RelativeLayout itemLayout;
        public View divider;

        /**
         * bindView true looks up the views. Only some of them are kept as fields, and false leaves
         * every field null.
         */
        public RealTimeHolder(View itemView, boolean bindView) {
            super(itemView);
            if (bindView) {
                coverLayout = (LinearLayout) itemView.findViewById(2131297184);
                itemLayout = (RelativeLayout) itemView.findViewById(2131297169);
                LinearLayout shareView = (LinearLayout) itemView.findViewById(2131297504);
                titleView = (TextView) itemView.findViewById(2131298019);
                imageView = (VolleyRoundImageView) itemView.findViewById(2131296878);
                timeView = itemView.findViewById(2131298058);
                TextView statusView = (TextView) itemView.findViewById(2131298170);
                hotView = (TextView) itemView.findViewById(2131297947);
                TextView orderView = (TextView) itemView.findViewById(2131298218);
                LinearLayout orderLayout = (LinearLayout) itemView.findViewById(2131297264);
                typeView = (TextView) itemView.findViewById(2131296965);
                divider = itemView.findViewById(2131298299);
            }
        }
    }
}
