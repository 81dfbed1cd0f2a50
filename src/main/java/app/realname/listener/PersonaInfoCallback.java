/*
 * Hides PersonaFragment's loading indicator on every reply. For code "1" with non-null data and a
 * non-null personAuthInfo object, it copies three values into the fragment's views.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

import app.util.HttpHelper;
import app.util.UserApi;

import com.google.gson.JsonObject;

import java.io.IOException;

import static app.helper.TextHelper.jsonFieldEquals;
import static app.helper.TextHelper.parseJsonField;

public class PersonaInfoCallback implements HttpHelper.ResponseCallback {
    private final PersonaFragment fragment;

    public PersonaInfoCallback(PersonaFragment fragment) { this.fragment = fragment; }

    @Override
    public void onSuccess(JsonObject json) throws IOException {
        fragment.hideLoading();
        if (json != null && jsonFieldEquals(json, "code", "1") && !json.get("data").isJsonNull()) {
            JsonObject dataObj = parseJsonField(json, "data");
            if (dataObj.has("personAuthInfo") && !dataObj.get("personAuthInfo").isJsonNull()) {
                dataObj = parseJsonField(dataObj, "personAuthInfo");
                // The views are filled as named in the code: the person's name goes to
                // validityValueText, and the ID card type name goes to addressValueText.
                fragment.validityValueText.setText(UserApi.getJsonString(dataObj, "name"));
                fragment.addressValueText.setText(UserApi.getJsonString(dataObj, "corporateIDCardTypeName"));
                fragment.idNumberValueText.setText(UserApi.getJsonString(dataObj, "corporateIDCard"));
            }
        }
    }

    /**
     * Errors only hide the loading indicator.
     */
    @Override
    public void onError(IOException e) { fragment.hideLoading(); }
}
