/*
 * Binds ActBean rows into a BaseRecyclerAdapter list, inflating one layout for every item. The
 * first row shows a left bar and the last row hides its divider. Titles containing a full-width
 * comma are split into lines, and the status text is colored by its value. In a staggered grid,
 * the cover layout's height is chosen by position parity from oddItemHeight and evenItemHeight.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.util.ToastUtils;
import app.helper.TextHelper;

import cn.drarenia.buy.bean.ActBean;

import java.util.List;

public class ActAdapter2 extends BaseRecyclerAdapter {
    public List<ActBean> acts;
    public final Activity activity;
    /**
     * Both heights come from dpToPx(activity, 1.0F), so odd and even rows currently get the same
     * height.
     */
    public int oddItemHeight;
    public int evenItemHeight;

    public ActAdapter2(List<ActBean> acts, Activity activity) {
        this.acts = acts;
        this.activity = activity;
        this.oddItemHeight = ToastUtils.dpToPx(activity, 1.0F);
        this.evenItemHeight = ToastUtils.dpToPx(activity, 1.0F);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // With bindView false every holder field stays null, and onBindViewHolder reads those
        // fields.
        ActHolder holder = new ActHolder(view, false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean fullSpan) {
        ActHolder holder = (ActHolder) viewHolder;

        ActBean actBean = acts.get(position);
        // The bar is shown only at position 0. Every other position hides it, so a recycled view
        // that showed row 0 is reset.
        if (position != 0) {
            holder.leftBar.setVisibility(View.GONE);
        }else{
            holder.leftBar.setVisibility(View.VISIBLE);
        }

        // With 4 items, only position 3 hides its divider and positions 0 to 2 show it.
        if(position == acts.size() - 1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (actBean != null) {
            // Every "，" becomes a line break, so "A，B，C" shows as three lines. getTitle must be
            // non-null here.
            if(actBean.getTitle().contains("，")){
                String title = actBean.getTitle().replace("，","\n");
                holder.titleView.setText(title);
            }else{
                holder.titleView.setText(actBean.getTitle());
            }

            holder.timeView.setText(actBean.getTime());
            holder.statusView.setText(actBean.getStatus());

            // A switch on a String throws NullPointerException for null, so the status must be
            // set. "待收取" and "已收取" each get their own color, and any other value gets the default
            // color.
            switch (actBean.getStatus()){
                case "待收取":
                    holder.statusView.setTextColor(activity.getColor(2131099928));
                    break;
                case "已收取":
                    holder.statusView.setTextColor(activity.getColor(2131099819));
                    break;
                default:
                    holder.statusView.setTextColor(activity.getColor(2131099809));
                    break;


            }

        }


        // Heights are changed only under a staggered grid. Any other layout manager keeps the
        // inflated height. Position 3 is odd and gets oddItemHeight, and position 2 gets
        // evenItemHeight.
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
        // Every holder built here has bindView true, so its views are looked up.
        View view = TextHelper.inflateView(parent, 2131493223, parent, false);
        return new ActHolder(view, true);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;    //如果只用一个item布局ViewType可以返回0
    }

    @Override
    public int getAdapterItemCount() {
        return acts.size();
    }

    public class ActHolder extends RecyclerView.ViewHolder {
        public LinearLayout coverLayout,leftBar;
        public View divider;
        public TextView timeView, titleView, statusView;

        /**
         * bindView true looks up the child views. false leaves every field null.
         */
        public ActHolder(View itemView, boolean bindView) {
            super(itemView);
            if (bindView) {
                divider =  itemView.findViewById(2131298298);
                coverLayout = (LinearLayout) itemView.findViewById(2131297512);
                timeView = (TextView) itemView.findViewById(2131298146);
                titleView = (TextView) itemView.findViewById(2131298019);
                statusView =  itemView.findViewById(2131298173);
                leftBar = itemView.findViewById(2131297224);
            }
        }

    }
}
