/*
 * Updates an order total as the user types an amount. afterTextChanged reads the text and picks a
 * balance from AppState by the activity's payChannel. It then writes amount × rate to totalText,
 * caps the input at unitPrice and stores the amount in selectedCount. All state lives in
 * AdvancedPlayActivity2 fields, so unitPrice and rate must be set before typing or no total is
 * shown.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.TimeUtils;
import common.util.ToastUtils;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

public class AmountTextWatcher implements TextWatcher {

    public final AdvancedPlayActivity2 activity;

    public AmountTextWatcher(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        // Any text starting with "0" is cleared as a whole, so "05" and "0.5" both become empty.
        // The clear fires this method again with empty text, which ends at the "0.00元" branch if
        // the field has focus.
        String input = s.toString();
        int count = s.toString().length();
        if (count > 0) {
            String first = input.subSequence(0, 1).toString();
            if (first.equals("0")) {
                s.clear();
                return;
            }
        }

        // The leading-zero check runs before this point even without focus. Any other change while
        // the field is unfocused, such as a programmatic setText, leaves the total untouched.
        if(!activity.amountInput.hasFocus()) return;

        if (s.length() > 0) {
            if(activity.unitPrice == null ) return;
            if (activity.rate == null) return;
            // payChannel picks the balance source: "RB" and "HF" use their own AppState values,
            // anything else the plain balance.
            if(activity.payChannel.equals("RB"))
                activity.balance = AppState.couponAmount;
            else if(activity.payChannel.equals("HF"))
                activity.balance = AppState.totalAmount;
            else
                activity.balance = AppState.balance;
            // Each early return below keeps whatever totalText showed before.
            if (activity.balance == null) return;
            if (activity.balance.isEmpty() || activity.rate.isEmpty()) return;
            if (activity.unitPrice.equals("-") && activity.balance.equals("-")
                    && activity.rate.equals("-")) return;
            // minPrice takes only the first numeric input seen while it is null; later edits don't
            // replace it.
            if(TimeUtils.isNumeric(input))
                if(activity.minPrice == null)
                    activity.minPrice = Double.parseDouble(input);

            if(activity.minPrice != null && activity.minPrice < activity.minCount + activity.defaultCount)
                activity.selectedCount = activity.minCount;

            if (activity.balance != null) {
                double amount;
                // Input that isn't a number, such as a lone ".", ends handling here with no total
                // update.
                try {
                    amount = Double.parseDouble(input);
                } catch (NumberFormatException e) {
                    return;
                }
                // Worked case: amount 3 with rate "1.5" passes "4.5" to formatRate, and "元" is
                // appended.
                if((amount * Double.parseDouble(activity.rate)) > Double.parseDouble(activity.balance)) {
                    activity.totalText.setText(ToastUtils.formatRate("" + (amount * Double.parseDouble(activity.rate))) + "元");
                }
                else {
                    activity.totalText.setText(ToastUtils.formatRate("" + (amount * Double.parseDouble(activity.rate))) + "元");
                }
            }
            if (activity.unitPrice == null) {
                activity.amountInput.setText("");
                return;
            }
            // Input above unitPrice is replaced by unitPrice as text. setText re-enters this
            // watcher with the capped value and resets the cursor, which is why it is moved back
            // to the end.
            if (Double.parseDouble(activity.amountInput.getText().toString()) > activity.unitPrice) {
                activity.amountInput.setText(activity.unitPrice + "");
                TextHelper.moveCursorToEnd(activity.amountInput);
                return;
            }
            // rateMultiplier changes only when rate holds a numeric string.
            if (activity.rate != null)
                if(TimeUtils.isNumeric(activity.rate))
                    activity.rateMultiplier = Double.parseDouble(activity.rate);
        } else {
            // Empty input, such as after the zero-clearing above, shows a zero total.
            activity.totalText.setText("0.00元");
        }
        // This re-parses the field rather than the local input, so it reads the latest text.
        if(count > 0)
            activity.selectedCount = Double.parseDouble(activity.amountInput.getText().toString());
    }
}
