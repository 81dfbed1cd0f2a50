/*
 * Handles the plus tap on a promotion purchase amount. It picks the balance string from AppState
 * by pay channel, then checks the current count against the cap unitPrice, the minimum and the
 * balance. It either shows a limit toast or raises the count by one step of defaultCount. The new
 * count is written back into amountInput with the cursor at the end, and the activity recomputes
 * the total price. Toasts are skipped once the activity is destroyed.
 */
package app.listener;

import android.view.View;

import app.helper.TextHelper;
import app.util.AppState;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class PurchaseClickListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;

    public PurchaseClickListener(AdvancedPlayActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        this.activity.amountInput.clearFocus();
        // Only channels "RB" and "HF" assign balance; for any other channel the earlier value
        // stays.
        if (this.activity.payChannel.equals("RB")) {
            this.activity.balance = AppState.couponAmount;
        } else if (this.activity.payChannel.equals("HF")) {
            this.activity.balance = AppState.totalAmount;
        }
        // A null balance leaves nothing to compare against, so the tap does nothing.
        if (this.activity.balance == null) {
            return;
        }
        // At or above the cap. If the minimum itself exceeds the cap, focus returns to the input
        // after the toast.
        if (this.activity.selectedCount >= this.activity.unitPrice) {
            if (this.activity.minCount > this.activity.unitPrice) {
                if (!this.activity.isDestroyed()) {
                    StringBuilder append = TextHelper.newBuilderWith("当前可推广固定");
                    ToastUtils.show(append.append(this.activity.unitPrice.intValue()).append("份，请全部买完").toString());
                }
                this.activity.amountInput.requestFocus();
            } else if (!this.activity.isDestroyed()) {
                ToastUtils.show(" 已经是最大了 ");
            }
        } else if (this.activity.minCount > Double.parseDouble(this.activity.balance)) {
            if (!this.activity.isDestroyed()) {
                ToastUtils.showToast(" 当前余额不足 ");
                this.activity.selectedCount = this.activity.minCount;
                TextHelper.setTextFromDouble(this.activity.minCount, new StringBuilder(), "", this.activity.amountInput);
                TextHelper.moveCursorToEnd(this.activity.amountInput);
            }
        } else if (this.activity.selectedCount >= Double.parseDouble(this.activity.balance)) {
            if (!this.activity.isDestroyed()) {
                ToastUtils.show(" 已经是最大了 ");
            }
        } else if (this.activity.selectedCount + this.activity.defaultCount > Double.parseDouble(this.activity.balance)) {
            if (!this.activity.isDestroyed()) {
                StringBuilder append2 = TextHelper.newBuilderWith("当前仅可推广");
                ToastUtils.show(append2.append(this.activity.selectedCount.intValue()).append("份 ").toString());
            }
        } else {
            // snap the count down to the step size above the minimum
            this.activity.selectedCount = this.activity.minCount + (Math.floor((this.activity.selectedCount - this.activity.minCount) / this.activity.defaultCount) * this.activity.defaultCount);
            // After the snap, with min 10, step 5 and count 23, the count becomes 10 +
            // floor(13/5)*5 = 20. If one more step would then pass unitPrice, no increment
            // happens.
            if (this.activity.selectedCount + this.activity.defaultCount > this.activity.unitPrice) {
                if (!this.activity.isDestroyed()) {
                    if (this.activity.selectedCount > 0.0) {
                        StringBuilder append3 = TextHelper.newBuilderWith("当前仅可推广");
                        ToastUtils.show(append3.append(this.activity.selectedCount.intValue()).append("份 ").toString());
                    }
                    return;
                }
                StringBuilder append4 = TextHelper.newBuilderWith("当前可推广份数间隔已不足");
                ToastUtils.show(append4.append(this.activity.defaultCount.intValue()).append("份").toString());
                return;
            }
            try {
                if (this.activity.amountInput.getText().toString().isEmpty()) {
                    this.activity.selectedCount = this.activity.minCount;
                } else if (System.currentTimeMillis() - this.activity.lastTime > 100) {
                    this.activity.lastTime = System.currentTimeMillis();
                    this.activity.selectedCount = this.activity.selectedCount + this.activity.defaultCount;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextHelper.setTextFromDouble(this.activity.selectedCount, new StringBuilder(), "", this.activity.amountInput);
            TextHelper.moveCursorToEnd(this.activity.amountInput);
            this.activity.updateTotalPrice();
        }
    }
}
