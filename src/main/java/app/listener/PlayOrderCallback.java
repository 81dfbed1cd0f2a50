/*
 * Handles the reply to an order request on the activity's UI thread and routes it by code. It
 * first makes balanceHint and buyButton clickable again and dismisses loading, then closes the
 * given dialog for any code other than "21111". A top-level "1" is routed by the nested data code.
 * Data codes "24002" and "1" open payUrl in MoreMoreActivity through static WebFragment fields,
 * and "20214" and "20215" start payment. Top-level "60007" shows a sheet with a payment button,
 * and "60004" shows a confirm dialog. Most branches make balanceHint clickable again after a
 * delay.
 */
package app.listener;

import android.view.ViewGroup;
import android.view.Gravity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.WebFragment;
import app.ui.misc.HideKeyboardDialog;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.Activity.MoreMoreActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;

/**
 * 请求回调：按返回码打开支付页、弹出付款提示或恢复按钮可点击
 */
public class PlayOrderCallback implements HttpHelper.ResponseCallback {
    public final AdvancedPlayActivity2 activity;
    /**
     * May be null, in which case the keyboard-hiding and cancel step is skipped.
     */
    public final HideKeyboardDialog loadingDialog;
    /**
     * Compared with "lock" in several branches; in lock mode queryPromote("1") also runs. It must
     * be non-null, because equals is called on it directly.
     */
    public final String payType;
    public final String orderId;

    public PlayOrderCallback(AdvancedPlayActivity2 activity, HideKeyboardDialog loadingDialog, String payType, String orderId) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.payType = payType;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(final JsonObject jsonObject) throws IOException {
        // All view changes below run inside this Runnable on the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.balanceHint.setClickable(true);
                activity.buyButton.setClickable(true);
                activity.dismissLoading();
                Log.i("ITCAST", "" + String.valueOf(jsonObject));

                // The ternary gives false for a null reply or one without a code. Otherwise the
                // dialog closes unless the code is "21111", so code "60004" closes it while
                // "21111" leaves it open.
                if (jsonObject != null && jsonObject.has("code")
                        ? !TextHelper.jsonFieldEquals(jsonObject, "code", "21111") : false) {
                    if (loadingDialog != null) {
                        loadingDialog.hideKeyboard();
                        loadingDialog.cancel();
                    }
                }

                JsonObject dataObj;
                Handler handler;
                if (jsonObject != null && jsonObject.has("code") && TextHelper.jsonFieldEquals(jsonObject, "code", "1")) {
                    dataObj = TextHelper.parseJsonField(jsonObject, "data");
                    if (dataObj != null && dataObj.has("code") && TextHelper.jsonFieldEquals(dataObj, "code", "24002")) {
                        // payUrl must be a primitive, not an object or null, for getAsString to
                        // work. Without it no page opens, but the delayed re-enable below still
                        // runs.
                        if (dataObj.has("payUrl") && !dataObj.get("payUrl").isJsonObject() && !dataObj.get("payUrl").isJsonNull()) {
                            // The intent carries no extras, so these static fields are the only
                            // values passed along and must be set before startActivity.
                            WebFragment.url = dataObj.get("payUrl").getAsString();
                            WebFragment.pageType = "payPage";
                            Intent intent = new Intent(activity, MoreMoreActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(0, 0);
                        }
                        // This Handler is created inside the UI-thread Runnable, so it uses the
                        // main looper, and balanceHint becomes clickable again there 3000 ms
                        // later.
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.balanceHint.setClickable(true);
                            }
                        }, 3000);
                    } else if (dataObj != null && dataObj.has("code") && TextHelper.jsonFieldEquals(dataObj, "code", "1")) {
                        if (dataObj.has("payUrl") && !dataObj.get("payUrl").isJsonObject() && !dataObj.get("payUrl").isJsonNull()) {
                            WebFragment.url = dataObj.get("payUrl").getAsString();
                            WebFragment.pageType = "payPage";
                            Intent intent = new Intent(activity, MoreMoreActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(0, 0);
                        }
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.balanceHint.setClickable(true);
                            }
                        }, 3000);
                    } else if (dataObj != null && TextHelper.jsonFieldEquals(dataObj, "code", "20215")) {
                        activity.dismissLoading();
                        if (!payType.equals("lock")) {
                            AdvancedPlayActivity2.startPayment(activity);
                        } else {
                            activity.queryPromote("1");
                            AdvancedPlayActivity2.startPayment(activity);
                        }
                    } else if (dataObj != null && TextHelper.jsonFieldEquals(dataObj, "code", "20214")) {
                        activity.dismissLoading();
                        if (!payType.equals("lock")) {
                            AdvancedPlayActivity2.startPayment(activity);
                        } else {
                            activity.queryPromote("1");
                            AdvancedPlayActivity2.startPayment(activity);
                        }
                    } else if (dataObj != null && TextHelper.jsonFieldEquals(dataObj, "code", "20215")) {
                        activity.dismissLoading();
                        if (!payType.equals("lock")) {
                            AdvancedPlayActivity2.startPayment(activity);
                        } else {
                            activity.queryPromote("1");
                            AdvancedPlayActivity2.startPayment(activity);
                        }
                    } else {
                        // This covers any other data code, or missing data. Here balanceHint is
                        // re-enabled after 1500 ms instead of the 3000 ms used elsewhere.
                        if (payType.equals("lock")) {
                            activity.queryPromote("1");
                        }
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.balanceHint.setClickable(true);
                            }
                        }, 1500);
                        activity.dismissLoading();
                    }
                } else if (jsonObject != null && TextHelper.jsonFieldEquals(jsonObject, "code", "60007")) {
                    if (jsonObject.has("data")) {
                        String jobs = jsonObject.get("data").getAsString();
                        String text = jsonObject.get("msg").getAsString();
                        // The sheet is shown and its window configured only while the activity is
                        // not finishing.
                        if (!activity.isFinishing()) {
                            if (!activity.isFinishing()) {
                                activity.sheetDialogOld.show();
                            }
                            activity.sheetDialogOld.setCancelable(true);
                            // The returned Window is searched by resource id for a layout that
                            // cancels on click, the message text view and the action button.
                            Window window = TextHelper.configureDialogWindow(activity.sheetDialogOld, 2131492988, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
                            ((RelativeLayout) window.findViewById(2131297461)).setOnClickListener(new DialogCancelClick(activity));
                            ((TextView) window.findViewById(2131297314)).setText(text);
                            Button button = (Button) window.findViewById(2131296407);
                            button.setText("去付款");
                            // The button passes the data string to PaymentClickListener together
                            // with the activity.
                            button.setOnClickListener(new PaymentClickListener(activity, jobs));
                        }
                    }
                    // This runs even when data is absent or the activity is finishing.
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.balanceHint.setClickable(true);
                        }
                    }, 3000);
                } else if (jsonObject != null && TextHelper.jsonFieldEquals(jsonObject, "code", "60004")) {
                    // Top-level "60004" shows the activity's confirm dialog and re-enables
                    // balanceHint after 3000 ms. Any other top-level code only gets the reset done
                    // at the start of run.
                    activity.showConfirmDialog();
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.balanceHint.setClickable(true);
                        }
                    }, 3000);
                }
            }
        });

    }

    @Override
    public void onError(IOException e) {
        // Resets both controls and the loading indicator directly, without posting to the UI
        // thread as onSuccess does.
        activity.buyButton.setClickable(true);
        activity.balanceHint.setClickable(true);
        activity.dismissLoading();
    }
}
