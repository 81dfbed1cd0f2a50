/*
 * Network subscriber for a product request on AdvancedPlayActivity3. Both outcomes re-enable the
 * buy button, and an error is also logged and hides the loading view. A reply with code "1" marks
 * area selection in AppState. It then sets the privacy flag for type "0" or shows a toast for
 * other types, and finally reloads the promotion detail.
 */
package app.listener;

import android.app.Activity;
import android.util.Log;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.AppState;
import app.util.HttpHelper;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.AdvancedPlayActivity3;

import com.google.gson.JsonObject;

public class ProductDetailSubscriber2 extends NetSubscriber {
    public final AdvancedPlayActivity3 activity;

    public ProductDetailSubscriber2(AdvancedPlayActivity3 advancedPlayActivity3, Activity activity2) {
        super(activity2);
        this.activity = advancedPlayActivity3;
    }

    @Override
    public void onError(Throwable th) {
        Log.e("MainActivity", "onError  e=" + th);
        this.activity.dismissLoading();
        th.printStackTrace();
        this.activity.buyButton.setClickable(true);
    }

    @Override
    public void onNext(Object obj) {
        JsonObject jsonObject = (JsonObject) obj;
        // The button is re-enabled before parsing, so it works again even when the reply is
        // rejected or carries another code.
        this.activity.buyButton.setClickable(true);
        JsonObject handleResponse = HttpHelper.handleResponse(jsonObject, this.activity, "PRODUCT/DETAIL");
        TextHelper.logInfoJson("onNext  value=", handleResponse, "yunmuwu");
        if (handleResponse != null && TextHelper.jsonFieldEquals(handleResponse, "code", "1")) {
            this.activity.dismissLoading();
            AppState.isSelectingArea = true;
            // Type "0" sets isPrivacyAccepted; other types call showToast instead.
            if (this.activity.type.equals("0")) {
                AppState.isPrivacyAccepted = true;
            } else {
                ToastUtils.showToast("收藏成功");
            }
            this.activity.loadPromoteDetail();
        }
    }
}
