/*
 * Asks the user to confirm cancelling one order row. On click it takes the row's repay period as
 * the transaction key and returns early if the activity is finishing. It then reuses the adapter's
 * loading dialog as a cancelable confirmation window. The confirm button hands the key and
 * position to a CancelTransactionListener, and the other button gets a DismissDialogListener.
 */
package app.activity.list;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.drarenia.buy.R;

import app.helper.TextHelper;

/**
 * Cancel order view click listener.
 */
public class CancelOrderClickListener implements View.OnClickListener {
    public final FundRecordAdapter holder;
    public final int position;

    public CancelOrderClickListener(FundRecordAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The item is read before the finishing check, so the position captured at construction
        // must still be within holder.items.
        String mTransaction = holder.items.get(position).getRepayPeriod();

        if (holder.activity.isFinishing()) return;

        if (!holder.loadingDialog.isShowing()) holder.loadingDialog.show();

        holder.loadingDialog.show();
        holder.loadingDialog.setCancelable(true);

        Window window = TextHelper.configureDialogWindow(holder.loadingDialog, R.layout.layout_custom_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        ((TextView) window.findViewById(com.moor.imkf.R.id.message)).setText("确认取消交易");
        ((TextView) window.findViewById(R.id.withdraw_bank)).setText("你本次的订单将会被取消");
        TextView positive = (TextView) window.findViewById(R.id.positive);
        positive.setText("确认");
        positive.setOnClickListener(new CancelTransactionListener(holder, mTransaction, position));
        TextView negative = (TextView) window.findViewById(R.id.negative);
        negative.setOnClickListener(new DismissDialogListener(holder));
    }
}
