/*
 * Binds a list of ActBean items into rows of a pull-to-refresh recycler list owned by a
 * RealTimePlayActivity. onCreateViewHolder inflates the row layout and looks its views up once.
 * onBindViewHolder fills those views from the item at the position, picks a row background by the
 * row's place in the list and attaches an ActClickListener that opens the item's detail screen.
 * The adapter reads actList live, so the item count and every bind reflect the list's current
 * contents.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.ImageLoader;
import app.util.TimeUtils;

import cn.drarenia.buy.Fragment.RealTimePlayActivity;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import java.util.List;

public class ActAdapter extends BaseRecyclerAdapter {

    /**
     * Held by reference, not copied; ActClickListener reads it again when a row is clicked.
     */
    public List<ActBean> actList;
    /**
     * Row heights used only under a staggered grid; both come from the same dp2px call with equal
     * arguments, so odd and even rows get the same height.
     */
    public int oddItemHeight;
    public int evenItemHeight;
    public RealTimePlayActivity activity;

    public class ActViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView , hotView , timeView , tagView;
        public VolleyRoundImageView imageView;
        public LinearLayout root;
        public RelativeLayout itemLayout;
        public View footerView;
        public TextView emptyView;

        /**
         * With initRef false every view field stays null; only holders made by onCreateViewHolder
         * pass true and have their views looked up.
         */
        public ActViewHolder(View convertView, boolean initRef) {
            super(convertView);
            if (initRef) {
                root = convertView.findViewById(2131297184);
                itemLayout = convertView.findViewById(2131297169);
                LinearLayout layout = convertView.findViewById(2131297504);
                titleView = convertView.findViewById(2131298019);
                imageView = convertView.findViewById(2131296878);
                timeView = convertView.findViewById(2131298058);
                TextView priceView = convertView.findViewById(2131298170);
                hotView = convertView.findViewById(2131297947);
                TextView timeUnit = convertView.findViewById(2131298218);
                LinearLayout tagsLayout = convertView.findViewById(2131297264);
                tagView = convertView.findViewById(2131296965);
                footerView = convertView.findViewById(2131298299);
                emptyView = convertView.findViewById(2131298290);
            }
        }
    }

    public ActAdapter(List<ActBean> data, RealTimePlayActivity activity) {
        actList = data;
        oddItemHeight = common.util.ToastUtils.dp2px(activity, 1.0F);
        evenItemHeight = common.util.ToastUtils.dp2px(activity, 1.0F);
        this.activity = activity;
    }

    @Override
    public int getAdapterItemViewType(int viewType) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ActViewHolder(view, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean x) {
        ActViewHolder holder = (ActViewHolder) viewHolder;
        // When the item is null only the field filling is skipped; the footer, click listener and
        // background below are still set.
        ActBean actBean = actList.get(position);
        if (actBean != null) {
            // Null fields are shown as empty. Any other exception while filling fields is logged
            // so the rest of the bind still runs.
            try {
                holder.titleView.setText(actBean.getTitle());
                // Concatenating with an empty string passes text to setText; if getHot returns an
                // int, passing it directly would pick the resource-id overload instead.
                holder.hotView.setText(""+actBean.getHot());
                ImageLoader.loadThumbnail(actBean.getUrl(),holder.imageView,this.activity,4);
                holder.timeView.setText(actBean.getTime() == null ? "" : TimeUtils.formatDotDate(actBean.getTime()));
                // The literal is the receiver, so a null store type counts as not "0" and the tag
                // is shown.
                if ("0".equals(actBean.getStoreType())) {
                holder.tagView.setVisibility(View.GONE);
                }else{
                holder.tagView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e){
                Log.w("ActAdapter", "bind failed at " + position, e);
            }
        }
        holder.footerView.setVisibility(View.GONE);
        // The listener keeps the position from bind time and fetches the item again when clicked.
        holder.itemLayout.setOnClickListener(new ActClickListener(this,position));
        RelativeLayout relativeLayout;
        Context context;
        int id;
        // The last row gets its own drawable, the first row another and every middle row a third.
        // With three items, positions 0, 1 and 2 get the first, middle and last drawables; a
        // single item is both first and last and takes the last-row drawable because that test
        // runs first.
        if (position == actList.size()-1) {
            relativeLayout = holder.itemLayout;
            context = this.activity;
            id = 2131231161;
        } else {
            relativeLayout = holder.itemLayout;
            context = this.activity;
            if (position ==0) {
                id = 2131231157;
            }else{
                id = 2131231074;
            }
        }
        relativeLayout.setBackground(context.getDrawable(id));
        if (position == actList.size()-1&& actList.size()==0) {
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
        }
        int height;
        // Height is forced only when the row sits in a staggered grid; position 3 is odd and takes
        // oddItemHeight, position 4 takes evenItemHeight.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (position %2 != 0) {
                height = oddItemHeight;
            }else{
                height = evenItemHeight;
            }
            holder.root.getLayoutParams().height = height;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean x) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493296,parent,false);
        return new ActViewHolder(view, true);
    }

    @Override
    public int getAdapterItemCount() {
        return actList.size();
    }
}
