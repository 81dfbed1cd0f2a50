/*
 * Fills the company fields of the individual-business form from a server reply. Loading is
 * dismissed on success and on error. Fields are written only when code is "1", data is not JSON
 * null and data holds a non-null companyAuthInfo object. The certificate type is fixed text, not
 * read from the reply.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

import com.google.gson.JsonObject;

import java.io.IOException;

public class IndividualCompanyInfoCallback implements HttpHelper.ResponseCallback {
    public final IndividualActivity activity;

    public IndividualCompanyInfoCallback(IndividualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject value) throws IOException {
        activity.dismissLoading();

        // A null reply returns here, after loading has already been dismissed.
        if (value == null) return;

        if (TextHelper.jsonFieldEquals(value, "code", "1")) {
            // When data is JSON null, the whole fill is skipped and the fields keep their current
            // text.
            if (!value.get("data").isJsonNull()) {
                JsonObject dataObject = TextHelper.parseJsonField(value, "data");
                // Both an absent and an explicitly null companyAuthInfo leave the fields
                // untouched.
                if (dataObject.has("companyAuthInfo")) {
                    if (!dataObject.get("companyAuthInfo").isJsonNull()) {
                        JsonObject object = TextHelper.parseJsonField(dataObject, "companyAuthInfo");
                        activity.merchantNameText.setText(UserApi.getJsonString(object, "merchantName"));       //企业名称
                        activity.merchantAddressText.setText(UserApi.getJsonString(object, "address"));         //企业地址
                        String name = UserApi.getJsonString(object, "name");
                        activity.legalNameText.setText(name);       //法人姓名
                        // Always the resident ID card label, whatever the reply contains.
                        activity.certTypeText.setText("居民身份证");      //证件类型
                        activity.certNumberText.setText(UserApi.getJsonString(object, "corporateIDCard"));     //证件号码
                        String businessLicense = UserApi.getJsonString(object, "businesslicenseno");
                        activity.licenseNumberText.setText(businessLicense);//营业执照号
                    }
                }
            }
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
