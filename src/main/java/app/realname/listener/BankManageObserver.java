/*
 * Handles the network reply for the bank management fragment. Each value hides the loading
 * indicator, is passed through HttpHelper.checkResponse and triggers a UserApi.fetchWordList
 * request. The fragment is finished only when the checked response has code "1". An error only
 * hides the loading indicator.
 */
package app.realname.listener;

import android.app.Activity;

import cn.drarenia.buy.Activity.RealNameRegist.ShuangqianBankmanageFragment;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;

/**
 * Closes the bank management screen once the request succeeds.
 */
public class BankManageObserver extends NetSubscriber {

    public final ShuangqianBankmanageFragment fragment;

    public BankManageObserver(ShuangqianBankmanageFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object value) {
        // The cast requires the subscriber to emit a JsonObject; any other type throws
        // ClassCastException before loading is dismissed.
        JsonObject jValue = (JsonObject) value;
        TextHelper.logInfoJson("onNext  value=step/one  ", jValue, "AddBankCardFragment");
        this.fragment.dismissLoading();

        JsonObject jobj = HttpHelper.checkResponse(jValue, this.fragment, "PRODUCT/DETAIL");
        // This runs before the code check, so the word list is requested whether or not the reply
        // succeeded.
        UserApi.fetchWordList(this.fragment, "HF", "RESELLERAPP", "/api/v1/baseword/recharge", "HF_RECHARGE");

        if (jobj != null && TextHelper.jsonFieldEquals(jobj, "code", "1")) {
            jValue.get("data").toString();
            this.fragment.finish();
        }
    }

    @Override
    public void onError(Throwable t) {
        this.fragment.dismissLoading();
    }
}
