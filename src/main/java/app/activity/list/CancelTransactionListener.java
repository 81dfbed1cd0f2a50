/*
 * Sends the cancel-transaction request for one order when its view is tapped. It cancels the
 * adapter's loadingDialog, shows the activity's loading indicator, and sends the order number
 * through HttpHelper. CancelTransactionCallback later hides the indicator and refreshes the list.
 */
package app.activity.list;

import android.app.Activity;
import android.view.View;

import app.util.HttpHelper;

import java.util.HashMap;

public class CancelTransactionListener implements View.OnClickListener
{
    public final FundRecordAdapter owner;
    public final String orderNumber;
    public final int requestCode;

    public CancelTransactionListener(FundRecordAdapter owner,String orderNumber,int requestCode)
    {
        this.owner = owner;
        this.orderNumber = orderNumber;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view)
    {
        owner.loadingDialog.cancel();
        owner.activity.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // The server gets the order number under the key source_order_number; requestCode is only
        // handed on to the callback.
        params.put("source_order_number", orderNumber);
        Activity activity = owner.activity;
        HttpHelper.request(params, activity, activity.getApplication(),
                "https://api.shop.example/api/v1/lockmaney/cancelTransaction", "cancelLockUsableMoney",
                new CancelTransactionCallback(owner, requestCode));
    }
}
