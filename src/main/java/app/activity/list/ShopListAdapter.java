/*
 * Adapts a list of ShopBean records to the refresh library's recycler adapter. onCreateViewHolder
 * inflates the exchange-header grid item and looks up its views. onBindViewHolder fills price,
 * time, title, type and a collected or pending status, hides the divider on the last row, and sets
 * heights by position parity under a staggered grid. The item count comes straight from products,
 * and every position has view type 0.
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

import app.helper.TextHelper;

import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ShopBean;

import java.util.List;

/**
 * onBindViewHolder expects holders made by onCreateViewHolder, whose views are looked up. Holders
 * made by getViewHolder have every view field null.
 */
public class ShopListAdapter extends BaseRecyclerAdapter {

    public final Context context;
    public List<ShopBean> products;
    /**
     * Pixel heights for odd and even positions under a staggered grid. Both start at 1 dp
     * converted with the context's density, so the two branches give the same height unless a
     * caller changes a field.
     */
    public int oddHeight;
    public int evenHeight;

    public ShopListAdapter(List<ShopBean> products, Context context) {
        this.products = products;
        oddHeight = common.util.ToastUtils.dp2px(context, 1.0F);//奇数高度
        evenHeight = common.util.ToastUtils.dp2px(context, 1.0F);//偶数高度
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean recommended) {
        ShopViewHolder header = (ShopViewHolder) holder;
        final ShopBean data = products.get(position);
        // A null entry skips all text binding, though the height step below still runs.
        if (data != null) {
            header.contentLayout.setOnClickListener(new NoOpClickListener(this));
            // Only the final row loses its divider: with 5 products, position 4 has none.
            if (position == products.size() - 1) {
                header.dividerView.setVisibility(View.GONE);
            } else {
                header.dividerView.setVisibility(View.VISIBLE);
            }
            header.priceText.setText(TextHelper.newBuilderWith("￥").append(data.getPrice()).toString());
            header.timeText.setText(data.getTime());//time on the right
            header.titleText.setText(data.getTitle());//shop name
            header.styleText.setText(data.getStyle());//product type

            //status part
            if (data.getCtype().equals("1")){//1是已经被用户收取
                header.statusText.setText("已收取");header.statusLayout.setVisibility(View.GONE);
                header.statusText.setTextColor(context.getColor(R.color.badgeColor));
            }
            else {
                header.statusLayout.setVisibility(View.VISIBLE);
                header.statusText.setText("待收取");header.statusText.setTextColor(context.getColor(R.color.shopColor));
            }

        }

        //设置瀑布流布局各项高度
        if (header.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            //判断是否为双数
            if (position % 2 == 0) {
                // Only staggered-grid params reach this step. Even positions such as 0 and 2 take
                // evenHeight, odd ones take oddHeight, and the height is set on the existing
                // params object.
                header.contentLayout.getLayoutParams().height = evenHeight;
            } else {
                header.contentLayout.getLayoutParams().height = oddHeight;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated against parent without attaching to it; the holder is then built with its view
        // lookups enabled.
        final View view = TextHelper.inflateView(parent, R.layout.item_qt_exchange_header_grid_view, parent, false);
        ShopViewHolder header = new ShopViewHolder(view, true);
        return header;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ShopViewHolder(view, false);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every position reports the same single view type.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return products.size();
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        public TextView priceText,  timeText, titleText, styleText, statusText;
        public View dividerView;
        public LinearLayout contentLayout;
        public TextView statusLayout;

        public ShopViewHolder(View itemView, boolean isItem) {
            super(itemView);

            if (isItem) {
                contentLayout = (LinearLayout) itemView.findViewById(R.id.ripple_item_view);
                priceText = (TextView) itemView.findViewById(R.id.itemPrice);
                titleText = (TextView) itemView.findViewById(R.id.mTitleTextView);
                styleText = (TextView) itemView.findViewById(R.id.style);
                statusLayout = (TextView) itemView.findViewById(R.id.status_layout);
                timeText = (TextView) itemView.findViewById(R.id.timeText);
                statusText = (TextView) itemView.findViewById(R.id.statusText);
                dividerView = itemView.findViewById(R.id.divider_view);
            }
        }
    }
}
