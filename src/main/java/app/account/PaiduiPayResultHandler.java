/*
 * Maps a pay-request reply onto PaiduiActivity's state and views. onSuccess hides the hosting
 * activity's loading view and logs the reply, then on the UI thread reads data as an object when
 * the outer code is "1", and chooses a branch by the inner code. "20214" and "20215" only set type
 * and schedule message what=2. "1" and "24002" show the success views and open MoreMoreActivity
 * when a payUrl is present. "3" and "2" show a quota screen and schedule what=3. The type written
 * here is what PaiduiButtonClickListener checks on the next click.
 */
package app.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.util.HttpHelper;

import cn.drarenia.buy.Activity.MoreMoreActivity;
import cn.drarenia.buy.Fragment.PaiduiActivity;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Uses the same branching as PaiduiPayCallback with two differences. The parsed "data" stays
 * local, and failures in handleUnknownResult are swallowed.
 */
public class PaiduiPayResultHandler implements HttpHelper.ResponseCallback {
    public PaiduiPayResultHandler(final PaiduiActivity activity) {
            this.activity = activity;
        }


        /**
         * The screen every branch writes; its activity field is the hosting activity that provides
         * loading, the UI thread and navigation.
         */
        public final PaiduiActivity activity;
        @Override
        public void onSuccess(JsonObject jsonObject) throws IOException {
            // Dismissed before the reply is examined, so loading clears even when the outer code
            // is not "1" and nothing else happens.
            activity.activity.dismissLoading();
            final JsonObject response = jsonObject;
            // Logged on the calling thread, before the UI work is posted.
            Log.i("TAG", "onNext  value=step/one  " + response);
            activity.activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // A null reply, a reply with no code, or an outer code other than "1"
                            // leaves all screen state untouched.
                            if (response!=null && response.has("code") && TextHelper.jsonFieldEquals(response, "code", "1") ){
                                // Every branch tests payResult for null first, so a null result
                                // here falls through to the final else.
                                JsonObject payResult =  TextHelper.parseJsonField(response,"data");
                                // 20214 and 20215 both set type "20214" and post what=2
                                // after 3000 ms; the click listener then offers the exit dialog.
                                if (payResult!=null && payResult.has("code") && TextHelper.jsonFieldEquals(payResult, "code", "20214") ){
                                    // A new Message for each send, because Android rejects sending
                                    // a Message that is already queued.
                                    activity.message = new Message();
                                    activity.type = "20214";
                                    activity.message.what =2;
                                    // Without messageHandler4 nothing is scheduled, but type
                                    // still changes.
                                    if (activity.messageHandler4 != null){
                                        activity.messageHandler4.sendMessageDelayed(activity.message, 3000L);
                                    }
                                }  else if (payResult!=null && payResult.has("code") && TextHelper.jsonFieldEquals(payResult, "code", "20215") ){
                                    // Same steps as for 20214, so both codes leave the click
                                    // listener in its exit-dialog mode.
                                    activity.message = new Message();
                                    activity.type = "20214";
                                    activity.message.what =2;
                                    if (activity.messageHandler4 != null){
                                        activity.messageHandler4.sendMessageDelayed(activity.message, 3000L);
                                    }
                                }  else if (payResult!=null && payResult.has("code") && TextHelper.jsonFieldEquals(payResult, "code", "1") ){
                                    activity.type = "1";
                                    // The views change only when loadingGif is set; navigation
                                    // further down does not depend on it.
                                    if (activity.loadingGif!=null){
                                        // Exceptions from missing views or drawables are
                                        // swallowed, and the steps before the failure stay
                                        // applied.
                                        try {
                                            activity.ll_wait.setVisibility(View.GONE);
                                            activity.ll_success.setVisibility(View.VISIBLE);
                                            // Hiding the button keeps the user from leaving or
                                            // opening the exit dialog during the one-second wait.
                                            activity.btn_black.setVisibility(View.GONE);
                                            activity.loadingDrawable3.stop();
                                            activity.ivClose.setImageResource(R.drawable.icon_img_yxcg);
                                            activity.title.setText("机会来啦！");
                                            activity.tv_tip1.setText("运气不错哟，正在前往支付...");
                                        }   catch (Exception e2){

                                        }
                                    }
                                    // Without a payUrl, or with one that is a JSON object, the
                                    // success text stays and no screen change follows.
                                    if (payResult.has("payUrl") && !payResult.get("payUrl").isJsonObject()){
                                        WebFragment.url = payResult.get("payUrl").getAsString();
                                        WebFragment.pageType = "payPage";
                                        // The Handler uses the UI looper, since this runs inside
                                        // runOnUiThread. The WebFragment statics are set before it
                                        // fires 1000 ms later.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 延迟执行的代码
                                                Intent intent = new Intent(activity.activity, MoreMoreActivity.class);
                                                activity.activity.startActivity(intent);
                                                // 0,0 suppresses the transition animation. Finishing
                                                // afterwards removes PaiduiActivity from the back
                                                // stack.
                                                activity.activity.overridePendingTransition(0,0);
                                                activity.finish();
                                            }
                                        }, 1000); // 这里的1000是毫秒
                                    }

                                }  else if (payResult!=null && payResult.has("code") && TextHelper.jsonFieldEquals(payResult, "code", "24002") ){
                                    // 24002 is handled exactly like code "1", including type
                                    // "1".
                                    activity.type = "1";
                                    // This is a copy of the code "1" steps, so a change to either
                                    // branch must be repeated in the other.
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
                                    // The same payUrl rule as code "1" applies.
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
                                    // loadingGif again decides only whether the views change; type
                                    // and message below are set regardless.
                                    if (activity.loadingGif!=null){
                                        try {
                                            activity.ll_wait.setVisibility(View.GONE);
                                            activity.ll_success.setVisibility(View.VISIBLE);
                                            // The button stays visible with a new label, unlike in
                                            // the success branches.
                                            activity.btn_black.setText("查看其他货源");
                                            activity.loadingDrawable3.stop();
                                            activity.ivClose.setImageResource(R.drawable.icon_img_zwqq2);
                                            activity.title.setText("推广份数已满额");
                                            activity.tv_tip1.setText("该推广商品已满额，请选择其他商品推广");
                                        }   catch (Exception e2){

                                        }
                                    }
                                    // type "3" lets the button click also finish an active
                                    // AdvancedPlayActivity2.
                                    activity.type = "3";
                                    // Sent after the views, 5 ms later, whether or not the view
                                    // update succeeded.
                                    activity.message = new Message();
                                    activity.message.what =3;
                                    if (activity.messageHandler4 != null){
                                        activity.messageHandler4.sendMessageDelayed(activity.message, 5L);
                                    }

                                } else if (payResult!=null && payResult.has("code") && TextHelper.jsonFieldEquals(payResult, "code", "2") ){
                                    // Code "2" follows the same path as "3" with different text
                                    // and image, but records type "2".
                                    activity.message = new Message();
                                    // Here type is set before the view update, while code "3" sets
                                    // it after.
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
                                    // The message matches code "3" exactly, so only activity.type
                                    // separates the two outcomes.
                                    activity.message.what =3;
                                    if (activity.messageHandler4 != null){
                                        activity.messageHandler4.sendMessageDelayed(activity.message, 5L);
                                    }
                                } else {
                                    // For these replies type and message keep their previous
                                    // values, so the next click acts on whatever state an earlier
                                    // reply left.
                                    try {
                                        activity.handleUnknownResult();
                                    }   catch (Exception e5){

                                    }

                                }
                            }
                        }
                    }
            );
        }

        @Override
        public void onError(IOException e) {
            // Errors only dismiss loading; the posted runnable is empty, so views, type and
            // message are unchanged and nothing is retried.
            activity.activity.dismissLoading();
            activity.activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {

                        }
                    }
            );
        }
    }
