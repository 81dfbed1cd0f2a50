/*
 * Shows ActBean products as shop_list_item rows in a RecyclerView and, for a tapped row, opens
 * AdvancedPlayActivity2 without touching AppState.activityStack. A bind fills the row's views only
 * when the item has a title. The click listener is attached on every bind and forwards the row's
 * fields as extras. The last position reports its own view type, though every type inflates the
 * same layout.
 */
package app.activity.list;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import app.helper.TextHelper;
import app.util.ImageLoader;

import java.util.List;

public class PlayAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ActBean> items = null;

    /**
     * Returned by getItemViewType only for the last position, so that row is recycled from its own
     * pool.
     */
    public int lastItemViewType = 1;

    public Context context;

    public PlayAdapter4(List<ActBean> items, Context context, boolean z) {
        new Handler(Looper.getMainLooper());
        this.items = items;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is ignored; the null parent drops the layout root's layout_* attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_list_item, null);
        viewHolder = new ItemHolder(view);
        return viewHolder;
    }

    /**
     * Holds the views that binding writes to, plus clickLayout, which receives the tap listener.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public VolleyRoundImageView imageView;

        public TextView priceView;

        public TextView hotView;

        public LinearLayout clickLayout;

        public TextView unitView;

        public TextView canBuyView;

        public ItemHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.product_image);
            canBuyView = itemView.findViewById(R.id.shop_list_item_number);
            priceView = itemView.findViewById(R.id.price_integer);
            unitView = itemView.findViewById(R.id.per);
            hotView = itemView.findViewById(R.id.visited);
            TextView originalPriceView = itemView.findViewById(R.id.morePrice);
            itemView.findViewById(R.id.like_number);
            clickLayout = itemView.findViewById(R.id.store_item_layout);
            ImageView likeImg = itemView.findViewById(R.id.like_img);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 items, position 3 returns lastItemViewType (1) and the others return 0.
        if (position == getItemCount() - 1) {
            return lastItemViewType;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a null title nothing is written, so a recycled holder keeps the previous row's text
        // and image; a null element throws NullPointerException here.
        if (items.get(position).getTitle() != null) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.titleView.setText(items.get(position).getTitle());
            ImageLoader.loadThumbnail(items.get(position).getUrl(), itemHolder.imageView, context, 4);
            itemHolder.canBuyView.setText(TextHelper.newBuilderWith("\u00a5").append(items.get(position).getCanbuy()).toString());
            itemHolder.priceView.setText(items.get(position).getPriceStr());
            itemHolder.unitView.setText(TextHelper.newBuilderWith("/").append(items.get(position).getUnit()).toString());
            itemHolder.hotView.setText(TextHelper.newBuilderWith("热度").append(items.get(position).getHot()).toString());
        }
        ((ItemHolder) holder).clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // items is read again at the captured position when the tap happens, and with no
                // FLAG_ACTIVITY_NEW_TASK, context must be an Activity.
                Intent intent = new Intent(context,AdvancedPlayActivity2.class);
                intent.putExtra("bid",items.get(position).getBid());
                intent.putExtra("title",items.get(position).getTitle());
                intent.putExtra("hot",items.get(position).getHot());
                intent.putExtra("rate", items.get(position).getCommissionRate());
                intent.putExtra("price",items.get(position).getPriceStr());
                intent.putExtra("unit",items.get(position).getUnit());
                context.startActivity(intent);
            }
        });
    }
}
