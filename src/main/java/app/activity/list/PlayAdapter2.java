/*
 * Shows ActBean products as shop_list_item rows in a RecyclerView and opens AdvancedPlayActivity2
 * for a tapped row. Each bind fills the title, thumbnail, purchasable amount, price, unit and heat
 * count. It then attaches a click listener that passes the row's fields as extras. The last
 * position reports its own view type, but every type inflates the same layout.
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
import app.util.AppState;
import app.util.ImageLoader;

import java.util.List;

public class PlayAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ActBean> items = null;

    /**
     * The view type returned for the last position only; if it were 0, the last row would share
     * the common holder pool.
     */
    public int lastItemViewType = 1;

    public Context context;

    public PlayAdapter2(List<ActBean> items, Context context, boolean z) {
        new Handler(Looper.getMainLooper());
        this.items = items;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is ignored, so both types get the same layout; the null parent drops the root's
        // layout_* attributes.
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
            clickLayout = itemView.findViewById(R.id.store_item_layout);
            ImageView likeImg = itemView.findViewById(R.id.like_img);
            itemView.findViewById(R.id.like_number);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, position 4 returns lastItemViewType (1) and positions 0 to 3 return 0;
        // different types are recycled from separate pools.
        if (position == getItemCount() - 1) {
            return lastItemViewType;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every field is bound even when the title is null, so a recycled holder never keeps its
        // previous content; the click listener is set either way.
        if (items.get(position) != null) {
            // Each text puts a prefix before the value: a currency sign before the purchasable
            // amount, a slash before the unit (so "kg" shows as "/kg") and a heat label before the
            // heat count.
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
                // Unlike PlayAdapter3 and PlayAdapter4, this clears AppState.activityStack before
                // opening the detail screen.
                AppState.activityStack.clear();
                // position is captured when the row is bound, but items is read again on the tap,
                // so the extras come from whatever the list holds at that index at that moment.
                Intent intent = new Intent(context, AdvancedPlayActivity2.class);
                intent.putExtra("bid",items.get(position).getBid());
                intent.putExtra("title",items.get(position).getTitle());
                intent.putExtra("hot",items.get(position).getHot());
                intent.putExtra("rate", items.get(position).getCommissionRate());
                intent.putExtra("price",items.get(position).getPriceStr());
                intent.putExtra("unit",items.get(position).getUnit());
                // No FLAG_ACTIVITY_NEW_TASK is added, so context must be an Activity context for
                // startActivity to succeed.
                context.startActivity(intent);
            }
        });
    }
}
