/*
 * Handles the server reply to the request sent by ReservationDialog.bindPromoteRelation and routes
 * it on the nested data.code value. Both callbacks first dismiss the activity's loading indicator
 * and then do UI work through runOnUiThread. A reply is acted on only when the dialog's submitted
 * flag is set and the top-level code is "1". Depending on the nested code it schedules another
 * bind attempt, opens MoreMoreActivity on the pay page, triggers a reset, or closes the dialog. It
 * writes straight into the dialog's fields and the static WebFragment fields.
 */
package app.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.account.WebFragment;
import app.helper.TextHelper;

import cn.drarenia.buy.Activity.MoreMoreActivity;

import common.util.ToastUtils;

import com.google.gson.JsonObject;

import java.io.IOException;

public class PayResponseCallback implements HttpHelper.ResponseCallback {
   /**
    * Shared state: this callback reads and writes the dialog's views, submitted flag, handler and
    * pendingMessage.
    */
   public final ReservationDialog reservation;

   public PayResponseCallback(ReservationDialog reservation) {
      this.reservation = reservation;
   }

   @Override
   public void onError(IOException e) {
      // The error path only cancels the dialog, inside a catch so a failing cancel cannot throw
      // from the posted runnable. It leaves submitted and the action button as they are.
      this.reservation.activity.dismissLoading();
      this.reservation.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            try {
               if (PayResponseCallback.this.reservation.dialog != null && PayResponseCallback.this.reservation.dialog.isShowing()) {
                  PayResponseCallback.this.reservation.dialog.cancel();
               }
            } catch (Exception ignored) {
            }

         }
      });
   }

   @Override
   public void onSuccess(final JsonObject response) throws IOException {
      this.reservation.activity.dismissLoading();
      Log.i("TAG", "onNext  value=step/one  " + response);
      this.reservation.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            // submitted becomes true only when the dialog's submit progress first reaches
            // submitTarget, so a reply that arrives earlier, or after reset, is ignored.
            if (PayResponseCallback.this.reservation.submitted) {
               // Any other top-level code, or a missing one, does nothing here.
               if (response != null && response.has("code") && TextHelper.jsonFieldEquals(response, "code", "1")) {
                  JsonObject data = TextHelper.parseJsonField(response,"data");
                  // 20214 posts what=2 after 3000 ms. The dialog's handler then calls
                  // bindPromoteRelation again, so this repeats until another code arrives.
                  if (data != null && data.has("code") && TextHelper.jsonFieldEquals(data, "code", "20214")) {
                     PayResponseCallback.this.reservation.pendingMessage = new Message();
                     PayResponseCallback.this.reservation.pendingMessage.what = 2;
                     // handler is null after reset or message 5, and then the retry is dropped.
                     if (PayResponseCallback.this.reservation.handler != null) {
                        PayResponseCallback.this.reservation.handler.sendMessageDelayed(PayResponseCallback.this.reservation.pendingMessage, 3000L);
                     }
                  } else if (data != null && data.has("code") && TextHelper.jsonFieldEquals(data, "code", "1")) {
                     // payUrl is copied only when it is neither an object nor JSON null; otherwise
                     // the previous WebFragment.url stays.
                     if (data.has("payUrl") && !data.get("payUrl").isJsonObject() && !data.get("payUrl").isJsonNull()) {
                        WebFragment.url = data.get("payUrl").getAsString();
                     }

                     WebFragment.pageType = "payPage";
                     // Created inside runOnUiThread, so it binds to the main looper. One second
                     // later it cancels the dialog, re-enables the button and starts
                     // MoreMoreActivity with no transition.
                     Handler handler = new Handler();
                     handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           try {
                              if (PayResponseCallback.this.reservation.dialog != null && PayResponseCallback.this.reservation.dialog.isShowing()) {
                                 PayResponseCallback.this.reservation.dialog.cancel();
                              }

                              if (PayResponseCallback.this.reservation.actionButton != null) {
                                 PayResponseCallback.this.reservation.actionButton.setClickable(true);
                              }
                           } catch (Exception ignored) {
                           }

                           Intent intent = new Intent(PayResponseCallback.this.reservation.activity, MoreMoreActivity.class);
                           PayResponseCallback.this.reservation.activity.startActivity(intent);
                           PayResponseCallback.this.reservation.activity.overridePendingTransition(0, 0);
                        }
                     }, 1000L);
                  } else if (data != null && data.has("code") && TextHelper.jsonFieldEquals(data, "code", "24002")) {
                     if (data.has("payUrl") && !data.get("payUrl").isJsonObject() && !data.get("payUrl").isJsonNull()) {
                        WebFragment.url = data.get("payUrl").getAsString();
                     }

                     WebFragment.pageType = "payPage";
                     Handler handler = new Handler();
                     handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           try {
                              if (PayResponseCallback.this.reservation.dialog != null && PayResponseCallback.this.reservation.dialog.isShowing()) {
                                 PayResponseCallback.this.reservation.dialog.cancel();
                              }

                              if (PayResponseCallback.this.reservation.actionButton != null) {
                                 PayResponseCallback.this.reservation.actionButton.setClickable(true);
                              }
                           } catch (Exception ignored) {
                           }

                           Intent intent = new Intent(PayResponseCallback.this.reservation.activity, MoreMoreActivity.class);
                           PayResponseCallback.this.reservation.activity.startActivity(intent);
                           PayResponseCallback.this.reservation.activity.overridePendingTransition(0, 0);
                        }
                     }, 1000L);
                  } else if (data != null && data.has("code") && TextHelper.jsonFieldEquals(data, "code", "3")) {
                     // Code 3 re-enables the button and posts what=3 after 5 ms, so the handler
                     // runs reset and clears submitted.
                     if (PayResponseCallback.this.reservation.actionButton != null) {
                        PayResponseCallback.this.reservation.actionButton.setClickable(true);
                     }

                     PayResponseCallback.this.reservation.pendingMessage = new Message();
                     PayResponseCallback.this.reservation.pendingMessage.what = 3;
                     if (PayResponseCallback.this.reservation.handler != null) {
                        PayResponseCallback.this.reservation.handler.sendMessageDelayed(PayResponseCallback.this.reservation.pendingMessage, 5L);
                     }
                  } else if (data != null && data.has("code") && TextHelper.jsonFieldEquals(data, "code", "2")) {
                     // Code 2 calls queryPromote("2") unless the activity is finishing, then goes
                     // down the same reset path as code 3.
                     if (!PayResponseCallback.this.reservation.activity.isFinishing()) {
                        PayResponseCallback.this.reservation.playActivity.queryPromote("2");
                     }

                     try {
                        if (PayResponseCallback.this.reservation.actionButton != null) {
                           PayResponseCallback.this.reservation.actionButton.setClickable(true);
                        }

                        if (PayResponseCallback.this.reservation.dialog != null && PayResponseCallback.this.reservation.dialog.isShowing()) {
                           // 提示对象为空，此调用抛出的异常由下方catch吞掉
                           ((ToastUtils) null).showToast(response.get("msg").getAsString());
                           PayResponseCallback.this.reservation.dialog.cancel();
                        }
                     } catch (Exception ignored) {
                     }

                     // Outside the try, so the reset message is still posted if showing or
                     // cancelling above throws.
                     PayResponseCallback.this.reservation.pendingMessage = new Message();
                     PayResponseCallback.this.reservation.pendingMessage.what = 3;
                     if (PayResponseCallback.this.reservation.handler != null) {
                        PayResponseCallback.this.reservation.handler.sendMessageDelayed(PayResponseCallback.this.reservation.pendingMessage, 5L);
                     }
                  } else {
                     // Any other nested code, or a missing data object, cancels the dialog,
                     // re-enables the button and resets at once instead of through the handler.
                     try {
                        if (PayResponseCallback.this.reservation.dialog != null && PayResponseCallback.this.reservation.dialog.isShowing()) {
                           PayResponseCallback.this.reservation.dialog.cancel();
                        }

                        if (PayResponseCallback.this.reservation.actionButton != null) {
                           PayResponseCallback.this.reservation.actionButton.setClickable(true);
                        }

                        // If cancel throws, the catch skips both the button step and this reset.
                        PayResponseCallback.this.reservation.reset();
                     } catch (Exception ignored) {
                     }
                  }
               }

            }
         }
      });
   }
}
