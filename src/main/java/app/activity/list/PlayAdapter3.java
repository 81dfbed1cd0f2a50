/*
 * Shows ActBean products as shop_list_item rows in a RecyclerView and opens AdvancedPlayActivity3
 * for a tapped row. A bind with a title fills the title, thumbnail, purchasable amount, price,
 * unit and heat count. Every bind attaches a click listener that forwards the row's fields as
 * extras and leaves AppState.activityStack unchanged. The last position reports its own view type,
 * but both types use one layout.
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

import cn.drarenia.buy.Activity.AdvancedPlayActivity3;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import app.helper.TextHelper;
import app.util.ImageLoader;

import java.util.List;

public class PlayAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ActBean> items = null;

    /**
     * The view type returned only for the last position; it gives that row a separate
     * recycled-view pool.
     */
    public int lastItemViewType = 1;

    public Context context;


    public PlayAdapter3(List<ActBean> items, Context context,boolean z) {
        new Handler(Looper.getMainLooper());
        this.items = items;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType is not consulted, so the last row inflates the same layout; the null parent
        // drops the root's layout_* attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_list_item, null);
        viewHolder = new PlayAdapter3.ItemHolder(view);
        return viewHolder;
    }

    /**
     * Holds the views that binding fills or clears, plus clickLayout, which receives the tap
     * listener.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public VolleyRoundImageView imageView;

        public TextView priceView;

        public TextView hotView;

        public TextView unitView;

        public LinearLayout clickLayout;

        public TextView canBuyView;

        public ItemHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.product_image);
            canBuyView = itemView.findViewById(R.id.shop_list_item_number);
            priceView = itemView.findViewById(R.id.price_integer);
            unitView = itemView.findViewById(R.id.per);
            hotView = itemView.findViewById(R.id.visited);
            TextView morePriceView = itemView.findViewById(R.id.morePrice);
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
        // With 3 items, position 2 returns lastItemViewType (1) and positions 0 and 1 return 0; an
        // empty list asks for no positions at all.
        if (position == getItemCount() - 1) {
            return lastItemViewType;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null title clears the text and image views instead of binding them, so a recycled
        // holder does not show its old content.
        if (items.get(position).getTitle() != null) {
            // The title decides which branch runs, and a null element throws NullPointerException
            // on getTitle before either one. Each text gets a prefix: a currency sign, a slash
            // before the unit, or the heat label.
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.titleView.setText(items.get(position).getTitle());
            ImageLoader.loadThumbnail(items.get(position).getUrl(), itemHolder.imageView, context, 4);
            itemHolder.canBuyView.setText(TextHelper.newBuilderWith("\u00a5").append(items.get(position).getCanbuy()).toString());
            itemHolder.priceView.setText(items.get(position).getPriceStr());
            itemHolder.unitView.setText(TextHelper.newBuilderWith("/").append(items.get(position).getUnit()).toString());
            itemHolder.hotView.setText(TextHelper.newBuilderWith("热度").append(items.get(position).getHot()).toString());
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.titleView.setText(null);
            // Passing null to setImageDrawable empties the thumbnail, so a recycled row shows no
            // previous image.
            itemHolder.imageView.setImageDrawable(null);
            itemHolder.canBuyView.setText(null);
            itemHolder.priceView.setText(null);
            itemHolder.unitView.setText(null);
            itemHolder.hotView.setText(null);
        }
        ((ItemHolder) holder).clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list again at the position captured during binding, so the extras
                // reflect the list's content at that index when the tap happens.
                Intent intent = new Intent(context,AdvancedPlayActivity3.class);
                intent.putExtra("bid",items.get(position).getBid());
                intent.putExtra("title",items.get(position).getTitle());
                intent.putExtra("hot",items.get(position).getHot());
                intent.putExtra("rate", items.get(position).getCommissionRate());
                intent.putExtra("price",items.get(position).getPriceStr());
                intent.putExtra("unit",items.get(position).getUnit());
                // No FLAG_ACTIVITY_NEW_TASK is added, so context has to be an Activity context.
                context.startActivity(intent);
            }
        });
    }
}
