/*
 * Submit handler for the multi-step authorization, branching on activity.step. Step "1" checks the
 * business-license upload and the company fields, then posts a FIRST-step bean. Step "2" checks
 * the ID images and recognised fields, turns dotted dates into dashed ones, and posts a
 * SECOND-step bean. Both posts use the same endpoint and token but different callbacks. Any other
 * step finishes RealnameChooseActivity's instance, if set, and then this activity.
 */
package app.realname.listener;

import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity;
import cn.drarenia.buy.bean.submitIndividual;
import cn.drarenia.buy.bean.submitUpdateIndividualAuthStepOneInput;
import cn.drarenia.buy.bean.submitUpdateIndividualAuthStepTwoInput;

public class SubmitAuthClickListener implements android.view.View.OnClickListener {
    public final IndividualActivity2 activity;

    public SubmitAuthClickListener(IndividualActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        // step is compared with equals, so it must be non-null when the button is clicked.
        if (activity.step.equals("1")) {
            // Checks run in screen order and each one returns after its own toast, so the user
            // only sees the first problem.
            if (activity.businessImgUrl == null) {
                ToastUtils.showToast("上传营业执照失败或未上传");
                return;
            }
            if (activity.businessImgUrl.isEmpty()) {
                ToastUtils.showToast("上传营业执照失败或未上传");
                return;
            }
            // Industry is read from the text view; text that still contains the "请选择" placeholder
            // means nothing was chosen.
            String industry = activity.industryTextView.getText().toString().trim();
            String companyName = app.helper.TextHelper.getTrimmedText(activity.companyNameEdit);
            // The trimmed values are stored on unusedText3, unusedText2 and unusedText, and the
            // bean below reads them back from those fields rather than from the locals.
            activity.unusedText3 = companyName;
            if (companyName == null || companyName.isEmpty()) {
                ToastUtils.showToast("请输入企业名称");
                return;
            }
            if (industry.contains("请选择")) {
                ToastUtils.showToast("请选择行业类型");
                return;
            }
            // Province, city and district are each checked for null; only the district is also
            // checked for an empty string.
            if (activity.provinceId == null) {
                ToastUtils.showToast("请选择省份");
                return;
            }
            if (activity.cityId == null) {
                ToastUtils.showToast("请选择城市");
                return;
            }
            if (activity.districtId == null) {
                ToastUtils.showToast("请选择区域");
                return;
            }
            if (activity.districtId.isEmpty()) {
                ToastUtils.showToast("请选择区域");
                return;
            }
            String companyAddress = app.helper.TextHelper.getTrimmedText(activity.companyAddressEdit);
            activity.unusedText2 = companyAddress;
            if (companyAddress == null) {
                ToastUtils.showToast("请输入详细地址");
                return;
            }
            if (companyAddress.isEmpty()) {
                ToastUtils.showToast("请输入详细地址");
                return;
            }
            String creditCode = app.helper.TextHelper.getTrimmedText(activity.licenseNoEdit);
            activity.unusedText = creditCode;
            if (creditCode == null) {
                ToastUtils.showToast("请输入统一社会信用代码");
                return;
            }
            if (creditCode.isEmpty()) {
                ToastUtils.showToast("请输入统一社会信用代码");
                return;
            }
            // The dates are checked by comparing the shown text with its placeholder. The values
            // actually sent come from licenseBeginDate and endDateString.
            if (activity.beginDateTextView.getText().toString().equals("请选择起始日期")) {
                ToastUtils.showToast("请选择起始日期");
                return;
            }
            if (activity.endDateTextView.getText().toString().equals("请选择截止日期")) {
                ToastUtils.showToast("请选择截止日期");
                return;
            }

            // Loading is shown only after every check has passed, so a failed check leaves no
            // spinner behind.
            activity.showLoading();
            submitIndividual submit = new submitIndividual();
            submit.step = "FIRST";
            submitUpdateIndividualAuthStepOneInput input = new submitUpdateIndividualAuthStepOneInput();
            input.authType = "1";
            input.beginTime = activity.licenseBeginDate;
            // A path that does not start with "http" gets a "/" prefix, so "img/a.png" becomes
            // "/img/a.png"; full addresses pass through unchanged.
            input.businessImg = activity.businessImgUrl.startsWith("http") ? activity.businessImgUrl : app.helper.TextHelper.newBuilderWith("/").append(activity.businessImgUrl).toString();
            input.cityId = activity.cityId;
            input.companyAddress = activity.unusedText2;
            input.companyName = activity.unusedText3;
            input.districtId = activity.districtId;
            input.endTime = activity.endDateString;
            input.provinceId = activity.provinceId;
            input.tradeTypeId = activity.tradeTypeId;
            input.unifiedCreditCode = activity.unusedText;
            submit.submitUpdateIndividualAuthStepOneInput = input;
            // The step-one input is logged as JSON under the itcast tag before it is sent.
            android.util.Log.i("itcast", "" + new com.google.gson.Gson().toJson(input));
            String fullUrl = "https://auth.example/api/v1/update/individual/company/info";
            String token = "submitCompanyAuthInfo";
            activity.getApplication();
            // Step one's response goes to IndividualSubmitCallback; step two uses
            // IndividualSubmitSuccessCallback.
            app.util.HttpHelper.postBeanRequest(submit, activity, fullUrl, token, new IndividualSubmitCallback(activity));
        } else if (activity.step.equals("2")) {
            // Front and back image addresses must both be non-empty and must differ, so one photo
            // cannot stand for both sides.
            if (activity.frontImageUrl.isEmpty()) {
                ToastUtils.showToast("请重新上传身份证人像面");
                return;
            }
            if (activity.backImageUrl.isEmpty()) {
                ToastUtils.showToast("请重新上传身份证国徽面");
                return;
            }
            if (activity.backImageUrl.equals(activity.frontImageUrl)) {
                ToastUtils.showToast("请重新上传身份证");
                return;
            }
            if (app.helper.TextHelper.isEditTextEmpty(activity.nameEdit)) {
                ToastUtils.showToast("请输入真实姓名");
                return;
            }
            // Each recognised field is rejected when it is empty or still holds the marker text
            // "请重新识别".
            if (app.helper.TextHelper.editTextEquals(activity.nameEdit, "请重新识别")) {
                ToastUtils.showToast("请重新识别你的身份证");
                return;
            }
            if (app.helper.TextHelper.isEditTextEmpty(activity.idNumEdit)) {
                ToastUtils.showToast("请输入身份证号码");
                return;
            }
            if (app.helper.TextHelper.editTextEquals(activity.idNumEdit, "请重新识别")) {
                ToastUtils.showToast("请重新识别你的身份证");
                return;
            }
            if (app.helper.TextHelper.isEditTextEmpty(activity.addressEdit)) {
                ToastUtils.showToast("请输入身份证地址");
                return;
            }
            if (app.helper.TextHelper.editTextEquals(activity.addressEdit, "请重新识别")) {
                ToastUtils.showToast("请重新识别你的身份证");
                return;
            }
            // The validity check runs only while beginDateRaw is unset. In that case validUntil
            // must be non-empty, and beginDateText must be non-empty and contain "-" or ".".
            if (activity.beginDateRaw == null) {
                if (activity.validUntil.isEmpty()) {
                    ToastUtils.showToast("请选择你的身份证有效期");
                    return;
                }
                String beginDateString = activity.beginDateText;
                if (beginDateString == null || beginDateString.isEmpty()) {
                    ToastUtils.showToast("身份证有效期格式异常");
                    return;
                } else if (!beginDateString.contains("-") && !beginDateString.contains(".")) {
                    ToastUtils.showToast("身份证有效期格式异常");
                    return;
                }
            }
            activity.showLoading();
            // Dotted dates are rewritten with dashes, so x.y.z becomes x-y-z. Values without dots
            // leave endDateRaw and beginDateRaw as they already were.
            if (activity.validUntil != null) {
                if (activity.validUntil.contains(".")) {
                    activity.endDateRaw = activity.validUntil.replace(".", "-");
                }
            }
            if (activity.beginDateText != null) {
                if (activity.beginDateText.contains(".")) {
                    activity.beginDateRaw = activity.beginDateText.replace(".", "-");
                }
            }
            activity.showLoading();
            submitIndividual submit = new submitIndividual();
            submit.step = "SECOND";
            submitUpdateIndividualAuthStepTwoInput input = new submitUpdateIndividualAuthStepTwoInput();
            input.authType = "1";
            input.address = activity.addressEdit.getText().toString();
            input.cardNum = activity.idNumEdit.getText().toString();
            // The ID image addresses are sent as stored, with an empty prefix, unlike the business
            // image in step one.
            input.cardNumBackUrl = app.helper.TextHelper.newBuilderWith("").append(activity.backImageUrl).toString();
            input.cardNumWitnessUrl = app.helper.TextHelper.newBuilderWith("").append(activity.frontImageUrl).toString();
            input.cardType = "1";
            input.endTime = activity.endDateRaw;
            input.startTime = activity.beginDateRaw;
            input.name = activity.nameEdit.getText().toString();
            submit.submitUpdateIndividualAuthStepTwoInput = input;
            String fullUrl = "https://auth.example/api/v1/update/individual/company/info";
            String token = "submitCompanyAuthInfo";
            activity.getApplication();
            app.util.HttpHelper.postBeanRequest(submit, activity, fullUrl, token, new IndividualSubmitSuccessCallback(activity));
        } else {
            // Any other step closes the static RealnameChooseActivity instance when one exists,
            // then this activity.
            if (RealnameChooseActivity.instance != null) {
                RealnameChooseActivity.instance.finish();
            }
            activity.finish();
        }
    }
}
