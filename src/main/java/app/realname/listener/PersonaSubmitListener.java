/*
 * Validates and submits PersonaAcitvity2's identity form. When uploadState is "1", it checks both
 * ID images, the three edit fields and both date pickers in that order, and shows the first
 * problem as a toast. If every check passes, it posts the details and PersonaStepCallback handles
 * the reply. Any other upload state finishes the activity and sets AppState.isSelectingArea.
 */
package app.realname.listener;

import android.view.View;

import app.util.AppState;
import app.util.HttpHelper;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2;

import java.util.HashMap;

import static app.helper.TextHelper.editTextEquals;
import static app.helper.TextHelper.isEditTextEmpty;
import static app.helper.TextHelper.putTextIntoMap;
import static app.helper.TextHelper.textContains;

/** PersonaAcitvity2 实名认证页 - 提交按钮监听 */
public class PersonaSubmitListener implements View.OnClickListener {
    private final PersonaAcitvity2 activity;

    public PersonaSubmitListener(PersonaAcitvity2 activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Only the first failing check is reported. Fields still reading "请重新识别" show their own
        // toast and return at once instead of falling through to the shared toast.
        if (activity.uploadState.equals("1")) {
            String msg = "";
            // 人像面
            if (activity.frontImageUrl.isEmpty()) msg = "上传失败,请重新上传身份证人像面";
            else if (activity.backImageUrl.isEmpty()) msg = "上传失败,请重新上传身份证国徽面";
            else if (isEditTextEmpty(activity.nameEdit)) msg = "请输入真实姓名";
            else if (editTextEquals(activity.nameEdit, "请重新识别")) { ToastUtils.showToast("请重新识别你的身份证"); return; }
            else if (isEditTextEmpty(activity.idNumEdit)) msg = "请输入身份证号码";
            else if (editTextEquals(activity.idNumEdit, "请重新识别")) { ToastUtils.showToast("请重新识别你的身份证"); return; }
            else if (isEditTextEmpty(activity.addressEdit)) msg = "请输入身份证地址";
            else if (editTextEquals(activity.addressEdit, "请重新识别")) { ToastUtils.showToast("请重新识别你的身份证"); return; }
            else if (textContains(activity.beginDateTextView, "请选择")) msg = "请选择起始日期";
            else if (textContains(activity.endDateTextView, "请选择")) msg = "请选择截止日期";
            else {
                String d = activity.beginDateText + "-" + activity.endDate;
                if (d.isEmpty() || !d.contains("-")) { msg = "身份证有效期格式异常"; }
                else {
                    String endTime = activity.endDate;
                    // Dots become hyphens, so "2020.01.01" is sent as "2020-01-01". A date without
                    // dots leaves cardEndTime or cardStartTime as they already were.
                    if (endTime != null && endTime.contains(".")) { activity.cardEndTime = endTime.replace(".", "-"); }
                    String startTime = activity.beginDateText;
                    if (startTime != null && startTime.contains(".")) { activity.cardStartTime = startTime.replace(".", "-"); }
                    activity.showLoading();
                    HashMap<String, String> m = new HashMap<>();
                    putTextIntoMap(activity.nameEdit, m, "realName");
                    putTextIntoMap(activity.idNumEdit, m, "cardNo");
                    putTextIntoMap(activity.addressEdit, m, "cardAddress");
                    m.put("cardNumWitnessUrl", activity.frontImageUrl);
                    m.put("cardNumBackUrl", activity.backImageUrl);
                    // The request carries the converted cardStartTime and cardEndTime fields, not
                    // the raw beginDateText and endDate.
                    m.put("cardStartTime", activity.cardStartTime);
                    m.put("cardEndTime", activity.cardEndTime);
                    activity.getApplication();
                    HttpHelper.postJsonRequest(m, activity, "https://unified-auth.shop.example/api/v1/update/individual/person/info", "person/info",
                            new PersonaStepCallback(activity));
                    // Returning here skips the toast below, since msg is still empty on the
                    // success path.
                    return;
                }
            }
            ToastUtils.showToast(msg);
            return;
        }
        if (activity.uploadState.equals("2") || activity.uploadState.equals("3")) {}
        activity.finish();
        AppState.isSelectingArea = true;
    }
}
