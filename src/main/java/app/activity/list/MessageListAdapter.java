/*
 * Binds MessageBean records into RecyclerView rows of list_item_message and wires each row to open
 * the store screen. onCreateViewHolder builds holders that look up their views, while
 * getViewHolder builds holders whose fields stay null, so only the former may be bound.
 * onBindViewHolder fills the row from messages at the given position. It also attaches an
 * OpenStoreListener that, when tapped, reads the same list and activity back through this adapter.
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

import app.helper.TextHelper;
import app.util.ImageLoader;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.MessageBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import java.util.List;

public class MessageListAdapter extends BaseRecyclerAdapter {
    public List<MessageBean> messages;
    public Activity activity;

    /**
     * Both are 1 dp in pixels from the same call, so the alternating heights applied in
     * onBindViewHolder are equal.
     */
    public int itemHeight;
    public int itemWidth;

    public MessageListAdapter(List<MessageBean> messages, Activity activity) {
        this.messages = messages;
        this.itemHeight = common.util.ToastUtils.dp2px(activity, 1.0F);
        this.itemWidth = common.util.ToastUtils.dp2px(activity, 1.0F);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean hasHeader) {
        View v = TextHelper.inflateView(parent, R.layout.list_item_message, parent, false);

        return new MessageViewHolder(v, true);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new MessageViewHolder(v, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder absHolder, int position, boolean hasHeader) {
        MessageViewHolder holder = (MessageViewHolder) absHolder;
        MessageBean bean = messages.get(position);
        // A new listener is set on every bind, before the null check, so even a row with a null
        // bean gets a click handler for its position.
        holder.root.setOnClickListener(new OpenStoreListener(this, position));
        if (bean != null) {
            holder.titleText.setText(bean.getTitle());
            ImageLoader.loadThumbnail(bean.getUrl(), holder.thumbImage, activity, 4);
            holder.countText.setText(bean.getPriceStr());
            holder.unitText.setText(TextHelper.newBuilderWith("/").append(bean.getUnit()).toString());
            holder.statusText.setText(bean.getStatusStr());
            // Content is shown as an amount with the yuan sign appended, e.g. "30" reads "30元".
            holder.amountText.setText(bean.getContent() + "元");
            holder.badge.setText(bean.getCommissionRate() + "");
            // The deposit label is followed by getHot(), e.g. 50 reads "已支付订金：¥50".
            holder.depositText.setText(TextHelper.newBuilderWith("已支付订金：¥").append(bean.getHot()).toString());
            holder.typeText.setText(bean.getType() + "");
            // Status 2 hides the badge, and the thumbnail box then copies the badge's visibility,
            // so these two lines must stay in this order.
            holder.badge.setVisibility(bean.getStatus() == 2 ? View.GONE : View.VISIBLE);
            holder.thumbBox.setVisibility(holder.badge.getVisibility());
        }
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Applied only inside a staggered grid: odd positions get itemHeight and even ones get
            // itemWidth.
            holder.root.getLayoutParams().height = (position % 2 != 0 ? itemHeight : itemWidth);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return messages.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root, thumbBox;
        public VolleyRoundImageView thumbImage;
        public TextView titleText, countText, unitText, statusText, amountText, badge, typeText, depositText;

        /**
         * includHeader only decides whether the views are looked up; when it is false every field
         * stays null.
         */
        public MessageViewHolder(View v, boolean includHeader) {
            super(v);

            if (includHeader) {
                root = v.findViewById(R.id.mi_root);
                thumbBox = v.findViewById(R.id.mi_thumbnail_box);
                titleText = (TextView) v.findViewById(R.id.mi_title);
                badge = (TextView) v.findViewById(R.id.mi_badge);
                depositText = (TextView) v.findViewById(R.id.zhifu);
                thumbImage = (VolleyRoundImageView) v.findViewById(R.id.mi_thumbnail);
                amountText = (TextView) v.findViewById(R.id.mi_amount);
                countText = (TextView) v.findViewById(R.id.mi_count);
                unitText = (TextView) v.findViewById(R.id.mi_unit);
                statusText = (TextView) v.findViewById(R.id.mi_status);
                typeText = (TextView) v.findViewById(R.id.mi_type);

            }
        }
    }
}
