/*
 * HTTP callback that fills BindHuifuIndividualManageActivity with saved company authentication
 * data. Both outcomes first dismiss the loading indicator; only a response with code "1", a
 * non-null data object and a non-null companyAuthInfo object goes further. From that object,
 * onSuccess resolves three image URLs and loads them into their image views, copies text values
 * into the activity's fields and views, and builds the two validity-range labels. Failures do
 * nothing beyond dismissing the loading indicator.
 */
package app.realname.listener;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Objects;

import app.helper.TextHelper;
import app.util.HttpHelper;

public class IndividualManageCallback implements HttpHelper.ResponseCallback {

    public final BindHuifuIndividualManageActivity activity;

    public IndividualManageCallback(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        // Loading is dismissed before the checks, so a response with another code, null data or no
        // companyAuthInfo clears it and changes nothing else.
        this.activity.dismissLoading();
        if (jsonObject != null && TextHelper.jsonFieldEquals(jsonObject, "code", "1") && !jsonObject.get("data").isJsonNull()) {
            JsonObject dataObj = TextHelper.parseJsonField(jsonObject, "data");
            if (dataObj.has("companyAuthInfo") && !dataObj.get("companyAuthInfo").isJsonNull()) {
                // getJsonText is used for the emptiness tests and getJsonString for the values,
                // and each field is read again for every use rather than held in a local.
                JsonObject companyInfo = TextHelper.parseJsonField(dataObj, "companyAuthInfo");
                // Image values starting with "http" are used as they are. Any other value is a
                // relative path appended to the fixed resource host prefix.
                if (!app.util.UserApi.getJsonText(companyInfo, "iDCardFront").isEmpty()) {
                    if (app.util.UserApi.getJsonString(companyInfo, "iDCardFront").startsWith("http")) {
                        this.activity.frontIdImageUrl = app.util.UserApi.getJsonString(companyInfo, "iDCardFront");
                    } else {
                        this.activity.frontIdImageUrl = "https://res.files.example/" + app.util.UserApi.getJsonString(companyInfo, "iDCardFront");
                    }
                    app.util.ImageLoader.loadBitmap(this.activity.frontIdImageUrl, this.activity.frontIdImage, this.activity);
                }
                // The reverse side and the business licence image below follow the same empty
                // check and prefix rule, each into its own URL field and view.
                if (!app.util.UserApi.getJsonText(companyInfo, "iDCardReverseSide").isEmpty()) {
                    if (app.util.UserApi.getJsonString(companyInfo, "iDCardReverseSide").startsWith("http")) {
                        this.activity.backIdImageUrl = app.util.UserApi.getJsonString(companyInfo, "iDCardReverseSide");
                    } else {
                        this.activity.backIdImageUrl = "https://res.files.example/" + app.util.UserApi.getJsonString(companyInfo, "iDCardReverseSide");
                    }
                    app.util.ImageLoader.loadBitmap(this.activity.backIdImageUrl, this.activity.backIdImage, this.activity);
                }
                app.util.UserApi.getJsonString(companyInfo, "mobile");
                Objects.requireNonNull(this.activity);
                if (!app.util.UserApi.getJsonText(companyInfo, "businessImg").isEmpty()) {
                    if (app.util.UserApi.getJsonString(companyInfo, "businessImg").startsWith("http")) {
                        this.activity.licenseImageUrl = app.util.UserApi.getJsonString(companyInfo, "businessImg");
                    } else {
                        this.activity.licenseImageUrl = "https://res.files.example/" + app.util.UserApi.getJsonString(companyInfo, "businessImg");
                    }
                    app.util.ImageLoader.loadBitmap(this.activity.licenseImageUrl, this.activity.licenseImage, this.activity);
                }
                // Several values are kept in pairs: nameN and corporateIDCardN are stored in
                // fields, while name and corporateIDCard are what the views display.
                this.activity.nameN = app.util.UserApi.getJsonString(companyInfo, "nameN");
                this.activity.nameView.setText(app.util.UserApi.getJsonString(companyInfo, "name"));
                this.activity.corporateIdCardN = app.util.UserApi.getJsonString(companyInfo, "corporateIDCardN");
                this.activity.idNumberView.setText(app.util.UserApi.getJsonString(companyInfo, "corporateIDCard"));
                this.activity.corporateIdCardAddress = app.util.UserApi.getJsonString(companyInfo, "corporateIDCardAddress");
                this.activity.idCardAddressView.setText(app.util.UserApi.getJsonString(companyInfo, "corporateIDCardAddress"));
                this.activity.corporateIdCardEndTime = app.util.UserApi.getJsonString(companyInfo, "corporateIDCardEndTime");
                this.activity.corporateIdCardStartTime = app.util.UserApi.getJsonString(companyInfo, "corporateIDCardStartTime");
                // An end time equal to "2999-12-31" reads "start 至 长期"; any other end gives "start
                // 至 end", so start S and end E give "S 至 E". The comparison is exact, so an end in
                // another format falls to the second branch.
                if (app.util.UserApi.getJsonString(companyInfo, "corporateIDCardEndTime").equals("2999-12-31")) {
                    this.activity.validRangeView.setText(app.util.UserApi.getJsonString(companyInfo, "corporateIDCardStartTime") + " 至 长期");
                } else {
                    this.activity.validRangeView.setText(app.util.UserApi.getJsonString(companyInfo, "corporateIDCardStartTime") + " 至 " + app.util.UserApi.getJsonString(companyInfo, "corporateIDCardEndTime"));
                }
                this.activity.merchantName = app.util.UserApi.getJsonString(companyInfo, "merchantName");
                this.activity.merchantNameView.setText(app.util.UserApi.getJsonString(companyInfo, "merchantName"));
                this.activity.addressView.setText(app.util.UserApi.getJsonString(companyInfo, "address"));
                app.util.UserApi.getJsonString(companyInfo, "address");
                Objects.requireNonNull(this.activity);
                // The licence number goes to both the view and businessLicenseNo; the begin and
                // end dates go only to fields and reappear below in the period label.
                this.activity.licenseNoView.setText(app.util.UserApi.getJsonString(companyInfo, "businesslicenseno"));
                this.activity.businessLicenseNo = app.util.UserApi.getJsonString(companyInfo, "businesslicenseno");
                this.activity.licenseBeginDate = app.util.UserApi.getJsonString(companyInfo, "licenseBeginDate");
                this.activity.licenseEndDate = app.util.UserApi.getJsonString(companyInfo, "licenseEndDate");
                // Region and trade type IDs are only stored on the activity; no view is updated
                // from them here.
                this.activity.provinceId = app.util.UserApi.getJsonString(companyInfo, "provinceId");
                this.activity.cityId = app.util.UserApi.getJsonString(companyInfo, "cityId");
                this.activity.districtId = app.util.UserApi.getJsonString(companyInfo, "districtId");
                this.activity.tradeTypeId = app.util.UserApi.getJsonString(companyInfo, "tradeTypeId");
                // The licence period follows the same "2999-12-31" rule.
                if (app.util.UserApi.getJsonString(companyInfo, "licenseEndDate").equals("2999-12-31")) {
                    this.activity.licensePeriodView.setText(app.util.UserApi.getJsonString(companyInfo, "licenseBeginDate") + " 至 长期");
                } else {
                    this.activity.licensePeriodView.setText(app.util.UserApi.getJsonString(companyInfo, "licenseBeginDate") + " 至 " + app.util.UserApi.getJsonString(companyInfo, "licenseEndDate"));
                }
            }
        }
    }

    @Override
    public void onError(IOException e) {
        this.activity.dismissLoading();
    }
}
