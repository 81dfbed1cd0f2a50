/*
 * A recycler adapter that shows AttrBean payment options as cards. Each card has two ¥ amounts, a
 * name, and an icon chosen by choose_type. Whether the price row, the balance row and a note label
 * appear depends on start_price and sku_type. Under a StaggeredGridLayoutManager, the card's
 * height alternates between odd and even values, both set to 1dp in the constructor.
 */
package app.activity.list;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.helper.TextHelper;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AttrBean;

import java.util.List;

public class PaymentMethodAdapter extends BaseRecyclerAdapter {
  public Activity activity;
  public int oddItemHeight, evenItemHeight;

  public List<AttrBean> items;

  /**
   * The paymethod argument is not stored.
   */
  public PaymentMethodAdapter(android.app.Activity activity,List<AttrBean> item, String paymethod) {
      this.activity = activity;
      items = item;

    oddItemHeight = common.util.ToastUtils.dp2px(activity, 1f);
    evenItemHeight = common.util.ToastUtils.dp2px(activity, 1f);
  }


    /**
     * Ids are just positions, so they follow the row and not the option.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getAdapterItemCount() {
    return items.size();
  }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

  @Override
  public RecyclerView.ViewHolder getViewHolder(View container) {

      // Holders from here skip all view lookups and have null view fields. Binding needs holders
      // from onCreateViewHolder.
      return new PaymentMethodHolder(container, false);
   }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int type, boolean p3) {
      View layout = TextHelper.inflateView(container, R.layout.payment_method_item_layout, container, false);
      return new PaymentMethodHolder(layout, true);
   }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, final int position, boolean unused) {
       PaymentMethodHolder holder = (PaymentMethodHolder) holder0;
       AttrBean item = items.get(position);
       if (item != null) {
           holder.startPriceView.setText(TextHelper.newBuilderWith("￥").append(item.getPrice()).toString());
           holder.priceView.setText(TextHelper.newBuilderWith("￥").append(item.getStart_price()).toString());
           holder.nameView.setText(item.getName());

           // The icon is made visible again before the switch, because an earlier bind through the
           // default case may have hidden this recycled view.
           holder.iconView.setVisibility(View.VISIBLE);

          // Only "HF", "RB", "YB" and "YST" pick their own drawable.
          switch (item.getChoose_type()) {
              case "HF":
                  holder.iconView.setBackground(activity.getDrawable(R.drawable.mbb_wallet));
                  break;
              case "RB":
                  holder.iconView.setBackground(activity.getDrawable(R.drawable.shouquan));
                  break;
              case "YB":
                  holder.iconView.setBackground(activity.getDrawable(R.drawable.lockmoney));
                  break;
              case "YST":
                  holder.iconView.setBackground(activity.getDrawable(R.drawable.winna_icon));
                  break;
              default:
                  // unknown types are hidden but still get the wallet background
                  holder.iconView.setVisibility(View.INVISIBLE);
                  holder.iconView.setBackground(activity.getDrawable(R.drawable.mbb_wallet));
                  break;
          }

           // start_price is parsed as a number. Example: "0.00" hides the price row and "9.9"
           // shows it. Text that is not a number throws NumberFormatException during the bind.
           if(Double.parseDouble(item.getStart_price()) > 0) {
               holder.priceRow.setVisibility(View.VISIBLE);
           } else {
               holder.priceRow.setVisibility(View.GONE);
           }

           // Example: sku_type "0" with start_price "5" hides the balance row and shows the label
           // and the longer note. sku_type "1" with the same price goes to the else branch.
           if (item.getSku_type().equals("0") && Double.parseDouble(item.getStart_price()) > 0) {
               holder.balanceRow.setVisibility(View.GONE);
               holder.pendingRowLabel.setVisibility(View.VISIBLE);
               holder.statusText.setText("待提金额（需先开通汇付账户）");

           } else {
               // INVISIBLE rather than GONE, so the label keeps its space and the row layout does
               // not shift between the two cases.
               holder.pendingRowLabel.setVisibility(View.INVISIBLE);
               holder.statusText.setText("待提金额");
               holder.balanceRow.setVisibility(View.VISIBLE);
           }

       }

      // Only applies under a staggered grid. Example: position 4 is even and gets evenItemHeight
      // on cardLayout.
      if ( holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
        int height;
        if (position % 2 != 0) {
          height = oddItemHeight;
        } else {
          height = evenItemHeight;
        }
        holder.cardLayout.getLayoutParams().height = height;
      }

    }




  public class PaymentMethodHolder extends RecyclerView.ViewHolder {

      public TextView startPriceView;
      public TextView priceView;
      public TextView nameView;
      public ImageView iconView;
      public LinearLayout cardLayout;
      public LinearLayout priceRow;
      public LinearLayout balanceRow;
      public TextView statusText;
      public TextView pendingRowLabel;

      /**
       * Only when isOwmView is true are the child views looked up in payment_method_item_layout.
       */
      public PaymentMethodHolder(View itemView, boolean isOwmView) {
          super(itemView);
          if (isOwmView) {
              cardLayout = (LinearLayout) itemView.findViewById(R.id.cardlayout);
              priceRow = (LinearLayout) itemView.findViewById(R.id.pricerow);
              balanceRow = (LinearLayout) itemView.findViewById(R.id.balancerow);
              priceView = (android.widget.TextView) itemView.findViewById(R.id.price);
              startPriceView = (android.widget.TextView) itemView.findViewById(R.id.start_price);
              statusText = (TextView) itemView.findViewById(R.id.static_text);
              pendingRowLabel = (TextView) itemView.findViewById(R.id.pendingrowtextleft);
              iconView = (android.widget.ImageView) itemView.findViewById(R.id.icon);
              nameView = (android.widget.TextView) itemView.findViewById(R.id.attr_name);
          }
      }
    }

}
