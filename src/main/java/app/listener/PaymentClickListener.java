/*
 * On click, asks the wallet service for a payment link for one order on AdvancedPlayActivity2. It
 * shows loading, then posts businessType, a jump address and the order number as a token request.
 * The reply goes to PaymentCallback, and the bottom sheet is cancelled at once without waiting for
 * that reply.
 */
package app.listener;

import android.view.View;

import app.util.HttpHelper;
import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import java.util.HashMap;

public class PaymentClickListener implements View.OnClickListener {

    public final AdvancedPlayActivity2 activity;
    public final String orderNumber;

    public PaymentClickListener(AdvancedPlayActivity2 activity, String orderNumber) {
        this.activity = activity;
        this.orderNumber = orderNumber;
    }

    @Override
    public void onClick(View view) {
        AdvancedPlayActivity2 act = activity;

        act.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("businessType", "1");
        map.put("jumpUrl", "https://api.shop.example");
        map.put("orderNumber", orderNumber);
        HttpHelper.postTokenRequest(map, act,
                act.getApplication(), "https://wallet-api.shop.example/api/v1/payment/hf/generate/link",
                "generate/link", new PaymentCallback(act));
        activity.sheetDialogOld.cancel();
    }
}
