/*
 * Fills the owning fragment's bank card fields and labels from the first entry of a bank card list
 * reply. onNext hides the loading indicator and checks the envelope with
 * HttpHelper.handleResponse. It starts a separate word-list fetch for recharge text whatever the
 * outcome, and parses the data array only when the code is "1". onError only hides the loading
 * indicator. The fragment is the shared state: this class writes its name, cardname and cardno
 * fields and its text views directly.
 */
package app.listener;

import android.app.Activity;

import cn.drarenia.buy.Activity.SuNingBankmanageFragment;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;
import app.helper.TextHelper;

public class BankManageSubscriber extends NetSubscriber {
    /**
     * The fragment whose fields and views are written on success.
     */
    public final SuNingBankmanageFragment fragment;

    public BankManageSubscriber(SuNingBankmanageFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        JsonObject value = (JsonObject) o;
        TextHelper.logInfoJson("onNext  value=step/one  ", value, "AddBankCardFragment");
        fragment.dismissLoading();
        // A null result here skips the card parsing below, but the word-list fetch on the next
        // line still runs.
        JsonObject jsonObject = HttpHelper.handleResponse(value, fragment, "PRODUCT/DETAIL");

        UserApi.fetchWordList(fragment, "HF", "RESELLERAPP", "/api/v1/baseword/recharge", "HF_RECHARGE");

        if (jsonObject != null && TextHelper.jsonFieldEquals(jsonObject, "code", "1")) {
            // Reads data from the raw value rather than from jsonObject, then goes through a
            // string so org.json can parse it as an array. An empty array makes getJSONObject(0)
            // throw, which the catch absorbs, leaving the fields and views as they were.
            String json = value.get("data").toString();
            try {

                JSONArray jsonArray = new JSONArray(json);
                JSONObject bankJo = jsonArray.getJSONObject(0);
                String isDefault = UserApi.getOrgJsonString(bankJo, "isRechargeDefault");
                fragment.name = UserApi.getOrgJsonString(bankJo, "bank");
                fragment.cardname =UserApi.getOrgJsonString(bankJo, "bank");
                fragment.tv_name.setText(UserApi.getOrgJsonString(bankJo, "name"));
                fragment.tv_cardName.setText(UserApi.getOrgJsonString(bankJo, "bank"));
                fragment.cardno = UserApi.getOrgJsonString(bankJo, "bankNo");
                String phone = UserApi.getOrgJsonString(bankJo, "phone");
                // Masks the phone to its first three and last four characters, e.g. "13812345678"
                // becomes "138****5678". A phone of six characters or fewer leaves tv_desc
                // untouched.
                if (phone.length() > 6) {
                    fragment.tv_desc.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
                }
                // Only the last four card characters are shown, e.g. "6222000012345678" gives
                // "5678". A card number of five characters or fewer leaves tv_tip as it was.
                if (fragment.cardno != null && fragment.cardno.length() > 5) {
                     fragment.tv_tip.setText(""+ fragment.cardno.substring(fragment.cardno.length() - 4, fragment.cardno.length()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.dismissLoading();
    }
}
