/*
 * Checks the real-name form on an IndividualActivity when a button is clicked, then posts it; the
 * activity's authCategory string decides which form is checked. Category "1" is the company form:
 * the business-licence image, company name, industry, province, city and district, address, credit
 * code and both licence dates. Its trimmed text is copied into fields of the activity, and it
 * sends a FIRST-step request answered by IndividualLoadCallback. Category "2" is the ID-card form:
 * the two image URLs, the OCR-filled name, number and address, and the validity dates; it sends a
 * SECOND-step request answered by IndividualAuditCallback. Any other category closes
 * RealnameChooseActivity's instance, if set, and then this activity. Each failed check shows one
 * toast and returns before loading is shown.
 */
package app.realname.listener;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.util.HttpHelper;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;
import cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity;
import cn.drarenia.buy.bean.submitIndividual;
import cn.drarenia.buy.bean.submitIndividualAuthStepOneInput;
import cn.drarenia.buy.bean.submitIndividualAuthStepTwoInput;

import com.google.gson.Gson;

// 企业认证点击监听器
public class CompanyAuthClickListener implements View.OnClickListener {
    /**
     * The activity is both the source of the form input and the place where derived values
     * (company name, address, credit code, converted dates) are written back during a click.
     */
    public final IndividualActivity activity;
    
