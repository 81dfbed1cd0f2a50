/*
 * Binds order entries with payment details into rows of a refreshable RecyclerView with a single
 * view type. onBindViewHolder fills the title, size, price, rate, expiry, deadline, total, cover,
 * payment channel and status from the entry at the position. It attaches LockMoneyClickListener
 * and CancelOrderClickListener2, each given the adapter and that position. It also refreshes
 * displayMetrics and then posts a MaxWidthRunnable2 to the title view. The context sits in a
 * static field, so every instance uses the activity of the most recently constructed adapter.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.AlertDialog;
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

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.VolleyRoundImageView;

import app.helper.TextHelper;
import app.util.ImageLoader;
import common.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ObligationAdapter extends BaseRecyclerAdapter {
    public List<ActBean> items;
    public int oddHeight;
    public int evenHeight;
    public DisplayMetrics displayMetrics;
    /**
     * Static, so each new adapter replaces it for all instances; it supplies resources, colours,
     * the image loader's context and the dialog builder's context.
     */
    public static Context appContext;
    public AlertDialog dialog;
    public BaseActivity2 activity;
    public Callback2 callback;

    /**
     * The raw List is stored without a copy, and its elements are read as ActBean entries.
     */
    public ObligationAdapter(List items, BaseActivity2 activity) {
        this.items = items;
        this.appContext = activity;
        this.activity = activity;
        this.oddHeight = ToastUtils.dpToPx(activity, 1.0F);
        this.evenHeight = ToastUtils.dpToPx(activity, 1.0F);
        // A new adapter has no dialog yet, so this check always passes and a dialog with the load
        // dialog style is built.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(appContext, R.style.loadDialogStyle).create();
        }
    }

    @Override
    public int getAdapterItemViewType(int i) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;  //标题
        public TextView sizeView;
        public TextView priceView;
        public TextView rateView;  //年化利率
        public VolleyRoundImageView coverImage;  //封面
        public LinearLayout payLayout;
        public TextView statusView;
        public TextView expireView, channelView,
                totalView, deadTimeView;
        public LinearLayout container;

        public ImageView statusIcon;
        public TextView itemButton, detailButton;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Only onCreateViewHolder passes true; onBindViewHolder reads container outside the
            // entry check, so it needs a holder built this way.
            if (isItem) {


                detailButton = itemView.findViewById(R.id.detailButton);

                itemButton = itemView.findViewById(R.id.itemButton);
                coverImage = (VolleyRoundImageView) itemView.findViewById(R.id.art);
                statusIcon = itemView.findViewById(R.id.statusIcon);
                statusView = itemView.findViewById(R.id.statusView);
                expireView = itemView.findViewById(R.id.time);
                titleView = (TextView) itemView.findViewById(R.id.title);
                sizeView = (TextView) itemView.findViewById(R.id.length);
                totalView = itemView.findViewById(R.id.total);
                deadTimeView = itemView.findViewById(R.id.deadtime);
                priceView = (TextView) itemView.findViewById(R.id.text);
                container = (LinearLayout) itemView.findViewById(R.id.details);
                channelView = itemView.findViewById(2131298170);
                rateView = (TextView) itemView.findViewById(R.id.text2);
                LinearLayout linlay = (LinearLayout) itemView.findViewById(R.id.s0);

                payLayout = (LinearLayout) itemView.findViewById(R.id.s1);

                LinearLayout linlay2 = (LinearLayout) itemView.findViewById(R.id.s2);

                LinearLayout linlay3 = (LinearLayout) itemView.findViewById(R.id.s3);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean inserted) {
        View v = TextHelper.inflateView(parent, R.layout.activity_list_d1_obligation_item, parent, false);
        return new ViewHolder(v, true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean firstOnly) {
        ViewHolder myHolder = (ViewHolder) holder;

        ActBean item = items.get(position);
        if (item != null) {

            // A new listener is attached on every bind, so it always holds the position of the
            // latest bind.
            myHolder.itemButton.setOnClickListener(new LockMoneyClickListener(this, position));

            Log.i("icast", item.getTitle());
            myHolder.titleView.setText(item.getTitle());

            displayMetrics = appContext.getResources().getDisplayMetrics();

            myHolder.titleView.post(new MaxWidthRunnable2(this, myHolder));

            myHolder.sizeView.setText(item.getSize());
            myHolder.priceView.setText(item.getPriceStr() + "元");


            try {
                // The rate and the expiry share one try. If rate formatting or time parsing
                // throws, the expiry text is cleared, while a rate already set stays.
                myHolder.rateView.setText(ToastUtils.formatRate(item.getAnnualRate()) + "%");
                // The parsed long is discarded; a time that is not a number throws here and goes
                // to the catch.
                Long.valueOf(item.getTime()).longValue();
                // The time is read as seconds and multiplied by 1000 for Date, so "1700000000"
                // becomes 1700000000000 ms, formatted in the default time zone. A value beyond int
                // range fails parseInt even after passing the line above, and the expiry text is
                // cleared.
                myHolder.expireView.setText("失效时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Integer.parseInt(item.getTime()) * 1000L)));

            } catch (Exception e) {
                myHolder.expireView.setText("");
            }
            myHolder.deadTimeView.setText(item.getDeadTime()+"");


            myHolder.totalView.setText(TextHelper.newBuilderWith("¥").append(item.getTotal_money()).append("").toString());


            if (!activity.isFinishing()){
                ImageLoader.loadThumbnail(item.getImgPath(), myHolder.coverImage, appContext, 4);

            }
            // Channel codes "HF", "RB" and "YST" each map to a fixed label, and any other code
            // clears the text. The entry must have a non-null channel type, because equals is
            // called on it.
            if (item.getChannel_type().equals("HF")){
                myHolder.channelView.setText("支付渠道: 汇付");

            }else if (item.getChannel_type().equals("RB")){
                myHolder.channelView.setText("支付渠道: 苏宁");

            }else if (item.getChannel_type().equals("YST")){
                myHolder.channelView.setText("支付渠道: 通联");

            }else {
                myHolder.channelView.setText("");
            }

            // The pay area is hidden on every bind, and its background alpha is set to 122 of 255,
            // just under half opacity.
            myHolder.payLayout.setVisibility(View.GONE);
            myHolder.payLayout.getBackground().setAlpha(122);

            // Only statuses "1" and "4" restyle the status area. Each hides the icon and shows a
            // coloured text label; any other status shows the icon with no label, as a new row does.
            switch (item.getStatus()) {
                case "1":
                    myHolder.statusIcon.setVisibility(View.GONE);
                    myHolder.statusView.setVisibility(View.VISIBLE);
                    // Label meaning awaiting payment, shown in yellow-green.
                    myHolder.statusView.setText("待付款");
                    myHolder.statusView.setTextColor(appContext.getColor(R.color.yellowGreen));

                    break;
                case "4":
                    myHolder.statusView.setVisibility(View.VISIBLE);
                    myHolder.statusIcon.setVisibility(View.GONE);
                    // Label meaning expired, shown in the primary colour.
                    myHolder.statusView.setText("已过期");
                    myHolder.statusView.setTextColor(appContext.getColor(R.color.colorPrimary));


                    break;
                default:
                    // Here statusView's visibility is not reset, so a recycled row that was
                    // visible keeps it visible with empty text.
                    myHolder.statusIcon.setVisibility(View.VISIBLE);
                    myHolder.statusView.setText("");
                    break;

            }

            myHolder.detailButton.setOnClickListener(new CancelOrderClickListener2(this, position));
        }

        if (myHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {

            // Odd and even positions both get 1 dp here, and this is applied only in a staggered
            // grid.
            myHolder.container.getLayoutParams().height = position % 2 != 0 ? oddHeight : evenHeight;
        }
    }

    public interface Callback2 {

    }

}
