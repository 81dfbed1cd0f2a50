/*
 * Updates the buy-result screen from a server reply. Codes "100001", "1" and "100002" each set the
 * message, action label, icon and the activity's status field. A null reply, or any other code,
 * leaves the screen as it was. After the checks it schedules a message with what 2 on the
 * activity's refreshHandler five seconds later; BuyResultCloseListener removes that message when
 * the page closes.
 */
package app.listener;

import android.os.Message;

import cn.drarenia.buy.Activity.BuyResultActivity;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.util.HttpHelper;

public class BuyResultCallback implements HttpHelper.ResponseCallback {

    public final BuyResultActivity activity;

    public BuyResultCallback(BuyResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject resultJson)
            throws IOException {
        String status;
        // get("code").toString() keeps JSON quoting for string values, so this matches only a
        // numeric 100001 and not the string "100001"; the same holds for the two checks below.
        if (resultJson != null && resultJson.get("code").toString().equals("100001")) {
            status = "100001";
            activity.messageText.setText("因预购人数较多，可售额不足，请耐心等待或调整购买金额");
            activity.actionText.setText("重新购买>");
            activity.statusIcon.setBackground(activity.getDrawable(R.drawable.result_rhomb));
            activity.status = status;
        } else if (resultJson != null && resultJson.get("code").toString().equals("1")) {
            status = "1";
            activity.messageText.setText("可售额充足，请尽快抢购");
            activity.actionText.setText("去购买>");
            activity.statusIcon.setBackground(activity.getDrawable(R.drawable.result_star));
            activity.status = status;
        }else if(resultJson != null && resultJson.get("code").toString().equals("100002") ){
            activity.messageText.setText(resultJson.get("msg").getAsString());
            activity.actionText.setText("返回商品列表>");
            activity.status = "100002";
            activity.statusIcon.setBackground(activity.getDrawable(R.drawable.result_rhomb));
        }
        // The what value 2 is the one BuyResultCloseListener removes. Because onError is empty, a
        // failed request schedules nothing.
        Message message = new Message();
        message.what = 2;
        activity.refreshHandler.sendMessageDelayed(message, 5000);
    }

    @Override
    public void onError(IOException e) {}

}
