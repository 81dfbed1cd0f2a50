/*
 * Validates the purchase quantity typed into AdvancedPlayActivity2's amountInput and rewrites it
 * to an allowed value. The typed text is parsed into minPrice. minCount acts as the smallest
 * allowed count, defaultCount as the step between allowed counts, and unitPrice as the count used
 * when minCount exceeds it. defaultPrice, parsed from balance, and rateMultiplier cap the result
 * through maxPrice. Each correction writes the chosen value to amountInput and selectedCount,
 * moves the cursor to the end and may show a toast, and most paths end with updateTotalPrice so
 * the total follows the new count.
 */
package app.listener;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import common.util.ToastUtils;
import app.helper.TextHelper;
import app.util.TimeUtils;

public class QuantityFocusListener implements View.OnFocusChangeListener {
    private final AdvancedPlayActivity2 activity;

    public QuantityFocusListener(AdvancedPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        CharSequence emptyText = "";
        CharSequence blankText = "";
        // With text present the field is parsed; an empty field is filled in by the branches at
        // the end, on focus gain as well as loss.
        if (activity.amountInput.getText().toString().length() != 0) {
            String string = activity.amountInput.getText().toString();

            if (string == null) {


                return;
            } else if (string.isEmpty()) {
                TextHelper.setTextFromDouble(activity.minCount, new StringBuilder(), "", activity.amountInput);
                TextHelper.moveCursorToEnd(activity.amountInput);
                return;
            } else {
                // Non-numeric text leaves minPrice at its previous value, so the checks below then
                // run against the last number that parsed.
                if (TimeUtils.isNumeric(string)) {
                    activity.minPrice = Double.parseDouble(string);
                }
                if (activity.minPrice == null) {
                    return;
                }
                if (activity.balance == null) {
                    return;
                }
                // While the field keeps focus only minPrice is updated; correction happens when
                // focus leaves.
                if (!hasFocus) {
                    // Leaving the field hides the soft keyboard before any correction.
                    ToastUtils.hideKeyboard(activity.amountInput);
                    // When minCount exceeds unitPrice the count is forced to unitPrice, with a
                    // toast only if the typed whole number differs from it, and no further checks
                    // run.
                    if (activity.minCount.doubleValue() > activity.unitPrice.doubleValue()) {
                        EditText input = activity.amountInput;
                        StringBuilder builder = new StringBuilder();
                        TextHelper.setTextFromDouble(activity.unitPrice, builder, emptyText, input);
                        TextHelper.moveCursorToEnd(activity.amountInput);

                        // Toasts are skipped once the activity is destroyed, but the field and
                        // selectedCount are still updated.
                        if (!activity.isDestroyed()) {
                            Log.i("ITCASSTTT", activity.minPrice + "   " + activity.unitPrice + "  " + (activity.minPrice.intValue() == activity.unitPrice.intValue()));
                            if (activity.minPrice.intValue() != activity.unitPrice.intValue()) {
                                StringBuilder message = new StringBuilder();
                                message.append("当前可推广固定");
                                message.append(activity.unitPrice.intValue());
                                message.append("份，请全部买完");
                                ToastUtils.showToast(message.toString());
                            }
                        }
                        activity.selectedCount = activity.unitPrice;
                        activity.updateTotalPrice();
                        return;
                    }
                    // defaultPrice keeps its previous value when balance is not numeric.
                    if (TimeUtils.isNumeric(activity.balance)) {
                        activity.defaultPrice = Double.parseDouble(activity.balance);
                    }
                    // Input above defaultPrice is lowered to the largest step value within it,
                    // minCount plus whole steps of defaultCount. Example: minCount 10,
                    // defaultCount 5, defaultPrice 27, input 40 gives 10 + floor(17 / 5) × 5 = 25
                    // and a toast; if defaultPrice is below minCount, minCount is used instead.
                    if (activity.minPrice.doubleValue() > activity.defaultPrice.doubleValue()) {
                        if (activity.defaultPrice.doubleValue() >= activity.minCount.doubleValue()) {
                            if (activity.minPrice.doubleValue() != activity.minCount.doubleValue() + Math.floor((activity.defaultPrice.doubleValue() - activity.minCount.doubleValue()) / activity.defaultCount.doubleValue()) * activity.defaultCount.doubleValue()) {
                                activity.selectedCount = activity.minCount.doubleValue() + Math.floor((activity.defaultPrice.doubleValue() - activity.minCount.doubleValue()) / activity.defaultCount.doubleValue()) * activity.defaultCount.doubleValue();
                                EditText input = activity.amountInput;
                                StringBuilder builder = new StringBuilder();
                                TextHelper.setTextFromDouble(activity.selectedCount, builder, emptyText, input);
                                TextHelper.moveCursorToEnd(activity.amountInput);
                                if (!activity.isDestroyed()) {
                                    StringBuilder message = new StringBuilder();
                                    message.append("当前仅可推广");
                                    message.append(activity.selectedCount.intValue());
                                    message.append("份");
                                    ToastUtils.showToast(message.toString());
                                }
                            } else {
                                EditText input = activity.amountInput;
                                StringBuilder builder = new StringBuilder();
                                TextHelper.setTextFromDouble(activity.defaultPrice, builder, emptyText, input);
                                TextHelper.moveCursorToEnd(activity.amountInput);
                                activity.selectedCount = activity.defaultPrice;
                            }
                        } else {
                            EditText input = activity.amountInput;
                            StringBuilder builder = new StringBuilder();
                            TextHelper.setTextFromDouble(activity.minCount, builder, emptyText, input);
                            TextHelper.moveCursorToEnd(activity.amountInput);
                            activity.selectedCount = activity.minCount;
                        }
                        activity.updateTotalPrice();
                        return;
                    }
                    // Below minCount plus one step every input is reset to minCount; the toast
                    // explains the step rule when the input was above minCount and the minimum
                    // when it was below. Example with minCount 10 and defaultCount 5: 12 warns
                    // about steps, 8 about the minimum, 10 shows nothing, and all three end at 10.
                    if (activity.minPrice.doubleValue() < (activity.minCount.doubleValue() + activity.defaultCount.doubleValue())) {

                        if (activity.minPrice.doubleValue() > activity.minCount.doubleValue()) {
                            if (!activity.isDestroyed()) {
                                double doubleValue = activity.minPrice.doubleValue();
                                double doubleValue2 = activity.defaultPrice.doubleValue();
                                StringBuilder message = new StringBuilder();
                                message.append("当前可推广份数请按照");
                                message.append(activity.defaultCount.intValue());
                                message.append("为间隔递增或递减");
                                ToastUtils.showToast(message.toString());
                            }

                        } else if (activity.minPrice.doubleValue() < activity.minCount.doubleValue()) {

                            if (!activity.isDestroyed()) {
                                StringBuilder message = new StringBuilder();
                                message.append("当前输入份数小于起订份数，起订份数为");
                                message.append(activity.minCount.intValue());
                                message.append("份");
                                ToastUtils.showToast(message.toString());
                            }


                        }
                        EditText input = activity.amountInput;
                        StringBuilder builder = new StringBuilder();
                        TextHelper.setTextFromDouble(activity.minCount, builder, emptyText, input);
                        TextHelper.moveCursorToEnd(activity.amountInput);
                        activity.selectedCount = activity.minCount;
                    } else if (activity.minPrice.doubleValue() != activity.minCount.doubleValue() + Math.floor((activity.minPrice.doubleValue() - activity.minCount.doubleValue()) / activity.defaultCount.doubleValue()) * activity.defaultCount.doubleValue()) {
                        if (!activity.isDestroyed()) {
                            StringBuilder message = new StringBuilder();
                            message.append("当前可推广份数请按照");
                            message.append(activity.defaultCount.intValue());
                            message.append("为间隔递增或递减");
                            ToastUtils.showToast(message.toString());
                        }
                        // An input off the step grid is rounded down onto it while minPrice keeps
                        // the typed value. Example: minCount 10, defaultCount 5, input 23 gives 10
                        // + floor(13 / 5) × 5 = 20.
                        activity.selectedCount = activity.minCount.doubleValue() + Math.floor((activity.minPrice.doubleValue() - activity.minCount.doubleValue()) / activity.defaultCount.doubleValue()) * activity.defaultCount.doubleValue();
                        EditText input = activity.amountInput;
                        StringBuilder builder = new StringBuilder();
                        TextHelper.setTextFromDouble(activity.selectedCount, builder, emptyText, input);
                        TextHelper.moveCursorToEnd(activity.amountInput);
                    }
                    // maxPrice is the largest grid value that fits. If unitPrice × rateMultiplier
                    // exceeds defaultPrice, it is minCount plus the whole steps that fit in
                    // defaultPrice / rateMultiplier − minCount: rateMultiplier 2, defaultPrice 60,
                    // minCount 10, defaultCount 5 give floor(20 / 5) = 4 steps and 30. Otherwise
                    // unitPrice is rounded down to the grid: unitPrice 47 gives 47 − (37 mod 5) =
                    // 45.
                    if (activity.unitPrice.doubleValue() * activity.rateMultiplier.doubleValue() > activity.defaultPrice.doubleValue()) {
                        Double steps = Math.floor(((activity.defaultPrice.doubleValue() - activity.rateMultiplier.doubleValue() * activity.minCount.doubleValue()) / activity.rateMultiplier.doubleValue()) / activity.defaultCount.doubleValue());
                        // With zero or fewer steps maxPrice is not assigned and keeps whatever
                        // value it already held.
                        if (steps.doubleValue() <= 0.0d) {
                            if (!activity.isDestroyed()) {
                            }
                        } else {
                            activity.maxPrice = Double.valueOf(activity.minCount.doubleValue() + (activity.defaultCount.doubleValue() * steps.doubleValue()));
                        }
                    } else {
                        activity.maxPrice = Double.valueOf(activity.unitPrice.doubleValue() - ((activity.unitPrice.doubleValue() - activity.minCount.doubleValue()) % activity.defaultCount.doubleValue()));
                    }

                    if (activity.minPrice.doubleValue() > activity.defaultPrice.doubleValue()) {
                        EditText input = activity.amountInput;
                        StringBuilder builder = new StringBuilder();
                        TextHelper.setTextFromDouble(activity.minCount, builder, blankText, input);
                        TextHelper.moveCursorToEnd(activity.amountInput);
                        activity.selectedCount = activity.minCount;
                    }
                    // The clamp compares the typed minPrice, not the rounded selectedCount, with
                    // maxPrice, and is skipped while maxPrice is still null.
                    if (!(activity.maxPrice == null || activity.minPrice.doubleValue() <= activity.maxPrice.doubleValue())) {
                        EditText input = activity.amountInput;
                        StringBuilder builder = new StringBuilder();
                        TextHelper.setTextFromDouble(activity.maxPrice, builder, blankText, input);
                        TextHelper.moveCursorToEnd(activity.amountInput);
                        activity.selectedCount = activity.maxPrice;
                    }
                    // Runs once every correction above has been applied, so the total reflects the
                    // final selectedCount.
                    activity.updateTotalPrice();
                }


            }
        } else if (activity.minCount.doubleValue() > activity.unitPrice.doubleValue()) {
            // An empty field is filled with unitPrice when minCount exceeds it, with the same
            // buy-all toast as on focus loss.
            activity.selectedCount = activity.unitPrice;
            TextHelper.setTextFromDouble(activity.unitPrice, new StringBuilder(), "", activity.amountInput);
            TextHelper.moveCursorToEnd(activity.amountInput);
            if (!activity.isDestroyed()) {
                StringBuilder message = new StringBuilder();
                message.append("当前可推广固定");
                message.append(activity.unitPrice.intValue());
                message.append("份，请全部买完");
                ToastUtils.showToast(message.toString());
            }
        } else {
            // Otherwise an empty field defaults to minCount, the smallest allowed count.
            activity.selectedCount = activity.minCount;
            TextHelper.setTextFromDouble(activity.minCount, new StringBuilder(), "", activity.amountInput);
            TextHelper.moveCursorToEnd(activity.amountInput);
        }


    }
}
