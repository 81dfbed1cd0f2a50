/*
 * Binds ShopBean rows, showing the price with a "¥ " prefix and the title. The status is chosen
 * from ctype: "0" shows "待收取" in one color, and any other value shows "已收取" in another. Staggered
 * layouts pick the row layout's height by position parity from two values that are both 1 dp.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.util.ToastUtils;
import app.helper.TextHelper;

import cn.drarenia.buy.bean.ShopBean;

import java.util.List;

public class ShopAdapter extends BaseRecyclerAdapter {
    public List<ShopBean> shops;

    public int oddItemHeight;
    public int evenItemHeight;
    /**
     * Source of the status colors and of the dp-to-pixel conversion.
     */
    public final Context context;

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;    //如果只用一个item布局ViewType可以返回0
    }

    @Override
    public int getAdapterItemCount() {
        return shops.size();
    }

    public ShopAdapter(List<ShopBean> shops, Context context) {
        this.shops = shops;

        // Both parity heights are 1 dp converted to pixels, so odd and even rows currently match.
        this.oddItemHeight = ToastUtils.dpToPx(context, 1.0F);
        this.evenItemHeight = ToastUtils.dpToPx(context, 1.0F);
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // With bindView false every holder field stays null, and onBindViewHolder reads those
        // fields.
        ShopHolder holder = new ShopHolder(view, false);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean fullSpan) {
        ShopHolder holder = (ShopHolder) viewHolder;

        ShopBean shopBean = shops.get(position);
        // For a null bean, the price, title and status keep whatever a recycled view showed
        // before.
        if (shopBean != null) {

            // For example, price 9.9 shows as "¥ 9.9".
            holder.priceView.setText(
                    TextHelper.newBuilderWith("¥ ")
                    .append(shopBean.getPrice())
                    .toString()
            );
            holder.titleView.setText(shopBean.getTitle());

            // equals is called on ctype itself, so ctype must be non-null. Only the exact value
            // "0" counts as "待收取".
            if(shopBean.getCtype().equals("0")){
                holder.statusView.setText("待收取");
                holder.statusView.setTextColor(context.getColor(2131099698));
            }else{
                holder.statusView.setText("已收取");
                holder.statusView.setTextColor(context.getColor(2131099802));
            }

        }


        // Position 1 is odd and gets oddItemHeight, and position 0 gets evenItemHeight. Only
        // staggered grids are resized.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (position % 2 != 0) {
                holder.layout.getLayoutParams().height = oddItemHeight;
            } else {
                holder.layout.getLayoutParams().height = evenItemHeight;
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean staggeredGridTye) {

        View view = TextHelper.inflateView(parent, 2131493229, parent, false);

        return new ShopHolder(view, true);
    }

    public class ShopHolder extends RecyclerView.ViewHolder {
        public TextView statusView, priceView, titleView;

        public LinearLayout layout;

        /**
         * bindView true looks up the views. Only statusView, priceView, titleView and layout are
         * kept, and false leaves them null.
         */
        public ShopHolder(View itemView, boolean bindView) {
            super(itemView);
            if (bindView) {
                View divider = itemView.findViewById(2131298298);
                titleView = (TextView) itemView.findViewById(2131298019);
                layout = (LinearLayout) itemView.findViewById(2131297224);
                TextView userView = (TextView) itemView.findViewById(2131298005);
                priceView = (TextView) itemView.findViewById(2131298009);
                TextView orderView = (TextView) itemView.findViewById(2131298166);
                statusView = (TextView) itemView.findViewById(2131297861);
                TextView timeView = (TextView) itemView.findViewById(2131297862);
            }
        }

    }
}
