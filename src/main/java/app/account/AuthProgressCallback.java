/*
 * Fills the real-name binding screen from an auth-info response and sends the follow-up
 * queryProgressV2 request, whose result ApplyInfoCallback stores. When code is "1" and data is
 * present, two optional blocks are read. The personAuthInfo block fills the person fields and sets
 * activity.extraText. The companyAuthInfo block fills the company fields.
 */
package app.account;

import cn.drarenia.buy.Fragment.BindRealnamActivity;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.HttpHelper.ResponseCallback;
import app.util.UserApi;

import java.io.IOException;
import java.util.HashMap;

public class AuthProgressCallback implements ResponseCallback {
    public final BindRealnamActivity activity;

    public AuthProgressCallback(BindRealnamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) throws IOException {
        activity.dismissLoading();
        HashMap map = new HashMap<>();
        activity.getApplication();
        // This request goes out before any check on result, so every success callback triggers it,
        // including null or failed responses. It sends an empty parameter map, and its response is
        // handled by ApplyInfoCallback on the same activity.
        HttpHelper.sendRequest(map, activity, "https://unified-auth.brightmart.example/api/v1/update/individual/queryProgressV2",
                "queryProgressV2", new ApplyInfoCallback(activity));
        if (result == null) return;
        if (!TextHelper.jsonFieldEquals(result, "code", "1"))
            return;
        if (result.get("data").isJsonNull())
            return;

        JsonObject data = TextHelper.parseJsonField(result, "data");
        // The person and company blocks are independent. When both are present, the company block
        // writes tv_extra_Information last.
        if (data.has("personAuthInfo") && !data.get("personAuthInfo").isJsonNull()) {
            JsonObject personAuthInfo = TextHelper.parseJsonField(data, "personAuthInfo");
            activity.person_name.setText(UserApi.getJsonString(personAuthInfo, "name"));
            // The same type name is shown here and stored as extraText, which
            // VerifyClickListener checks for the identity-card text.
            activity.tv_caliduntil.setText(UserApi.getJsonString(personAuthInfo, "corporateIDCardTypeName"));
            activity.extraText = UserApi.getJsonString(personAuthInfo, "corporateIDCardTypeName");//证件字段类型
            // For any certificate type name without the identity-card text, the number and
            // validity labels switch to generic certificate wording. With that text present, the
            // labels keep their layout text.
            if (!activity.extraText.contains("身份证")) {
                activity.person_4.setText("证件号码");
                activity.tv_adidntil.setText("证件有效期");
            }

            activity.person_id.setText(UserApi.getJsonString(personAuthInfo, "corporateIDCard"));
            // Both dates must be non-empty for a range to be shown; if either is missing,
            // tv_extra_Information keeps its previous text. When the end date equals the fixed
            // literal, the range is shown on one line as the start followed by 长期. Any other end
            // date is placed on a second line.
            if (!UserApi.getJsonText(personAuthInfo, "corporateIDCardStartTime").isEmpty()
                    && !UserApi.getJsonText(personAuthInfo, "corporateIDCardEndTime").isEmpty()) {
                if (UserApi.getJsonString(personAuthInfo, "corporateIDCardEndTime").equals("2999-12-31")) {
                    activity.tv_extra_Information.setText(UserApi.getJsonString(personAuthInfo, "corporateIDCardStartTime") + " 至 " + "长期");
                } else {
                    activity.tv_extra_Information.setText(UserApi.getJsonText(personAuthInfo, "corporateIDCardStartTime") + " 至\n"
                            + UserApi.getJsonText(personAuthInfo, "corporateIDCardEndTime"));
                }
            }
        }
        if (data.has("companyAuthInfo") && !data.get("companyAuthInfo").isJsonNull()) {
            JsonObject companyAuthInfo = TextHelper.parseJsonField(data, "companyAuthInfo");
            activity.com_name.setText(UserApi.getJsonString(companyAuthInfo, "merchantName"));
            activity.com_address.setText(UserApi.getJsonString(companyAuthInfo, "address"));
            activity.com_4.setText(UserApi.getJsonString(companyAuthInfo, "mobile"));
            // The company block's name field goes to menber_type, while the company name itself
            // comes from merchantName.
            String type = UserApi.getJsonString(companyAuthInfo,"name");
            activity.menber_type.setText(type);
            // This label is always set to the fixed identity-card text for the company block,
            // whatever the response contains.
            activity.com_time.setText("居民身份证");
            activity.com_type.setText(UserApi.getJsonString(companyAuthInfo, "corporateIDCard"));
            activity.com_4.setText(UserApi.getJsonString(companyAuthInfo, "mobile"));
            String license = UserApi.getJsonString(companyAuthInfo, "businesslicenseno");
            activity.com_id.setText(license);
            //营业执照有效期
            if (!UserApi.getJsonText(companyAuthInfo, "licenseBeginDate").isEmpty()
                    && !UserApi.getJsonText(companyAuthInfo, "licenseEndDate").isEmpty()) {
                // This follows the same range rule as the person block. A start S with the fixed
                // end literal shows "S 至 长期". An end E shows "S 至", then E on a new line.
                if (UserApi.getJsonString(companyAuthInfo, "licenseEndDate").equals("2999-12-31")) {
                    activity.com_invalid.setText(UserApi.getJsonString(companyAuthInfo, "licenseBeginDate") + " 至 " + "长期");
                } else {
                    activity.com_invalid.setText(UserApi.getJsonText(companyAuthInfo, "licenseBeginDate") + " 至\n"
                            + UserApi.getJsonText(companyAuthInfo, "licenseEndDate"));
                }
            }
            if (!UserApi.getJsonText(companyAuthInfo, "corporateIDCardStartTime").isEmpty()
                    && !UserApi.getJsonText(companyAuthInfo, "corporateIDCardEndTime").isEmpty()) {
                // The company ID-card range overwrites any person range already in tv_extra_Information.
                if (UserApi.getJsonString(companyAuthInfo, "corporateIDCardEndTime").equals("2999-12-31")) {
                    activity.tv_extra_Information.setText(UserApi.getJsonString(companyAuthInfo, "corporateIDCardStartTime") + " 至 " + "长期");
                } else {
                    activity.tv_extra_Information.setText(UserApi.getJsonText(companyAuthInfo, "corporateIDCardStartTime") + " 至\n"
                            + UserApi.getJsonText(companyAuthInfo, "corporateIDCardEndTime"));
                }
            }
        }
    }

    @Override
    public void onError(IOException error) {
        // Only the loading indicator is dismissed; no follow-up progress request is sent after a
        // failure.
        activity.dismissLoading();
    }
}
