/*
 * Handles the submit click on the personal identity verification fragment. When authStatus is "1",
 * it checks the ID images, name, ID number, address and both validity dates in that order and
 * shows the first failure as a toast. If every check passes, it posts the collected fields as JSON
 * to submitPersonAuthInfo, and StepOneCallback handles the reply. Any other status schedules the
 * fragment to finish after one second, and statuses "2" and "3" also set AppState.isSelectingArea.
 */
package app.realname.listener;

import android.os.Handler;
import android.view.View;

import app.util.AppState;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

import java.util.HashMap;

public class PersonaAuthSubmitListener implements View.OnClickListener {
    public final PersonaFragment fragment;

    public PersonaAuthSubmitListener(PersonaFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        // authStatus must be non-null, because equals is called on it directly.
        if (fragment.authStatus.equals("1")) {
            // Each failed check stores one message in errorMsg for the shared toast at the end, so
            // only the first failure in this order is shown.
            String errorMsg = "";

            if (fragment.headImageUrl.isEmpty()) {
                errorMsg = "请重新上传身份证人像面";
            } else if (fragment.backImageUrl.isEmpty()) {
                errorMsg = "请重新上传身份证国徽面";
            } else if (app.helper.TextHelper.isEditTextEmpty(fragment.nameEditText)) {
                errorMsg = "请输入真实姓名";
            } else if (app.helper.TextHelper.editTextEquals(fragment.nameEditText, "请重新识别")) {
                errorMsg = "请重新识别你的身份证";
                common.util.ToastUtils.showToast(errorMsg);
                return;
            } else if (app.helper.TextHelper.isEditTextEmpty(fragment.idNumEditText)) {
                errorMsg = "请输入身份证号码";
            } else if (app.helper.TextHelper.editTextEquals(fragment.idNumEditText, "请重新识别")) {
                errorMsg = "请重新识别你的身份证";
                common.util.ToastUtils.showToast(errorMsg);
                return;
            } else if (app.helper.TextHelper.isEditTextEmpty(fragment.addressEditText)) {
                errorMsg = "请输入身份证地址";
            } else if (app.helper.TextHelper.editTextEquals(fragment.addressEditText, "请重新识别")) {
                errorMsg = "请重新识别你的身份证";
                common.util.ToastUtils.showToast(errorMsg);
                return;
            } else if (app.helper.TextHelper.textContains(fragment.startDateText, "请选择")) {
                errorMsg = "请选择起始日期";
            } else if (app.helper.TextHelper.textContains(fragment.endDateText, "请选择")) {
                errorMsg = "请选择截止日期";
            } else {
                // Concatenation always gives at least "-", and a null part becomes "null", so the
                // emptiness test always passes. Submission depends on both raw dates being
                // non-null and containing a dot.
                String cardTime = fragment.validStartDate + "-" + fragment.endDateRaw;
                if (!cardTime.isEmpty()
                        && fragment.validStartDate != null && fragment.validStartDate.contains(".")
                        && fragment.endDateRaw != null && fragment.endDateRaw.contains(".")) {
                    // Dotted dates become dashed, e.g. "2020.01.02" becomes "2020-01-02". Undotted
                    // values are reported as a format error.
                    if (fragment.endDateRaw != null && fragment.endDateRaw.contains(".")) {
                        // The end date is stored in placeholderText and the start date in
                        // remarkText. These two fields become cardEndTime and cardStartTime below.
                        fragment.placeholderText = fragment.endDateRaw.replace(".", "-");
                    }
                    if (fragment.validStartDate != null && fragment.validStartDate.contains(".")) {
                        fragment.remarkText = fragment.validStartDate.replace(".", "-");
                    }

                    // The loading indicator is shown before the request is built, so it covers the
                    // whole network call.
                    fragment.showLoading();
                    HashMap params = new HashMap<>();
                    app.helper.TextHelper.putTextIntoMap(fragment.nameEditText, params, "realName");
                    app.helper.TextHelper.putTextIntoMap(fragment.idNumEditText, params, "cardNo");
                    app.helper.TextHelper.putTextIntoMap(fragment.addressEditText, params, "cardAddress");
                    // Both image URLs were already checked to be non-empty, and both dates are the
                    // dashed forms just computed.
                    params.put("cardNumWitnessUrl", fragment.headImageUrl);
                    params.put("cardNumBackUrl", fragment.backImageUrl);
                    params.put("cardStartTime", fragment.remarkText);
                    params.put("cardEndTime", fragment.placeholderText);

                    fragment.getApplication();
                    // StepOneCallback receives the fragment, and the reply is handled there rather
                    // than in this listener.
                    HttpHelper.postJsonRequest(
                        params,
                        fragment,
                        "https://unified-auth.example/api/v1/individual/auth/submitPersonAuthInfo",
                        "submitPersonAuthInfo",
                        new StepOneCallback(fragment)
                    );
                    // Returning here skips the shared error toast below.
                    return;
                }
                // Reached when either date is null or has no dot, for example "20200102".
                errorMsg = "身份证有效期格式异常";
            }

            common.util.ToastUtils.showToast(errorMsg);
            return;
        }

        // All three branches schedule the same one-second finish. Only "2" and "3" go on to set
        // AppState.isSelectingArea, because the else branch returns first.
        if (fragment.authStatus.equals("2")) {
            // new Handler() binds to the looper of the current thread, which is the UI thread for
            // a click, so finish runs there one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.finish();
                }
            }, 1000L);
        } else if (fragment.authStatus.equals("3")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.finish();
                }
            }, 1000L);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.finish();
                }
            }, 1000L);
            return;
        }

        AppState.isSelectingArea = true;
    }
}
