/*
 * Confirms an order cancellation from the ObligationAdapter's dialog: it closes the dialog, shows
 * the activity's loading state and posts a cancel request for the order number with business type
 * "1" through HttpHelper.postTokenRequest. OrderCancelCallback receives the owner, activity and
 * row position to handle the reply.
 */
package app.activity.list;

import android.view.View;

import cn.drarenia.buy.BaseActivity2;

import java.util.HashMap;

import app.util.HttpHelper;

public class CancelOrderListener implements View.OnClickListener {
    public final ObligationAdapter dialogHolder;
    public final String orderNumber;
    public final int position;

    @Override
    public void onClick(View v) {
        // The dialog is closed before the request is sent, so it is gone whatever the request's
        // outcome.
        dialogHolder.dialog.cancel();
        ObligationAdapter owner = dialogHolder;
        BaseActivity2 activity = owner.activity;
        String orderNumber = this.orderNumber;
        int position = this.position;
        activity.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNumber", orderNumber);
        params.put("businessType", "1");
        HttpHelper.postTokenRequest(params, activity, activity.getApplication(), "https://wallet-api.market.example/api/v1/business/cancel/order", "cancel/order", new OrderCancelCallback(owner, activity, position));
    }

    public CancelOrderListener(ObligationAdapter owner, String orderNumber, int position) {
        dialogHolder = owner;
        this.orderNumber = orderNumber;
        this.position = position;
    }
}
