/*
 * Binds fund records into cards, chooses an icon from each record's ctype, and shows the cancel
 * and pay buttons according to its is_cancel and is_pay flags. Each bind attaches a new
 * PayClickListener and CancelOrderClickListener built from this adapter and the row position.
 * Under a StaggeredGridLayoutManager, the card's image area takes one height for odd positions and
 * another for even ones. The constructor sets both heights and builds the loading dialog.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.helper.TextHelper;
import cn.drarenia.buy.Activity.FunddetialActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.CaptilBean;

import java.util.List;

/**
 * Adapter that binds CaptilBean fund records into fund_item_layout cards for FunddetialActivity.
 * Every binding method reads items by position, so items must hold at least
 * getAdapterItemCount() entries.
 */
public class FundRecordAdapter extends BaseRecyclerAdapter {
   public java.util.List<CaptilBean> items;

   public final FunddetialActivity activity;

   /**
    * Built once in the constructor with the DialogTheme style.
    */
   public AlertDialog loadingDialog;
   public ItemCallback listener;

   /**
    * Both heights are 1dp, converted to pixels in the constructor, so odd and even rows currently
    * end up the same height.
    */
   public int oddItemHeight, evenItemHeight;

   /**
    * There is only one row type, so every row uses fund_item_layout.
    */
   @Override
   public int getAdapterItemViewType(int arg5) {
      return 0;
   }

   /**
    * Holders made here skip all view lookups, so every view field stays null. Only holders from
    * onCreateViewHolder have them filled in.
    */
   @Override
   public RecyclerView.ViewHolder getViewHolder(View container) {
      return new FundRecordHolder(container,false);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean arg5) {
       Context context;
       int icon;
       ImageView iconView;

       FundRecordAdapter.FundRecordHolder recordHolder = (FundRecordAdapter.FundRecordHolder) holder;
       // A null record skips all text, icon and button binding, but the staggered-grid height
       // below is still applied.
       CaptilBean info = items.get(position);
       if (info != null) {
           recordHolder.orderNoView.setText(info.getOrderNo());
           recordHolder.timeView.setText(info.getRecordTime());
           recordHolder.titleView.setText(info.getTitle());
           // Example: a received money value of "12.50" is shown as "¥12.50".
           recordHolder.amountView.setText(TextHelper.newBuilderWith("¥").append(info.getReciveMoney()).toString());
           recordHolder.statusView.setText(info.getRepayStatus());
           // Only a ctype of exactly "其他" gets the recharge icon; every other value gets the
           // on-time icon.
           if(info.getCtype().equals("其他")) {
               iconView = recordHolder.iconView;
               context = activity;
               icon = R.drawable.recharge;
           } else {
               iconView = recordHolder.iconView;
               context = activity;
               icon = R.drawable.ontime_icon;
           }
           iconView.setBackground(context.getDrawable(icon));
           // New listeners are made on every bind, so a recycled holder's buttons always act on
           // the position being bound now.
           recordHolder.payButton.setOnClickListener(new PayClickListener(this, position));
           recordHolder.cancelButton.setOnClickListener(new CancelOrderClickListener(this, position));

           // A flag of "0" hides its button. Example: is_cancel "1" and is_pay "0" keep the row
           // visible and show only cancel. When both are "0" the whole row is hidden and the
           // button visibilities are left as they were.
           if(info.getIs_cancel().equals("0") && info.getIs_pay().equals("0")) {
               recordHolder.actionRow.setVisibility(View.GONE);
           } else {
               recordHolder.actionRow.setVisibility(View.VISIBLE);
               if(info.getIs_cancel().equals("0")) {
                   recordHolder.cancelButton.setVisibility(View.GONE);
               } else {
                   recordHolder.cancelButton.setVisibility(View.VISIBLE);
               }
               if (info.getIs_pay().equals("0")) {
                   recordHolder.payButton.setVisibility(View.GONE);
               } else {
                   recordHolder.payButton.setVisibility(View.VISIBLE);
               }
           }
       }
       // Heights are set only under a staggered grid. Example: position 3 is odd, so it gets
       // oddItemHeight.
       if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
           int height;
           if (position % 2 != 0) {
               height = oddItemHeight;
           } else {
               height = evenItemHeight;
           }
           recordHolder.imageArea.getLayoutParams().height = height;
       }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int arg5, boolean arg6) {
       View container = TextHelper.inflateView(parent, R.layout.fund_item_layout, parent, false);

       return new FundRecordHolder(container, true);
   }

   @Override
   public int getAdapterItemCount() {
      return items.size();
   }

   /**
    * Both heights and the dialog must be set up here, because onBindViewHolder reads the heights
    * and the dialog is never built anywhere else.
    */
   public FundRecordAdapter(List<CaptilBean> items, final FunddetialActivity activity) {
      this.items = items;
      this.activity = activity;

      oddItemHeight = common.util.ToastUtils.dp2px(activity, 1f);
      evenItemHeight = common.util.ToastUtils.dp2px(activity, 1f);


      if (loadingDialog == null) {
         android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity, R.style.DialogTheme);
         loadingDialog = builder.create();
      }
   }

   public static interface ItemCallback {

   }
   public class FundRecordHolder extends RecyclerView.ViewHolder {

      public LinearLayout imageArea;

      public TextView amountView;

      public TextView statusView;

      public TextView titleView;
      public TextView orderNoView;
      public TextView timeView;
      public ImageView iconView;


      public LinearLayout actionRow;
      public TextView cancelButton;
      public TextView payButton;

      /**
       * Only when isOwnView is true are the child views looked up in fund_item_layout. Otherwise
       * every field stays null.
       */
      public FundRecordHolder(View itemView, boolean isOwnView) {
         super(itemView);
         if (isOwnView) {
            imageArea = (LinearLayout) itemView.findViewById(R.id.imageArea);
            actionRow = (LinearLayout) itemView.findViewById(R.id.actionrow);
            amountView = (android.widget.TextView) itemView.findViewById(R.id.amount);
            orderNoView = (android.widget.TextView) itemView.findViewById(R.id.orderno);
            iconView = (android.widget.ImageView) itemView.findViewById(R.id.fund_icon);
            titleView = (android.widget.TextView) itemView.findViewById(R.id.fund_title);
            timeView = (android.widget.TextView) itemView.findViewById(R.id.time);
            statusView = (android.widget.TextView) itemView.findViewById(R.id.status);
            cancelButton = (android.widget.TextView) itemView.findViewById(R.id.cancel_btn);
            payButton = (android.widget.TextView) itemView.findViewById(R.id.pay_btn);
         }
      }
   }








}
