package app.realname.listener;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.RealNameRegist.ShuangqianBankmanageFragment;

/** The account's bound card (queryBankInfo) on the bank-card page: its bank, the card's last four digits and its holder. */
public class ShuangqianBankInfoObserver extends NetSubscriber {
    public final ShuangqianBankmanageFragment fragment;

    public ShuangqianBankInfoObserver(ShuangqianBankmanageFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object value) {
        fragment.dismissLoading();
        JsonObject answer = HttpHelper.checkResponse((JsonObject) value, fragment, "BANK/INFO");
        if (answer == null || !TextHelper.jsonFieldEquals(answer, "code", "1") || !answer.get("data").isJsonArray()) {
            return;
        }
        JsonArray cards = answer.getAsJsonArray("data");
        if (cards.size() == 0) {
            return;
        }
        JsonObject card = cards.get(0).getAsJsonObject();
        fragment.bankName = UserApi.getJsonString(card, "bank");
        fragment.cardNo = UserApi.getJsonString(card, "bankNo");
        fragment.bankNameText.setText(fragment.bankName);
        String last = fragment.cardNo.length() > 4 ? fragment.cardNo.substring(fragment.cardNo.length() - 4) : fragment.cardNo;
        fragment.cardNoText.setText("**** **** **** " + last);
        fragment.bankCardText.setText(UserApi.getJsonString(card, "name"));
    }

    @Override
    public void onError(Throwable e) {
        fragment.dismissLoading();
    }
}
