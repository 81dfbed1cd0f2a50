/*
 * Each click toggles the amount field in AdvancedPlayActivity2 between a largest allowed share
 * count and minCount. It first takes the balance from AppState by pay channel. If minCount exceeds
 * unitPrice, it fills the whole unitPrice and stops. It also stops when the balance is below
 * minCount. Otherwise it flips inputValid: true fills a maximum kept on steps of defaultCount,
 * false fills minCount. The label names the amount the next click will fill.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.TimeUtils;
import common.util.ToastUtils;

public class PlayAmountClickListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;
    public final TextView amountView;

    public PlayAmountClickListener(AdvancedPlayActivity2 activity, TextView amountView) {
        this.activity = activity;
        this.amountView = amountView;
    }

    @Override
    public void onClick(View view) {
        if (activity.unitPrice == null) return;
        if (activity.rate == null) return;
        // If price, rate or balance is missing, the click does nothing, and the keyboard is not
        // shown either.
        if (activity.balance == null || activity.balance.isEmpty() || activity.rate.isEmpty()) return;

        // The balance checked above only gates the click. Here it is replaced by the AppState
        // amount for the channel: "RB" uses couponAmount, "YST" uses balance, anything else uses
        // totalAmount.
        if (activity.payChannel.equals("RB")) {
            activity.balance = AppState.couponAmount;
        } else if (activity.payChannel.equals("YST")) {
            activity.balance = AppState.balance;
        } else {
            activity.balance = AppState.totalAmount;
        }

        if (activity.balance == null) return;

        ToastUtils.showSoftInput(activity.amountInput);
        activity.amountInput.requestFocus();
        // When fewer shares remain than the minimum, the whole remainder is filled and a toast
        // quotes it. The toast is skipped once the activity is destroyed.
        if (activity.minCount > activity.unitPrice) {
            TextHelper.setTextFromDouble(activity.unitPrice, new StringBuilder(), "", activity.amountInput);
            activity.amountInput.setSelection(activity.amountInput.getText().length());
            if (!activity.isDestroyed())
                ToastUtils.showMessage(TextHelper.newBuilderWith("当前可推广固定").append(activity.unitPrice.intValue()).append("份，请全部买完").toString());
            return;
        }

        // A non-numeric rate or balance keeps the previous rateMultiplier or defaultPrice.
        if (activity.rate != null && TimeUtils.isNumeric(activity.rate)) {
            activity.rateMultiplier = Double.parseDouble(activity.rate);
        }
        if (activity.balance != null && TimeUtils.isNumeric(activity.balance)) {
            activity.defaultPrice = Double.parseDouble(activity.balance);
        }
        if (activity.minCount > activity.unitPrice) {
            activity.selectedCount = activity.unitPrice;
            TextHelper.setTextFromDouble(activity.unitPrice, new StringBuilder(), "", activity.amountInput);
            activity.amountInput.setSelection(activity.amountInput.getText().length());
            return;
        }
        if (!TimeUtils.isNumeric(activity.balance)) return;
        // The balance is compared with minCount directly. When the balance is lower, a toast
        // appears and the field is left unchanged.
        if (activity.minCount > Double.parseDouble(activity.balance)) {
            ToastUtils.showToast(" 当前余额不足 ");
            return;
        }
        activity.inputValid = !activity.inputValid;
        if (activity.inputValid) {
            amountView.setText("最小份数");
            if (!activity.unitPrice.equals("-") && !activity.balance.equals("-") && !activity.rate.equals("-")) {
                // Buying the whole stock would cost more than the balance, so money caps the
                // count. For example, balance 1000, rate 10, minCount 20, defaultCount 5 and
                // unitPrice 150 give xx = floor((1000 - 200) / 10 / 5) = 16, and a fill of 16 * 5
                // + 20 = 100, which costs exactly 1000.
                if (activity.unitPrice * activity.rateMultiplier > Double.parseDouble(activity.balance)) {
                    Double xx = Math.floor((activity.defaultPrice
                            - activity.rateMultiplier * activity.minCount) / activity.rateMultiplier / activity.defaultCount);
                    if (xx > 0) {
                        Double zhui = (xx * activity.defaultCount + activity.minCount);
                        activity.selectedCount = zhui;
                        TextHelper.setTextFromDouble(zhui, new StringBuilder(), "", activity.amountInput);
                        activity.amountInput.setSelection(activity.amountInput.getText().length());
                        if (zhui < Double.parseDouble(activity.balance)) {
                            ToastUtils.showMessage(new StringBuilder().append("当前仅可推广").append(activity.selectedCount.intValue()).append("份 ").toString());
                        }
                    } else if (xx == 0) {
                        ToastUtils.showMessage(TextHelper.newBuilderWith("当前仅可推广").append(activity.minCount.intValue()).append("份 ").toString());
                    }
                } else {
                    // The stock is affordable, so this fills the largest count not above unitPrice
                    // that is minCount plus whole steps. For example, unitPrice 103, minCount 20
                    // and step 5 give (103 - 20) % 5 = 3, so 100.
                    Double r = (activity.unitPrice - (activity.unitPrice - activity.minCount) % activity.defaultCount);
                    activity.selectedCount = r;
                    TextHelper.setTextFromDouble(r, new StringBuilder(), "", activity.amountInput);
                    activity.amountInput.setSelection(activity.amountInput.getText().length());
                    if (r < Double.parseDouble(activity.balance) && activity.unitPrice.intValue() != r.intValue()) {
                        ToastUtils.showMessage(new StringBuilder().append("当前仅可推广").append(activity.selectedCount.intValue()).append("份 ").toString());
                    }
                }
            }
        } else {
            amountView.setText("最大份数");
            if (activity.minCount * activity.rateMultiplier > activity.unitPrice * activity.rateMultiplier) {
                TextHelper.setTextFromDouble(activity.unitPrice, new StringBuilder(), "", activity.amountInput);
                activity.amountInput.setSelection(activity.amountInput.getText().length());
                return;
            } else {
                TextHelper.setTextFromDouble(activity.minCount, new StringBuilder(), "", activity.amountInput);
                activity.amountInput.setSelection(activity.amountInput.getText().length());
            }
        }
        // Reads the field back, so selectedCount matches the text shown, and an empty field gives
        // 0. The early returns above skip this line.
        activity.selectedCount = !TextHelper.isEditTextEmpty(activity.amountInput) ? Double.parseDouble(activity.amountInput.getText().toString()) : 0;
    }
}