    public CompanyAuthClickListener(IndividualActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // equals is called on authCategory itself, so it must be non-null when a click arrives;
        // "1" is tested first, then "2", and anything else falls to the closing branch.
        if (activity.authCategory.equals("1")) {
            // 企业认证逻辑
            if (activity.businessImgUrl == null) {
                ToastUtils.showToast("上传营业执照失败或未上传");
                return;
            }
            
            // A null URL and an empty URL give the same toast (licence upload failed or not done);
            // the null test comes first, so isEmpty is never reached on null.
            if (activity.businessImgUrl.isEmpty()) {
                ToastUtils.showToast("上传营业执照失败或未上传");
                return;
            }
            
            String industry = activity.industryView.getText().toString().trim();
            
            // The trimmed company name, address and credit code are kept on the activity, and the
            // request below reads them back from there.
            activity.companyName = TextHelper.getTrimmedText(activity.companyNameEdit);
            if (activity.companyName == null || activity.companyName.isEmpty()) {
                ToastUtils.showToast("请输入企业名称");
                return;
            }
            
            // An industry counts as unpicked while its trimmed label still contains the prompt 请选择
            // ("please select").
            if (industry.contains("请选择")) {
                ToastUtils.showToast("请选择行业类型");
                return;
            }
            
            // Province, city and district are only checked for null, in that order, so the first
            // missing one is the one reported.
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
            
            activity.companyAddress = TextHelper.getTrimmedText(activity.companyAddressEdit);
            if (activity.companyAddress == null || activity.companyAddress.isEmpty()) {
                ToastUtils.showToast("请输入详细地址");
                return;
            }
            
            activity.unifiedCreditCode = TextHelper.getTrimmedText(activity.licenseNoEdit);
            if (activity.unifiedCreditCode == null || activity.unifiedCreditCode.isEmpty()) {
                ToastUtils.showToast("请输入统一社会信用代码");
                return;
            }
            
            // Each date counts as unset while its view shows exactly its placeholder text; the
            // values that are sent come from licenseBeginDateStr and licenseEndStr, not from these
            // views.
            if (activity.licenseBeginView.getText().toString().equals("请选择起始日期")) {
                ToastUtils.showToast("请选择起始日期");
                return;
            }
            
            if (activity.licenseEndView.getText().toString().equals("请选择截止日期")) {
                ToastUtils.showToast("请选择截止日期");
                return;
            }
            
            // Loading is shown only after every check has passed, so no early return leaves the
            // indicator on screen.
            activity.showLoading();
            
            submitIndividual request = new submitIndividual();
            // Both branches post to the same address; they differ in the step string and in which
            // input field of submitIndividual is filled.
            request.step = "FIRST";
            
            submitIndividualAuthStepOneInput authInput = new submitIndividualAuthStepOneInput();
            authInput.authType = "1";
            authInput.beginTime = activity.licenseBeginDateStr;
            
            String imgUrl = activity.businessImgUrl;
            // A value starting with "http" (which includes "https") is sent as it is; any other
            // value is rebuilt through TextHelper.newBuilderWith("/") with the stored path
            // appended.
            if (!imgUrl.startsWith("http")) {
                imgUrl = TextHelper.newBuilderWith("/").append(imgUrl).toString();
            }
            authInput.businessImg = imgUrl;
            authInput.cityId = activity.cityId;
            authInput.companyAddress = activity.companyAddress;
            authInput.companyName = activity.companyName;
            authInput.districtId = activity.districtId;
            authInput.endTime = activity.licenseEndStr;
            authInput.provinceId = activity.provinceId;
            authInput.tradeTypeId = activity.tradeTypeId;
            authInput.unifiedCreditCode = activity.unifiedCreditCode;
            
            request.submitIndividualAuthStepOneInput = authInput;
            
            Log.i("itcast", "" + new Gson().toJson(authInput));
            
            activity.getApplication();
            // The reply is handled by an IndividualLoadCallback built on this same activity.
            HttpHelper.postBeanRequest(request, activity, 
                "https://unified-auth.shop.example/api/v1/individual/auth/submitCompanyAuthInfo", 
                "submitCompanyAuthInfo", new IndividualLoadCallback(activity));
            
        } else if (activity.authCategory.equals("2")) {
            // 身份证信息认证逻辑
            if (activity.headImageUrl.isEmpty()) {
                ToastUtils.showToast("请重新上传身份证人像面");
                return;
            }
            
            if (activity.backImageUrl.isEmpty()) {
                ToastUtils.showToast("请重新上传身份证国徽面");
                return;
            }
            
            // Identical front and back URLs mean one picture was used for both sides, so the user
            // is asked to upload the card again.
            if (activity.backImageUrl.equals(activity.headImageUrl)) {
                ToastUtils.showToast("请重新上传身份证");
                return;
            }
            
            // Name, ID number and address are each checked in the same order: the field must not
            // be empty, and it must not hold the literal 请重新识别 ("please recognise again"), which
            // marks a failed recognition.
            if (TextHelper.isEditTextEmpty(activity.nameEdit)) {
                ToastUtils.showToast("请输入真实姓名");
                return;
            }
            
            if (TextHelper.editTextEquals(activity.nameEdit, "请重新识别")) {
                ToastUtils.showToast("请重新识别你的身份证");
                return;
            }
            
            if (TextHelper.isEditTextEmpty(activity.idNumberEdit)) {
                ToastUtils.showToast("请输入身份证号码");
                return;
            }
            
            if (TextHelper.editTextEquals(activity.idNumberEdit, "请重新识别")) {
                ToastUtils.showToast("请重新识别你的身份证");
                return;
            }
            
            if (TextHelper.isEditTextEmpty(activity.addressEdit)) {
                ToastUtils.showToast("请输入身份证地址");
                return;
            }
            
            if (TextHelper.editTextEquals(activity.addressEdit, "请重新识别")) {
                ToastUtils.showToast("请重新识别你的身份证");
                return;
            }
            
            // The validity dates are only checked while corpIdStartTime is still null; in that
            // case endDateStr must be non-empty.
            if (activity.corpIdStartTime == null) {
                if (activity.endDateStr.isEmpty()) {
                    ToastUtils.showToast("请选择你的身份证有效期");
                    return;
                }
                
                String dateRange = activity.beginDateText + "-" + activity.endDateStr;
                if (dateRange.isEmpty() || !dateRange.contains("-")) {
                    ToastUtils.showToast("身份证有效期格式异常");
                    return;
                }
            }
            
            activity.showLoading();
            
            // replace swaps every dot, so "x.y.z" becomes "x-y-z". Text without a dot leaves
            // corpIdEndTime and corpIdStartTime holding whatever they held before.
            if (activity.endDateStr != null && activity.endDateStr.contains(".")) {
                activity.corpIdEndTime = activity.endDateStr.replace(".", "-");
            }
            
            if (activity.beginDateText != null && activity.beginDateText.contains(".")) {
                activity.corpIdStartTime = activity.beginDateText.replace(".", "-");
            }
            
            activity.showLoading();
            
            submitIndividual request = new submitIndividual();
            // SECOND goes with submitIndividualAuthStepTwoInput, in the same way that FIRST went
            // with the step-one input.
            request.step = "SECOND";
            
            submitIndividualAuthStepTwoInput authInput = new submitIndividualAuthStepTwoInput();
            authInput.authType = "1";
            authInput.address = activity.addressEdit.getText().toString();
            authInput.cardNum = activity.idNumberEdit.getText().toString();
            // Both card URLs go through TextHelper.newBuilderWith("") with nothing put in front,
            // unlike the slash prefix used in the company branch.
            authInput.cardNumBackUrl = TextHelper.newBuilderWith("").append(activity.backImageUrl).toString();
            authInput.cardNumWitnessUrl = TextHelper.newBuilderWith("").append(activity.headImageUrl).toString();
            authInput.cardType = "1";
            // The start and end times come from the corp fields converted above, not from the date
            // views.
            authInput.endTime = activity.corpIdEndTime;
            authInput.startTime = activity.corpIdStartTime;
            authInput.name = activity.nameEdit.getText().toString();
            
            request.submitIndividualAuthStepTwoInput = authInput;
            
            Log.i("itcast", "" + new Gson().toJson(authInput));
            
            activity.getApplication();
            // This is the same address as the company step, but the reply goes to
            // IndividualAuditCallback.
            HttpHelper.postBeanRequest(request, activity, 
                "https://unified-auth.shop.example/api/v1/individual/auth/submitCompanyAuthInfo", 
                "submitCompanyAuthInfo", new IndividualAuditCallback(activity));
        } else {
            // RealnameChooseActivity.instance is a static reference that may be null; it is
            // finished first, then this activity, so both screens close.
            Activity realnameActivity = RealnameChooseActivity.instance;
            if (realnameActivity != null) {
                realnameActivity.finish();
            }
            activity.finish();
        }
    }
}
