/*
 * On click, shows the activity's payDialog unless the activity is finishing.
 * TextHelper.configureDialogWindow then lays the dialog out full width and centered with a fixed
 * layout resource. The content text is filled with a fixed notice, and two views in the dialog
 * window get cancel listeners that hold the activity.
 */
package app.listener;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.R;

public class PromoteDialogClickListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;

    public PromoteDialogClickListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final AdvancedPlayActivity2 self = activity;
        if (!self.isFinishing()) {
            if (!self.isFinishing()) {
                // show() runs before the window is configured, so the layout is applied to a
                // dialog that is already showing; setCancelable(true) lets the back key cancel it.
                self.payDialog.show();
            }
            self.payDialog.setCancelable(true);
            final Window dialogWindow = app.helper.TextHelper.configureDialogWindow(
                    self.payDialog,
                    2131493000,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            );

            // The views are found in the dialog window after its layout is set. Every click finds
            // them again and attaches fresh listener instances.
            TextView e_content = dialogWindow.findViewById(R.id.tv_content);
            e_content.setText("该商品已置于平台指定仓库进行监管，并已购买足额保险。订单进行过程中，如遇任何问题，请及时联系平台客服处理");

            TextView tvTop = dialogWindow.findViewById(2131297787);
            tvTop.setOnClickListener(new CancelClickListener3(self));

            Button btn_cancel3 = dialogWindow.findViewById(R.id.btn_pay_no);
            btn_cancel3.setOnClickListener(new AdvancedPlayCancelListener2(self));

        }
    }
}
