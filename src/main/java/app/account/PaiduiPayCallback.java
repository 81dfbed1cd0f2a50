/*
 * Turns a pay-request reply into state on the owning PaiduiActivity. onSuccess hides the hosting
 * activity's loading view, then on the UI thread checks that the outer code is "1", parses its
 * data into payResult and branches on the inner code. Each branch sets the activity's type, which
 * PaiduiButtonClickListener reads on the next click. Depending on the branch, it also updates the
 * result views, schedules a message on messageHandler4, or opens MoreMoreActivity after passing
 * payUrl through WebFragment's static fields. Any other inner code goes to handleUnknownResult.
 */
package app.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.MoreMoreActivity;
import cn.drarenia.buy.Fragment.PaiduiActivity;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;

import java.io.IOException;

public class PaiduiPayCallback implements HttpHelper.ResponseCallback {
        public PaiduiPayCallback(final PaiduiActivity activity) {
            this.activity = activity;
        }


        /**
         * The screen whose type, message and views every branch writes; its own activity field is
         * the hosting activity used for loading, threading and navigation.
         */
        public final PaiduiActivity activity;
        /**
         * Replaced by every reply whose outer code is "1". Every branch tests it for null first,
         * so a null parse result falls through to handleUnknownResult.
         */
        public  JsonObject payResult;
        @Override
        public void onSuccess(JsonObject jsonObject) throws IOException {
            // Loading is dismissed before the reply is examined, so it hides for every outcome,
            // including an outer code other than "1" that triggers nothing else.
            activity.activity.dismissLoading();
            final   JsonObject response = jsonObject;
            // All field and view updates below run on the UI thread, because Android views may
            // only be changed there.
            activity.activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {

                            Log.i("TAG", "onNext  value=step/one  " + response);
                            // A null reply, a reply with no code, or an outer code other than "1"
                            // ends here with no change to type, message or views.
                            if (response!=null && response.has("code") && TextHelper.jsonFieldEquals(response, "code", "1") ){
                                // toString gives the JSON text of data, and parseJsonObject turns
                                // that text back into the object that the branches inspect.
                                String      value = response.get("data").toString();
                                payResult = UserApi.parseJsonObject(value);
                                // Codes 20214 and 20215 are handled identically. Both set
                                // type to "20214" and post what=2 after 3000 ms, and with
                                // that type a button click shows the exit dialog.
                                if (payResult!=null && payResult.has("code") && TextHelper.jsonFieldEquals(payResult, "code", "20214") ){
                                    // A fresh Message is built for each send, because Android does
                                    // not allow a Message already queued on a Handler to be sent
                                    // again.
                                    activity.message = new Message();
                                    activity.type = "20214";
                                    activity.message.what =2;
                                    // Without messageHandler4 nothing is scheduled, but type
                                    // and message are still updated.
                                    if (activity.messageHandler4 != null){
                                        // For these codes this callback changes no views; the only
                                        // visible effect is whatever messageHandler4 does with
                                        // what=2 three seconds later.
                                        activity.messageHandler4.sendMessageDelayed(activity.message, 3000L);
                                    }
                                }  else if (payResult!=null && payResult.has("code") && TextHelper.jsonFieldEquals(payResult, "code", "20215") ){
                                    activity.message = new Message();
                                    activity.type = "20214";
                                    activity.message.what =2;
                                    if (activity.messageHandler4 != null){
                                        activity.messageHandler4.sendMessageDelayed(activity.message, 3000L);
                                    }
                                }  else if (payResult!=null && payResult.has("code") && TextHelper.jsonFieldEquals(payResult, "code", "1") ){
                                    activity.type = "1";
                                    // The result views change only when loadingGif is set. The
                                    // payUrl navigation below runs whether or not it is set.
                                    if (activity.loadingGif!=null){
                                        // Any exception while updating views is swallowed. Steps
                                        // already done stay done, so a failure at, say,
                                        // loadingDrawable3 leaves ll_wait hidden and ll_success
                                        // shown with the old title.
                                        try {
                                            activity.ll_wait.setVisibility(View.GONE);
                                            activity.ll_success.setVisibility(View.VISIBLE);
                                            // With the button hidden, no click, and so no exit
                                            // dialog or early finish, can interrupt the wait
                                            // before navigation.
                                            activity.btn_black.setVisibility(View.GONE);
                                            activity.loadingDrawable3.stop();
                                            activity.ivClose.setImageResource(R.drawable.icon_img_yxcg);
                                            activity.title.setText("机会来啦！");
                                            activity.tv_tip1.setText("运气不错哟，正在前往支付...");
                                        }   catch (Exception e2){

                                        }
                                    }
                                    // As in the 24002 branch, navigation happens only with a
                                    // usable payUrl; otherwise the success text stays on screen.
                                    if (payResult.has("payUrl") && !payResult.get("payUrl").isJsonObject()){
                                        // The URL and page type are handed over through
                                        // WebFragment's static fields, set here before the delayed
                                        // start. A payUrl holding a JSON object is skipped, and
                                        // then the user stays on this screen.
                                        WebFragment.url = payResult.get("payUrl").getAsString();
                                        WebFragment.pageType = "payPage";
                                        // new Handler() binds to the current thread's looper,
                                        // which is the UI thread here because this runs inside
                                        // runOnUiThread. The screen switch waits 1000 ms, so the
                                        // success text shows for about one second.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 延迟执行的代码
                                                Intent intent = new Intent(activity.activity, MoreMoreActivity.class);
                                                activity.activity.startActivity(intent);
                                                // Passing 0,0 removes the transition animation.
                                                // Finishing PaiduiActivity after the start keeps it
                                                // off the back stack.
                                                activity.activity.overridePendingTransition(0,0);
                                                activity.finish();
                                            }
                                        }, 1000); // 这里的1000是毫秒
                                    }

                                }  else if (payResult!=null && payResult.has("code") && TextHelper.jsonFieldEquals(payResult, "code", "24002") ){
                                    // 24002 shows the same success screen as code "1" and also
                                    // records type "1".
                                    activity.type = "1";
                                    // This is a copy of the code "1" steps, so any change to one
                                    // branch has to be made in the other as well.
                                    if (activity.loadingGif!=null){
                                        try {
                                            activity.ll_wait.setVisibility(View.GONE);
                                            activity.ll_success.setVisibility(View.VISIBLE);
                                            activity.btn_black.setVisibility(View.GONE);
                                            activity.loadingDrawable3.stop();
                                            activity.ivClose.setImageResource(R.drawable.icon_img_yxcg);
                                            activity.title.setText("机会来啦！");
                                            activity.tv_tip1.setText("运气不错哟，正在前往支付...");
                                        }   catch (Exception e2){

                                        }
                                    }
                                    // Same payUrl rule as for code "1": without a usable URL, type
                                    // is already "1" but nothing navigates.
                                    if (payResult.has("payUrl") && !payResult.get("payUrl").isJsonObject()){
                                        WebFragment.url = payResult.get("payUrl").getAsString();
                                        WebFragment.pageType = "payPage";
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 延迟执行的代码
                                                Intent intent = new Intent(activity.activity, MoreMoreActivity.class);
                                                activity.activity.startActivity(intent);
                                                activity.activity.overridePendingTransition(0,0);
                                                activity.finish();
                                            }
                                        }, 1000); // 这里的1000是毫秒
                                    }
                                }  else if (payResult!=null && payResult.has("code") && TextHelper.jsonFieldEquals(payResult, "code", "3") ){
                                    // Code "3" shows the full-quota screen, then sets type
                                    // "3" and sends what=3 after 5 ms.
                                    if (activity.loadingGif!=null){
                                        try {
                                            activity.ll_wait.setVisibility(View.GONE);
                                            activity.ll_success.setVisibility(View.VISIBLE);
                                            // Unlike code "1", the button stays visible and only
                                            // its label changes, so the user can still leave
                                            // through the click listener.
                                            activity.btn_black.setText("查看其他货源");
                                            activity.loadingDrawable3.stop();
                                            activity.ivClose.setImageResource(R.drawable.icon_img_zwqq2);
                                            activity.title.setText("推广份数已满额");
                                            activity.tv_tip1.setText("该推广商品已满额，请选择其他商品推广");
                                        }   catch (Exception e2){

                                        }
                                    }
                                    // type "3" makes the button click also finish an active
                                    // AdvancedPlayActivity2.
                                    activity.type = "3";
                                    // The message is sent after the views above are updated,
                                    // whether or not that update succeeded.
                                    activity.message = new Message();
                                    activity.message.what =3;
                                    if (activity.messageHandler4 != null){
                                        activity.messageHandler4.sendMessageDelayed(activity.message, 5L);
                                    }

                                } else if (payResult!=null && payResult.has("code") && TextHelper.jsonFieldEquals(payResult, "code", "2") ){
                                    // Code "2" follows the same path as "3" with different text
                                    // and image, but records type "2".
                                    activity.message = new Message();
                                    // Here type is set before the views change, while code "3"
                                    // sets it after them; both end with a what=3 message.
                                    activity.type = "2";
                                    if (activity.loadingGif!=null){
                                        try {
                                            activity.ll_wait.setVisibility(View.GONE);
                                            activity.ll_success.setVisibility(View.VISIBLE);
                                            activity.btn_black.setText("重新推广");
                                            activity.loadingDrawable3.stop();
                                            activity.ivClose.setImageResource(R.drawable.icon_img_jr71);
                                            activity.title.setText("可推广份数不足");
                                            activity.tv_tip1.setText("可推广份数不足，请重新推广");
                                        }   catch (Exception e2){

                                        }
                                    }
                                    // The message itself does not tell codes "2" and "3" apart:
                                    // both use what=3 and a 5 ms delay, and only activity.type
                                    // differs.
                                    activity.message.what =3;
                                    if (activity.messageHandler4 != null){
                                        activity.messageHandler4.sendMessageDelayed(activity.message, 5L);
                                    }
                                }
                                else {
                                    // Also reached when payResult is null or has no code. type and
                                    // message keep the values an earlier reply left.
                                    activity.handleUnknownResult();
                                }
                            }

                        }
                    }
            );
        }

        @Override
        public void onError(IOException e) {
            // On failure only the log line and PaiduiActivity's own dismissLoading run. type,
            // message and views keep their earlier state, and nothing is retried.
            Log.i("TAG", "onNext  value=step/one  " + e.getMessage());
            activity.dismissLoading();
            }
    }
