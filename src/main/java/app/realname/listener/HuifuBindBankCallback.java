/*
 * Handles the reply that starts a bank-card binding. On error it only hides the loading indicator.
 * On a reply whose code is "1", it saves reqSeq and calls HuifuBindBankFragment.bindCard with the
 * fragment's inputs.
 */
package app.realname.listener;

import android.app.Activity;
import android.util.Log;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment;
import cn.drarenia.buy.BaseActivity2;

import com.google.gson.JsonObject;

public class HuifuBindBankCallback extends NetSubscriber {
    public final HuifuBindBankFragment fragment;
    public final BaseActivity2 activity;

    /**
     * Two activity arguments: the first goes to NetSubscriber, and the second is kept for
     * dismissLoading and response handling.
     */
    public HuifuBindBankCallback(HuifuBindBankFragment fragment, Activity activity, BaseActivity2 activity2) {
        super(activity);
        this.fragment = fragment;
        this.activity = activity2;
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
    }

    @Override
    public void onNext(Object value) {
        // The cast expects the stream to emit a JsonObject; any other type throws
        // ClassCastException here.
        JsonObject data = (JsonObject) value;
        activity.dismissLoading();
        JsonObject response = HttpHelper.handleResponse(data, activity, "PRODUCT/DETAIL");
        activity.dismissLoading();
        Log.i("onNext", "onNext  value=step/query  " + response);
        // A null result from handleResponse, or any code other than "1", ends the callback without
        // binding.
        if (response != null && TextHelper.jsonFieldEquals(response, "code", "1")) {
            JsonObject dataObj = UserApi.parseJsonObject(response.get("data").toString());
            // reqSeq is stored in AppState.bankCardReqSeq before bindCard runs. The card number is
            // passed as typed, the SMS code trimmed.
            AppState.bankCardReqSeq = UserApi.getJsonString(dataObj, "reqSeq");
            HuifuBindBankFragment.bindCard(
                    fragment,
                    fragment.bankNoInput.getText().toString(),
                    TextHelper.getTrimmedText(fragment.smsCodeInput),
                    fragment
            );
        }
    }
}
