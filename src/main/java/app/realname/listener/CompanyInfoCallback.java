/*
 * Fills IndividualActivity2's company-verification fields from a server response. Every success
 * first hides the loading indicator. Only a reply with code "1", non-null data and a non-null
 * companyAuthInfo object updates the merchant name, address, legal person, ID card and business
 * licence views. The ID type is always shown as a fixed resident-ID label. In every other case the
 * views keep their previous text.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

import app.util.HttpHelper;
import app.util.UserApi;

import com.google.gson.JsonObject;

import java.io.IOException;

import static app.helper.TextHelper.jsonFieldEquals;
import static app.helper.TextHelper.parseJsonField;

public class CompanyInfoCallback implements HttpHelper.ResponseCallback {
    private final IndividualActivity2 activity;

    public CompanyInfoCallback(IndividualActivity2 activity) { this.activity = activity; }

    @Override
    public void onSuccess(JsonObject json) throws IOException {
        activity.hideLoading();
        if (json != null && jsonFieldEquals(json, "code", "1") && !json.get("data").isJsonNull()) {
            JsonObject dataObj = parseJsonField(json, "data");
            if (dataObj.has("companyAuthInfo") && !dataObj.get("companyAuthInfo").isJsonNull()) {
                dataObj = parseJsonField(dataObj, "companyAuthInfo");
                activity.merchantNameText.setText(UserApi.getJsonString(dataObj, "merchantName"));
                activity.addressText.setText(UserApi.getJsonString(dataObj, "address"));
                String personName = UserApi.getJsonString(dataObj, "name");
                activity.legalPersonText.setText(personName);
                activity.idCardTypeText.setText("居民身份证");
                activity.idCardNoText.setText(UserApi.getJsonString(dataObj, "corporateIDCard"));
                // The validity line is written only when both dates are non-empty; otherwise
                // idCardValidityText keeps its previous text.
                if (!UserApi.getJsonText(dataObj, "corporateIDCardStartTime").isEmpty()
                        && !UserApi.getJsonText(dataObj, "corporateIDCardEndTime").isEmpty()) {
                    // 截止日期 2999-12-31 表示长期有效
                    if (UserApi.getJsonString(dataObj, "corporateIDCardEndTime").equals("2999-12-31")) {
                        // Start "2020-01-01" with the sentinel end date is shown as "2020-01-01 至
                        // 长期".
                        String startText = UserApi.getJsonString(dataObj, "corporateIDCardStartTime");
                        activity.idCardValidityText.setText(startText + " 至 " + "长期");
                    } else {
                        // A start of "2020-01-01" with an end of "2030-01-01" is shown as
                        // "2020-01-01 至 2030-01-01".
                        activity.idCardValidityText.setText(UserApi.getJsonText(dataObj, "corporateIDCardStartTime") + " 至 " +
                                UserApi.getJsonText(dataObj, "corporateIDCardEndTime"));
                    }
                }
                String licenseNo = UserApi.getJsonString(dataObj, "businesslicenseno");
                activity.licenseNoText.setText(licenseNo);
            }
        }
    }

    /**
     * A failed request only hides the loading indicator and leaves every field unchanged.
     */
    @Override
    public void onError(IOException e) { activity.hideLoading(); }
}
