/*
 * Binds MessageBean rows into a grid. Each row's cover area opens through an OpenAdvancedListener
 * that holds the adapter and the row position. The first six positions get a ranked tag
 * background, and later positions get none. Text fields show the title, the commission rate with
 * "%", the earnings with a "每件赚¥" prefix, the price, and the unit after "/", and the thumbnail
 * loads through ImageLoader. Staggered layouts pick the cover height by position parity.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.Activity;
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

import cn.drarenia.buy.bean.MessageBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import java.util.List;

/**
 * Grid adapter for MessageBean rows. Every row uses one layout, so getAdapterItemViewType always
 * reports view type 0.
 */
public class MessageAdapter extends BaseRecyclerAdapter {
    /**
     * Backing rows. getAdapterItemCount and onBindViewHolder read the list directly, so it must be
     * non-null.
     */
    public List<MessageBean> messages;
    public Activity activity;
    public int oddItemHeight;
    public int evenItemHeight;

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;    //如果只用一个item布局ViewType可以返回0
    }

    @Override
    public int getAdapterItemCount() {
        return messages.size();
    }

    public MessageAdapter(List<MessageBean> messages, Activity activity) {
        this.messages = messages;
        // Both parity heights are 1 dp converted to pixels, so odd and even rows currently match.
        this.oddItemHeight = ToastUtils.dpToPx(activity, 1.0F);
        this.evenItemHeight = ToastUtils.dpToPx(activity, 1.0F);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // With bindView false every holder field stays null, and onBindViewHolder reads those
        // fields.
        MessageHolder holder = new MessageHolder(view, false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean fullSpan) {
        MessageHolder holder = (MessageHolder) viewHolder;
        MessageBean messageBean = messages.get(position);

        // A new listener is made on every bind, so it always carries the position this view was
        // last bound to.
        holder.coverArea.setOnClickListener(new OpenAdvancedListener(this, position));
        // Only positions 0 to 5 get a tag background. Later positions have their background cleared.
        switch (position) {
            case 0:
                holder.tagView.setBackground(activity.getDrawable(2131231922));
                break;
            case 1:
                holder.tagView.setBackground(activity.getDrawable(2131231923));
                break;

            case 2:
                holder.tagView.setBackground(activity.getDrawable(2131231924));
                break;

            case 3:
                holder.tagView.setBackground(activity.getDrawable(2131231925));
                break;

            case 4:
                holder.tagView.setBackground(activity.getDrawable(2131231926));
                break;
            case 5:
                holder.tagView.setBackground(activity.getDrawable(2131231927));
                break;
            default:
                holder.tagView.setBackground(null);
                break;
        }


        // For a null bean, the text fields and image keep whatever a previous bind left on a
        // recycled view.
        if (messageBean != null) {
            holder.titleView.setText(messageBean.getTitle());
            // For example, a commission rate of 12 shows as "12%".
            holder.rateView.setText(messageBean.getCommissionRate()+"%");
            // For example, content "3.5" shows as "每件赚¥3.5".
            holder.contentView.setText(TextHelper.newBuilderWith("每件赚¥").append(messageBean.getContent())
            .toString());

            ImageLoader.loadThumbnail(messageBean.getUrl(), holder.imageView, activity, 4);

            holder.priceView.setText(messageBean.getPriceStr());
            // For example, unit "件" shows as "/件".
            holder.unitView.setText(
                    TextHelper.newBuilderWith("/")
                            .append(messageBean.getUnit())
                            .toString()
            );

        }


        // Only under a staggered grid: odd positions such as 1 and 3 get oddItemHeight, and even
        // ones get evenItemHeight.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (position % 2 != 0) {
                holder.coverArea.getLayoutParams().height = oddItemHeight;
            } else {
                holder.coverArea.getLayoutParams().height = evenItemHeight;
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean staggeredGridTye) {


        View view = TextHelper.inflateView(parent, 2131493301, parent, false);
        return new MessageHolder(view, true);
    }

    public class MessageHolder extends RecyclerView.ViewHolder {
        public VolleyRoundImageView imageView;
        public TextView tagView, titleView, priceView, unitView, rateView, contentView;
        public RelativeLayout coverArea;

        /**
         * Only bindView true looks up views. A local view found here is not kept on the holder.
         */
        public MessageHolder(View itemView, boolean bindView) {
            super(itemView);
            if (bindView) {
                coverArea = (RelativeLayout) itemView.findViewById(2131297169);
                tagView = (TextView) itemView.findViewById(2131298095);
                titleView = (TextView) itemView.findViewById(2131298019);
                unitView = (TextView) itemView.findViewById(2131298170);
                priceView = (TextView) itemView.findViewById(2131298058);
                rateView = (TextView) itemView.findViewById(2131298071);
                LinearLayout divideArea = (LinearLayout) itemView.findViewById(2131297504);
                imageView = (VolleyRoundImageView) itemView.findViewById(2131296878);
                contentView = itemView.findViewById(2131297947);
            }
        }
    }
}
