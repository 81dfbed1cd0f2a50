/*
 * Binds MessageBean items into reward cards for a refresh-view recycler adapter, showing the
 * title, commission rate, content, thumbnail and an action label chosen by status 1 to 4. Card
 * taps go to OrderItemClickListener and action taps go to StatusDialogListener, each given the row
 * position. Every item uses view type 0. Holders from onCreateViewHolder look up their child
 * views, while holders from getViewHolder leave them unset.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.bean.MessageBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import app.util.ImageLoader;

import java.util.List;

public class MessageRewardAdapter extends BaseRecyclerAdapter {
    public BaseActivity2 activity;
    public List<MessageBean> messages;
    public int evenHeight;
    public int oddHeight;

    @Override
    public int getAdapterItemCount() {
        return this.messages.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Passing false means no child views are looked up, so every field of this holder stays
        // null.
        return new ViewHolder(view, false);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView action;
        public TextView amount;
        public RelativeLayout container;
        public VolleyRoundImageView image;
        public TextView subtitle;
        public TextView title;

        /**
         * Only when isViewGroup is true are the child views found; the lookups use ids inside the
         * inflated card.
         */
        public ViewHolder(View view, boolean isViewGroup) {
            super(view);
            if (isViewGroup) {
                this.container = (RelativeLayout) view.findViewById(2131297169);
                this.image = (VolleyRoundImageView) view.findViewById(2131296878);
                LinearLayout ll_provicc = (LinearLayout) view.findViewById(2131297504);
                this.title = (TextView) view.findViewById(2131298019);
                this.amount = (TextView) view.findViewById(2131297947);
                this.subtitle = (TextView) view.findViewById(2131298030);
                this.action = (TextView) view.findViewById(2131298132);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        // Stays null and is used to clear the action background for statuses 2 and 4.
        Drawable d = null;
        ViewHolder viewHolder = (ViewHolder) holder;

        MessageBean cs = this.messages.get(position);
        viewHolder.container.setOnClickListener(new OrderItemClickListener(this, position));
        if (cs != null) {
            viewHolder.title.setText(cs.getTitle());
            viewHolder.amount.setText(cs.getCommissionRate());
            viewHolder.subtitle.setText("" + cs.getContent());
            viewHolder.action.setOnClickListener(new StatusDialogListener(this, position));
            int status = cs.getStatus();
            // Status 1 shows a claim label, 2 pending settlement, 3 settled and 4 cancelled. Any
            // other value leaves the text, color and background from the holder's previous bind.
            if (status == 1) {
                viewHolder.action.setText("领取");
                viewHolder.action.setTextColor(this.activity.getColor(2131100001));
                viewHolder.action.setBackground(this.activity.getDrawable(2131231196));
            } else if (status == 2) {
                viewHolder.action.setText("待结算");
                viewHolder.action.setTextColor(this.activity.getColor(2131099928));
                viewHolder.action.setBackground(d);
            } else if (status == 3) {
                viewHolder.action.setText("已结算");
                viewHolder.action.setTextColor(this.activity.getColor(2131100001));
                viewHolder.action.setBackground(this.activity.getDrawable(2131231182));
            } else if (status == 4) {
                viewHolder.action.setText("已取消");
                viewHolder.action.setTextColor(this.activity.getColor(2131099823));
                viewHolder.action.setBackground(d);
            }
            cs.getStatus();
            ImageLoader.loadThumbnail(cs.getUrl(), viewHolder.image, this.activity, 4);
        }
        // Only under a staggered grid do rows alternate heights. For example, position 3 is odd
        // and gets oddHeight, while position 4 gets evenHeight.
        if (viewHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ViewGroup.LayoutParams params2 = viewHolder.container.getLayoutParams();
            params2.height = position % 2 != 0 ? this.oddHeight : this.evenHeight;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates with the parent for layout params but does not attach, because the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493297, parent, false);
        return new ViewHolder(view, true);
    }

    public MessageRewardAdapter(List<MessageBean> accountList, BaseActivity2 activity) {
        this.messages = accountList;
        // Both heights come from the same 1dp conversion, so odd and even cards currently end up
        // the same height.
        this.oddHeight = common.util.ToastUtils.dp2px(activity, 1.0f);
        this.evenHeight = common.util.ToastUtils.dp2px(activity, 1.0f);
        this.activity = activity;
    }
}
