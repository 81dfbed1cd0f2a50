/*
 * Binds a list of ActBean records into RecyclerView rows for a refreshable list.
 * onCreateViewHolder inflates a row and builds a holder that looks up its views. onBindViewHolder
 * copies one bean's title, spec, thumbnail, price, count, amount, rate, status and time into that
 * holder, and getAdapterItemCount sizes the list from the same beans list.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.helper.TextHelper;
import app.util.ImageLoader;
import app.util.TimeUtils;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;

import java.util.List;

/**
 * RecyclerView adapter showing one ActBean per row in list_item_market_full. Only holders built by
 * onCreateViewHolder have their views looked up. Every row reports view type 0.
 */
public class ActListAdapter2 extends BaseRecyclerAdapter
{
    public Context context;
    public List<ActBean> beans;
    public String imagePrefix;

    /**
     * Both sizes are 1 dp converted to pixels by the same call, so the two heights chosen in
     * onBindViewHolder are equal.
     */
    public int itemHeight;
    public int itemWidth;

    /**
     * beans is kept by reference, not copied, so later changes by the caller change what the
     * adapter reads.
     */
    public ActListAdapter2(List<ActBean> beans, Context context, String imagePrefix)
    {
        this.beans = beans;
        itemHeight = common.util.ToastUtils.dp2px(context, 1.0F);
        itemWidth = common.util.ToastUtils.dp2px(context, 1.0F);
        this.context = context;
        this.imagePrefix = imagePrefix;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean hasHeader)
    {
        View v = TextHelper.inflateView(parent, R.layout.list_item_market_full, parent, false);

        // true makes the holder look up its views. onBindViewHolder depends on those fields
        // being set.
        return new ActViewHolder(v, true);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v)
    {
        // Views are not looked up here, so every field of this holder stays null and it must not
        // be passed to onBindViewHolder.
        return new ActViewHolder(v, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder absHolder, int position, boolean hasHeader)
    {
        ActViewHolder holder = (ActViewHolder) absHolder;
        // position indexes beans directly. A null entry skips all text and image binding, so the
        // holder keeps whatever an earlier row left in it, but the height step below still runs.
        ActBean bean = beans.get(position);

        if (bean != null)
        {

            holder.titleText.setText(bean.getTitle());
            // The spec is shown after a fixed label, e.g. a size of "500g" reads "规格：500g".
            holder.sizeText.setText(TextHelper.newBuilderWith("规格：").append(bean.getSize()).toString());

            // The image source is the imagePrefix passed to the constructor rather than a value
            // from the bean, so every row requests the same source.
            ImageLoader.loadThumbnail(imagePrefix, holder.thumbImage, context, 4);

            holder.priceText.setText(TextHelper.newBuilderWith("").append(bean.getPriceStr()).toString());
            holder.numberText.setText(TextHelper.newBuilderWith("").append(bean.getNumber()).toString());
            holder.moneyText.setText(TextHelper.newBuilderWith("").append(bean.getMoney()).toString());
            // The rate gets a percent sign appended, e.g. a rate of 4.5 reads "4.5%".
            holder.rateText.setText(TextHelper.newBuilderWith("").append(bean.getAnnualRate()).append("%").toString());


            // Codes "0" to "3" map to cancelled, completed, in progress and other. Any other code
            // sets no text, so a recycled holder keeps the previous row's status.
            String status = bean.getStatus();
            switch (status)
            {
                case "0":
                    holder.statusText.setText("已取消");
                    break;
                case "1":
                    holder.statusText.setText("已完成");
                    break;
                case "2":
                    holder.statusText.setText("进行中");
                    break;
                case "3":
                    holder.statusText.setText("其他");
                    break;
            }

            // A time that formatDateTime cannot handle is ignored, and timeText keeps its earlier
            // content.
            try
            {
                holder.timeText.setText(TimeUtils.formatDateTime(bean.getTime()));
            }
            catch (Exception e)
            {
            }
        }
        // Heights are forced only when the row sits in a staggered grid; other layout managers
        // keep the row's own height.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
        {
            // Odd positions get itemHeight and even ones get itemWidth, e.g. position 3 takes
            // itemHeight and position 4 takes itemWidth.
            holder.root.getLayoutParams().height = (position % 2 != 0) ? itemHeight : itemWidth;
        }
    }

    @Override
    public int getAdapterItemCount()
    {
        return beans.size();
    }

    @Override
    public int getAdapterItemViewType(int pos)
    {
        return 0;
    }

    public class ActViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout root;
        public TextView titleText;
        public TextView sizeText;
        public ImageView thumbImage;
        public TextView priceText;
        public TextView numberText;
        public TextView moneyText;
        public TextView rateText;
        public TextView statusText;
        public TextView timeText;

        /**
         * With includHeader false every view field stays null; the flag only decides whether views
         * are looked up.
         */
        public ActViewHolder(View v, boolean includHeader)
        {
            super(v);

            if (includHeader)
            {
                root = (LinearLayout) v.findViewById(R.id.mi_root);
                titleText = (TextView) v.findViewById(R.id.mi_title);
                sizeText = (TextView) v.findViewById(R.id.mi_unit);
                priceText = (TextView) v.findViewById(R.id.mi2_price);
                thumbImage = (ImageView) v.findViewById(R.id.mi_thumbnail);
                numberText = (TextView) v.findViewById(R.id.mi2_number);
                moneyText = (TextView) v.findViewById(R.id.mi2_money);
                rateText = (TextView) v.findViewById(R.id.mi_badge);
                statusText = (TextView) v.findViewById(R.id.mi_status);
                timeText = (TextView) v.findViewById(R.id.mi2_time);

            }
        }
    }
}
