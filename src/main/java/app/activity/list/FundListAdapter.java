/*
 * Binds a list of ActBean fund items into rows of a pull-to-refresh RecyclerView built on the
 * andview BaseRecyclerAdapter. Each bind fills a FundHolder's text and image views and turns the
 * item's status string into a label or an icon. It also attaches a DetailClickListener to the row
 * and posts a MaxWidthRunnable that caps the title width using displayMetrics. The constructor
 * stores the activity on the instance and also in the static context field, which
 * DetailClickListener reads. In a staggered grid, the height of the row's click layout alternates
 * by position between the odd and even heights.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import app.helper.TextHelper;
import app.util.ImageLoader;
import app.util.TimeUtils;

import java.util.List;

public class FundListAdapter extends BaseRecyclerAdapter
{
    /**
     * Static, so all instances share it and the adapter constructed last decides its value;
     * DetailClickListener starts activities through it.
     */
    public static Context context;
    public Activity activity;
    /**
     * Written on every bind just before a MaxWidthRunnable is posted, which reads it when it runs.
     */
    public DisplayMetrics displayMetrics;
    /**
     * The constructor accepts a raw List; binding reads every element as an ActBean.
     */
    public List<ActBean> items = null;

    public int oddItemHeight;

    public int evenItemHeight;

    public FundListAdapter(List items, Activity activity)
    {
        this.items = items;
        context = activity;
        this.activity = activity;
        // Both heights are dp2px(activity, 1.0F); onBindViewHolder applies them only when the row
        // sits in a staggered grid.
        this.oddItemHeight = common.util.ToastUtils.dp2px(activity, 1.0F);
        this.evenItemHeight = common.util.ToastUtils.dp2px(activity, 1.0F);
    }

    @Override
    public int getAdapterItemCount()
    {
        return items.size();
    }

    @Override
    public int getAdapterItemViewType(int position)
    {
        // All rows report type 0, so they share one holder pool and one layout.
        return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem)
    {
        FundHolder itemHolder = (FundHolder) holder;
        ActBean item = items.get(position);
        // A null item skips every view update and leaves a recycled holder's earlier content, but
        // the height step below still runs.
        if (item != null)
        {
            itemHolder.clickLayout.setOnClickListener(new DetailClickListener(this,position,item));
            Log.i("icast", item.getTitle());
            itemHolder.titleView.setText(item.getTitle());
            displayMetrics = context.getResources().getDisplayMetrics();
            // post runs the width cap after the title view is attached; on a display 1080 pixels
            // wide the cap is (int)(1080 / 2.1) = 514.
            itemHolder.titleView.post(new MaxWidthRunnable(this, itemHolder));
            itemHolder.sizeView.setText(item.getSize());
            itemHolder.rateView.setText(item.getAnnualRate() + "%");
            try
            {
                // If formatting throws, timeView shows the label without a time.
                itemHolder.timeView.setText("代理时间：" + TimeUtils.formatDateTime(item.getTime()));
            }
            catch (Exception e)
            {
                Log.w("icast", "time format failed", e);
                itemHolder.timeView.setText("代理时间：");
            }
            itemHolder.deadTimeView.setText("" + item.getDeadTime());
            itemHolder.priceView.setText(TextHelper.newBuilderWith("\u00a5").append(item.getTotal_money()).append("").toString());
            // Only the exact string "1" shows nameView; any other value hides it.
            if (item.getHaspwd().equals("1"))
            {
                itemHolder.nameView.setVisibility(View.VISIBLE);
            }
            else
            {
                itemHolder.nameView.setVisibility(View.GONE);
            }
            // Image loading is skipped once the activity is finishing, so a row bound at that
            // point keeps its previous image.
            if (!activity.isFinishing())
            {
                ImageLoader.loadThumbnail(item.getImgPath(), itemHolder.imageView, context, 4);
            }
            itemHolder.channelView.setText(TextHelper.newBuilderWith("支付渠道 ").append(item.getChannel_type()).toString());
            // The detail overlay always starts hidden; an alpha of 122 out of 255 makes its
            // background about half opaque.
            itemHolder.detailLayout.setVisibility(View.GONE);
            itemHolder.detailLayout.getBackground().setAlpha(122);
            // A switch on a null String throws NullPointerException. Status "3" shows the icon and
            // blanks the text without setting statusView's visibility, and unknown values change
            // nothing, so both can keep what a recycled holder showed before.
            switch (item.getStatus())
            {
                case "1":
                    itemHolder.statusIcon.setVisibility(View.GONE);
                    itemHolder.statusView.setVisibility(View.VISIBLE);
                    itemHolder.statusView.setText("预约中");
                    itemHolder.statusView.setTextColor(context.getColor(R.color.color_text_1));
                    break;
                case "2":
                    itemHolder.statusIcon.setVisibility(View.GONE);
                    itemHolder.statusView.setVisibility(View.VISIBLE);
                    itemHolder.statusView.setText("代理中");
                    itemHolder.statusView.setTextColor(context.getColor(R.color.color_text_1));
                    break;
                case "3":
                    itemHolder.statusIcon.setVisibility(View.VISIBLE);
                    itemHolder.statusView.setText("");
                    break;
                case "4":
                    itemHolder.statusIcon.setVisibility(View.GONE);
                    itemHolder.statusView.setVisibility(View.VISIBLE);
                    itemHolder.statusView.setText("已取消");
                    itemHolder.statusView.setTextColor(context.getColor(R.color.color_text_1));
                    break;
                default:
                    break;
            }
        }
        // Only rows laid out by a StaggeredGridLayoutManager are resized; for example position 3
        // gets oddItemHeight and position 0 gets evenItemHeight, written into clickLayout's
        // existing params object.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
        {
            ViewGroup.LayoutParams layoutParams = itemHolder.clickLayout.getLayoutParams();
            int height;
            if (position % 2 != 0)
            {
                height = this.oddItemHeight;
            }
            else
            {
                height = this.evenItemHeight;
            }
            layoutParams.height = height;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type, boolean isItem)
    {
        View inflate = TextHelper.inflateView(parent, R.layout.longitude_list_item, parent, false);
        // Passing true makes the holder look up all its view fields.
        return new FundHolder(inflate, true);
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view)
    {
        // Passing false leaves every view field null, so binding this holder with a non-null item
        // would throw NullPointerException.
        return new FundHolder(view, false);
    }

    /**
     * Caches the row's views; the fields are filled only when the constructor receives isItem
     * true.
     */
    public class FundHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public VolleyRoundImageView imageView;
        public TextView rateView;
        public TextView priceView;
        public TextView sizeView;
        public TextView timeView;
        public TextView deadTimeView;
        public TextView statusView;
        public ImageView statusIcon;
        public LinearLayout clickLayout;
        public LinearLayout detailLayout;
        public TextView nameView;
        public TextView channelView;
        public FundHolder(View view, boolean isItem)
        {
            super(view);
            if (isItem)
            {
                nameView = view.findViewById(R.id.pay_via);
                imageView = view.findViewById(R.id.product_image);
                statusIcon = view.findViewById(R.id.backg);
                statusView = view.findViewById(R.id.type_parking);
                timeView = view.findViewById(R.id.quantity);

                priceView = view.findViewById(R.id.price_integer);
                titleView = view.findViewById(R.id.store_item_layout_title);
                sizeView = view.findViewById(R.id.store_item_layout_type);
                TextView typeView = view.findViewById(R.id.store_item_layout_channel);
                deadTimeView = view.findViewById(R.id.deadTime);
                channelView = view.findViewById(R.id.pay_via_b);
                TextView addressView = view.findViewById(R.id.price);
                clickLayout = view.findViewById(R.id.store_item_layout);
                TextView visitedView = view.findViewById(R.id.annual_rate);
                rateView = view.findViewById(R.id.morePrice);
                view.findViewById(2131298275);
                LinearLayout likeLayout = view.findViewById(R.id.like_layout);
                detailLayout = view.findViewById(R.id.store_detail);
                LinearLayout priceLayout = view.findViewById(R.id.price_layout);
                LinearLayout generateLayout = view.findViewById(R.id.share_layout_bg);
            }
        }
    }
}
