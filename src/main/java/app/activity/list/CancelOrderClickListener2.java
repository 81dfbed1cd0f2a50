/*
 * Shows a confirmation dialog for cancelling one order when a row's cancel button is tapped. It
 * reuses the dialog held by ObligationAdapter and fills it from the cancel-order layout. The
 * confirm button then gets a CancelOrderListener carrying the order number and position, and the
 * other button a DialogDismissListener.
 */
package app.activity.list;

import android.view.ViewGroup;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.helper.TextHelper;
import cn.drarenia.buy.R;

public class CancelOrderClickListener2 implements View.OnClickListener{
    public final ObligationAdapter host;
    public final int position;

    public CancelOrderClickListener2(ObligationAdapter adapter, int i) {
        this.host = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // The order number is read at tap time, using the position fixed at bind time, so the
        // adapter's list must still hold an entry at that index when the user taps.
        String view = host.items.get(position).getNumber();
        ObligationAdapter host = this.host;
        int position = this.position;
        // Once the activity is finishing, nothing is shown and no listeners are attached.
        if (host.activity.isFinishing()) {
            return;
        }
        if (!host.dialog.isShowing()) {
            host.dialog.show();
        }
        host.dialog.show();
        host.dialog.setCancelable(true);
        // Views are found through the Window returned after the cancel-order layout is applied, so
        // the ids below must exist in that layout.
        Window window = TextHelper.configureDialogWindow(host.dialog, R.layout.dialog_aui_cancel_order, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        TextView message = (TextView) window.findViewById(com.moor.imkf.R.id.message);
        message.setText("提示");
        TextView content = (TextView) window.findViewById(R.id.content);
        content.setText("您确定需要取消订单吗？");
        TextView btn1 = (TextView) window.findViewById(R.id.btn1);
        btn1.setText("确认");
        TextView btn2 = (TextView) window.findViewById(R.id.btn2);
        // The second button keeps whatever text the layout gives it; only the confirm button's
        // text is set here.
        btn1.setOnClickListener(new CancelOrderListener(host, view, position));
        btn2.setOnClickListener(new DialogDismissListener(host));
    }


}
