/*
 * Handles the submit button for a promotion purchase. It first requires a non-empty amount and the
 * agreement flag, showing a toast and stopping if either is missing. When canBuy is "1", it fills
 * the pay confirmation dialog with the title, amount, total and account, and only the dialog's
 * confirm button calls buildRelation. Otherwise it calls buildRelation at once. Both paths pass
 * emptyString as the fourth argument when listUrl is non-empty, and "" otherwise.
 */
package app.listener;

import android.view.ViewGroup;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helper.TextHelper;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.R;

public class AdvancedPlaySubmitListener implements View.OnClickListener {
    public AdvancedPlaySubmitListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    public final AdvancedPlayActivity2 activity;

    @Override
    public void onClick(View view) {
        // Focus is cleared before the input is read, so any pending edit state is dropped before
        // validation.
        activity.amountInput.clearFocus();
        if (TextHelper.isEditTextEmpty(activity.amountInput)) {
            ToastUtils.showToast("请输入推广份数");
            return;
        }
        if (!activity.selected) {
            ToastUtils.showToast("请先了解并签署平台相关协议和合同");
            return;
        }
        ToastUtils.hideKeyboard(activity.amountInput);
        // A null canBuy, or any value other than "1", skips the dialog and submits directly in the
        // else branch.
        if (activity.canBuy != null && activity.canBuy.equals("1")) {
            if (activity.isFinishing()) {
                return;
            }
            // An already visible dialog is cancelled first, so the following show() reopens it and
            // the window is filled with the current values.
            if (activity.payDialog != null && activity.payDialog.isShowing()) {
                activity.payDialog.cancel();
            }
            activity.payDialog.show();
            activity.payDialog.setCancelable(true);
            Window window = TextHelper.configureDialogWindow(activity.payDialog, R.layout.ll_bottom_egree, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            TextView titleText = (TextView) window.findViewById(R.id.new_title);
            titleText.setText(activity.title);
            TextView amountText = (TextView) window.findViewById(R.id.new_number);
            // The amount text gets a "份" suffix, so an input of "5" is shown as "5份".
            amountText.setText(activity.amountInput.getText().toString() + "份");
            TextView amountText2 = (TextView) window.findViewById(R.id.new_number2);
            amountText2.setText("" + activity.totalText.getText().toString());
            TextView account = (TextView) window.findViewById(R.id.new_number22);
            account.setText(activity.payAccountText.getText().toString());
            LinearLayout closeButton = (LinearLayout) window.findViewById(R.id.box_title);
            RelativeLayout statusBarOffset = (RelativeLayout) window.findViewById(R.id.mypricelist_title_layout);
            statusBarOffset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }); // background stops dialog from closing
            // box_title, btnok1 and recyit each only cancel the dialog without submitting.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.payDialog.cancel();
                }
            });
            TextView cancelTxt = (TextView) window.findViewById(R.id.btnok1);
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.payDialog.cancel();
                }
            });
            Button button1 = (Button) window.findViewById(R.id.recyit);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.payDialog.cancel();
                }
            });
            final Button button2 = (Button) window.findViewById(R.id.recyit2);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.hideKeyboard(button2);
                    // balanceHint is made unclickable before the request starts, which blocks that
                    // view from being used during submission.
                    activity.balanceHint.setClickable(false);
                    // A non-empty listUrl selects the activity's emptyString as the fourth
                    // argument; an empty one passes a literal empty string.
                    if (!activity.listUrl.isEmpty()) {
                        activity.buildRelation(activity.amountInput.getText().toString(), activity.bid, "1", activity.emptyString, activity.sheetDialog);
                    } else {
                        activity.buildRelation(activity.amountInput.getText().toString(), activity.bid, "1", "", activity.sheetDialog);
                    }
                    // The dialog is cancelled right after buildRelation is called, without waiting
                    // for its outcome.
                    activity.payDialog.cancel();
                }
            });

        } else {
            if (!activity.listUrl.isEmpty()) {
                activity.buildRelation(activity.amountInput.getText().toString(), activity.bid, "1", activity.emptyString, activity.sheetDialog);
            } else {

                activity.buildRelation(activity.amountInput.getText().toString(), activity.bid, "1", "", activity.sheetDialog);
            }
        }
    }
}
