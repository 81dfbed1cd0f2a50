package app.listener;

import android.app.Activity;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.AddcaptialdetialFragment;

/** Fills the capital detail screen from one wallet-flow record (walletFlow/detail). */
public class CapitalDetailCallback extends NetSubscriber {
    public final AddcaptialdetialFragment fragment;

    public CapitalDetailCallback(AddcaptialdetialFragment fragment, Activity host) {
        super(host);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object value) {
        fragment.dismissLoading();
        JsonObject answer = HttpHelper.handleResponse((JsonObject) value, fragment, "getDetail");
        if (answer == null || !TextHelper.jsonFieldEquals(answer, "code", "1") || !answer.get("data").isJsonObject()) {
            return;
        }
        JsonObject data = answer.getAsJsonObject("data");
        fragment.headerText.setText(UserApi.getJsonString(data, "title"));
        fragment.balanceText.setText(UserApi.getJsonString(data, "amount"));
        fragment.feeText.setText(UserApi.getJsonString(data, "fee"));
        fragment.statusText.setText(UserApi.getJsonString(data, "statusStr"));
        fragment.timeText.setText(UserApi.getJsonString(data, "createTime"));
        fragment.alignedText.setText(UserApi.getJsonString(data, "remark"));
        fragment.stateFlag = UserApi.getJsonInt(data, "relationId");
    }

    @Override
    public void onError(Throwable e) {
        fragment.dismissLoading();
    }
}
