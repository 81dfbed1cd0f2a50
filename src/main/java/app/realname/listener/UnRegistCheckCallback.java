/*
 * Handles the precheck reply for account cancellation in Un_RegistActivity. The data carries four
 * flags: safe, bank, trade and other. When all four are "1", the shared unregistDialog is built as
 * a bottom sheet. It has a masked phone number, a code input, a get-code button and listeners that
 * continue the cancellation. Otherwise it is built centred, with a right or wrong icon per flag
 * and listeners for closing. Loading is dismissed on success and on error. Nothing is shown unless
 * code is "1" and data is not JSON null.
 */
package app.realname.listener;

import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;
import cn.drarenia.buy.R;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

import com.google.gson.JsonObject;

import java.io.IOException;

public class UnRegistCheckCallback implements HttpHelper.ResponseCallback {
    public final Un_RegistActivity activity;

    public UnRegistCheckCallback(Un_RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject value) throws IOException {
        activity.dismissLoading();
        // The whole reply is logged, including when it is null.
        Log.i("sampleapp", "onNext  value=" + value);

        if (value == null) return;

        if (TextHelper.jsonFieldEquals(value, "code", "1")) {

            if (!value.get("data").isJsonNull()) {
                JsonObject dataObject = TextHelper.parseJsonField(value, "data");
                String safe = UserApi.getJsonString(dataObject, "safe");
                String bank = UserApi.getJsonString(dataObject, "bank");
                String trade = UserApi.getJsonString(dataObject, "trade");
                String other = UserApi.getJsonString(dataObject, "other");

                // All four flags must be "1". For example, safe "1" with bank "0" takes the
                // failure layout, with a wrong icon on the card.
                if (safe.equals("1") && bank.equals("1") && trade.equals("1") && other.equals("1")) {
                    // The dialog is built only while the activity is not finishing. The inner
                    // check is the same test.
                    if (!activity.isFinishing()) {
                        if (!activity.isFinishing()) {
                            // The dialog is shown before its layout is applied. Every view lookup
                            // below must come after configureDialogWindow.
                            activity.unregistDialog.show();
                        }
                        // Clearing FLAG_ALT_FOCUSABLE_IM lets the code input in this dialog bring
                        // up the soft keyboard.
                        activity.unregistDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        activity.unregistDialog.setCancelable(true);
                        // Full width, content height and bottom gravity. The returned window holds
                        // the inflated layout that the lookups below search.
                        Window window = TextHelper.configureDialogWindow(activity.unregistDialog, R.layout.dialog_unregist, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                        window.setWindowAnimations(R.style.dialogWindowAnim);

                        TextView mobileTitle = window.findViewById(R.id.mobile_title);

                        // Kept on the activity so that code outside this method can reach it.
                        activity.emptyText = window.findViewById(R.id.action_text);

                        // Mask the middle of the number: first 3 characters + ***** + last 4
                        if (AppState.phone != null && AppState.phone.length()>7){
                            // The phone must be longer than 7 characters. For example,
                            // "12345678901" becomes "123*****8901". A shorter or null phone leaves
                            // the title as the layout defines it.
                            StringBuilder b = new StringBuilder();
                            b.append(AppState.phone,0,3);
                            b.append("*****");
                            b.append(AppState.phone.substring(AppState.phone.length()-4,AppState.phone.length()));
                            mobileTitle.setText(b.toString());
                        }


                        // The input and buttons are stored on the activity. Each listener below
                        // receives the activity, not the views.
                        activity.codeInput = window.findViewById(R.id.code_input);

                        activity.getCodeButton = window.findViewById(R.id.get_code);
                        // The get-code button is made clickable and given its default label each
                        // time the dialog is built.
                        activity.getCodeButton.setClickable(true);
                        activity.getCodeButton.setText("获取验证码");

                        LinearLayout cancelV = window.findViewById(R.id.cancel_view);
                        activity.unRegButton = window.findViewById(R.id.unregister_button);
                        // The watcher is attached to the input just found in this layout.
                        activity.codeInput.addTextChangedListener(new UnRegistTextWatcher(activity));

                        cancelV.setOnClickListener(new CancelRegistClickListener(activity));
                        activity.unRegButton.setOnClickListener(new LogoffConfirmClickListener(activity));
                        activity.getCodeButton.setOnClickListener(new LogoffResetClickListener(activity));
                    }
                } else {
                    // Failure path: at least one flag is not "1".
                    if (!activity.isFinishing()) {
                        if (!activity.isFinishing()) {
                            activity.unregistDialog.show();
                        }
                        activity.unregistDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        activity.unregistDialog.setCancelable(true);
                        // Same dialog, now centred, with the failure layout.
                        Window window = TextHelper.configureDialogWindow(activity.unregistDialog, R.layout.dialog_unregist_fail,
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                        RelativeLayout outsideView = window.findViewById(R.id.cancel_view);//点击空白处立即取消
                        // unRegButton is reassigned to this layout's button. Whichever layout was
                        // built last owns the field.
                        activity.unRegButton = window.findViewById(R.id.unregister_button);
                        ImageView cardIcon = window.findViewById(R.id.card_icon);
                        ImageView accountIcon = window.findViewById(R.id.account_icon);
                        ImageView tradeIcon = window.findViewById(R.id.Trade_icon);
                        ImageView datumIcon = window.findViewById(R.id.datum_icon);
                        // Each flag maps to one icon: safe to account, bank to card, trade to
                        // trade and other to datum. "1" gives the right shape, and anything else
                        // gives the wrong shape.
                        if (safe.equals("1")) {
                            accountIcon.setBackground(activity.getDrawable(R.drawable.icon_right_shape));
                        } else {
                            accountIcon.setBackground(activity.getDrawable(R.drawable.icon_wrong_shape));
                        }
                        if (bank.equals("1")) {
                            cardIcon.setBackground(activity.getDrawable(R.drawable.icon_right_shape));
                        } else {
                            cardIcon.setBackground(activity.getDrawable(R.drawable.icon_wrong_shape));
                        }
                        if (trade.equals("1")) {
                            tradeIcon.setBackground(activity.getDrawable(R.drawable.icon_right_shape));
                        } else {
                            tradeIcon.setBackground(activity.getDrawable(R.drawable.icon_wrong_shape));
                        }
                        if (other.equals("1")) {
                            datumIcon.setBackground(activity.getDrawable(R.drawable.icon_right_shape));
                        } else {
                            datumIcon.setBackground(activity.getDrawable(R.drawable.icon_wrong_shape));
                        }

                        // Both the outside area and the button get listeners that take the
                        // activity.
                        outsideView.setOnClickListener(new UnRegistCancelListener(activity));
                        activity.unRegButton.setOnClickListener(new UnRegistDialogCancelListener(activity));
                    }
                }
            }
        }
    }

    @Override
    public void onError(IOException e) {
        // On a network error, no dialog is shown.
        activity.dismissLoading();
    }
}
