/*
 * Steps the purchase count on AdvancedPlayActivity2 down by one block of defaultCount when
 * clicked. It first reads the wallet value for the current payChannel from AppState into
 * activity.balance, then runs a chain of guards that either show a toast or rewrite amountInput.
 * All state it reads and writes lives in fields of the activity. After a successful step it calls
 * updateTotalPrice so the price follows the new count.
 */
package app.listener;

import android.view.View;
import android.widget.EditText;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import app.helper.TextHelper;
import app.util.AppState;
import common.util.ToastUtils;

public class AdvancedPlayConfirmListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;

    public AdvancedPlayConfirmListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Focus is cleared before amountInput is rewritten below; on the fixed-count branch focus
        // is requested back.
        this.activity.amountInput.clearFocus();
        AdvancedPlayActivity2 advancedPlayActivity = this.activity;
        // "RB" picks couponAmount, "YST" picks AppState.balance, and any other channel picks
        // totalAmount; WalletInfoCallback uses the same mapping, so both write the same value for
        // a given channel.
        advancedPlayActivity.balance = advancedPlayActivity.payChannel.equals("RB") ? AppState.couponAmount : this.activity.payChannel.equals("YST") ? AppState.balance : AppState.totalAmount;
        // A null balance ends the click with no toast, before the balance is parsed as a number.
        if (this.activity.balance == null) {
            return;
        }
        // The toast text means the current balance is insufficient.
        if (this.activity.minCount > Double.parseDouble(this.activity.balance)) {
            ToastUtils.showToast(" 当前余额不足 ");
        } else if (this.activity.selectedCount <= this.activity.minCount) {
            // When minCount exceeds unitPrice, the toast asks the user to buy all unitPrice
            // portions and puts focus back in the field; otherwise the toast says the count cannot
            // go lower.
            if (this.activity.minCount > this.activity.unitPrice) {
                ToastUtils.show(TextHelper.newBuilderWith("当前可推广固定").append(this.activity.unitPrice.intValue()).append("份，请全部买完").toString());
                this.activity.amountInput.requestFocus();
                return;
            }
            ToastUtils.show("不能再少了");
        } else if (this.activity.unitPrice <= this.activity.minCount) {
            // The field is set to unitPrice and the cursor is moved to its end.
            EditText editText = this.activity.amountInput;
            TextHelper.setTextFromDouble(this.activity.unitPrice, new StringBuilder(), "", editText);
            TextHelper.moveCursorToEnd(this.activity.amountInput);
        } else {
            // The count is first snapped down onto the grid minCount + k × defaultCount. Example:
            // minCount 10, defaultCount 5, selectedCount 27 gives floor(17 / 5) = 3, so 25, then
            // 25 − 5 = 20 is written to the field.
            double count = Math.floor((this.activity.selectedCount - this.activity.minCount) / this.activity.defaultCount);
            this.activity.selectedCount = this.activity.minCount + (this.activity.defaultCount * count);
            // With selectedCount 13 in the same example, the snap gives 10 and 10 − 5 < 10, so the
            // toast names the minimum step of 5 and returns; the snapped value stays in
            // selectedCount but the field is not rewritten.
            if (this.activity.selectedCount - this.activity.defaultCount < this.activity.minCount) {
                ToastUtils.show(TextHelper.newBuilderWith("每次减少份数最少为").append(this.activity.defaultCount.intValue()).append("").toString());
                return;
            }
            this.activity.selectedCount -= this.activity.defaultCount;
            EditText editText2 = this.activity.amountInput;
            TextHelper.setTextFromDouble(this.activity.selectedCount, new StringBuilder(), "", editText2);
            TextHelper.moveCursorToEnd(this.activity.amountInput);
            this.activity.updateTotalPrice();
        }
    }
}
