package app.shop.core.ui.realname;

import android.view.View;

import java.util.HashMap;

import app.realname.listener.BindHuifuPersonCallback3;
import app.realname.listener.BindPersonCallback;
import app.util.AppState;
import app.util.HttpHelper;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/**
 * The bottom button of the account opening steps: step 1 sends the ID card, step 2 opens the
 * account with the bound bank card, step 3 asks the server whether the account is open.
 */
public class NextStepClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public NextStepClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.stepOneLayout.getVisibility() == View.VISIBLE) {
            submitIdCard();
        } else if (activity.stepTwoLayout.getVisibility() == View.VISIBLE) {
            if (AppState.reqSeq == null) {
                ToastUtils.showToast("请先绑定银行卡");
                return;
            }
            BindHuifuPersonManageActivity.openStepTwo(activity);
        } else {
            activity.showLoading();
            HttpHelper.post(new HashMap<>(), activity,
                    "https://wallet-api.shop.example/api/v1/hf/person/account/queryStepStatus", "queryStepStatus",
                    new BindHuifuPersonCallback3(activity));
        }
    }

    private void submitIdCard() {
        if (activity.frontUrl.isEmpty() || activity.backUrl.isEmpty()) {
            ToastUtils.showToast("请上传身份证正反面照片");
            return;
        }
        String name = activity.nameInput.getText().toString();
        String idNo = activity.idNumberInput.getText().toString();
        if (name.isEmpty() || idNo.isEmpty() || activity.beginDate == null || activity.endDate.isEmpty()) {
            ToastUtils.showToast("请完善身份信息");
            return;
        }
        activity.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("idNo", idNo);
        map.put("address", activity.addressInput.getText().toString());
        map.put("idCardFront", activity.frontUrl);
        map.put("idCardBack", activity.backUrl);
        map.put("beginDate", activity.beginDate);
        map.put("endDate", activity.endDate);
        HttpHelper.post(map, activity, "https://wallet-api.shop.example/api/v1/hf/person/account/openStepOne",
                "openStepOne", new BindPersonCallback(activity));
    }
}
