/*
 * When tapped, asks the wallet endpoint for a payment link for one order. It shows the activity's
 * loading indicator, then posts the order number, a fixed business type and a return URL through
 * HttpHelper with the activity's token. The response goes to a PaymentCallback built on the same
 * activity.
 */
package app.activity.list;

import android.view.View;

import app.listener.PaymentCallback;
import app.util.HttpHelper;
import cn.drarenia.buy.BaseActivity2;

import java.util.HashMap;

public class LockMoneyClickListener implements android.view.View.OnClickListener {
    public final int position;

    public final ObligationAdapter host;


    public LockMoneyClickListener(ObligationAdapter adapter, int position) {
        host = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BaseActivity2 activity = host.activity;
        // The order number comes from the adapter's list at tap time, so the position captured at
        // bind time must still be in range.
        String orderId = host.items.get(position).getNumber();
        activity.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("businessType", "1");
        params.put("jumpUrl", "https://api.shop.example");
        params.put("orderNumber", orderId);
        String actionUrl = "https://wallet-api.example/api/v1/payment/hf/generate/link";
        // Passed to HttpHelper along with the request.
        String flag = "getlockmoneytype";
        HttpHelper.postTokenRequest(params, activity, activity.getApplication(), actionUrl, flag, new PaymentCallback(activity));
    }
}
