package app.realname.listener;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.RealNameRegist.ZijinChoose_OpenActivity;

/**
 * The upgrade's step states (becomeHighPopularize) for the fund-account choice: the screen keeps
 * them, and its manage entry reads 已开通 once the Huifu account is verified, 去开通 otherwise.
 */
public class ZijinOpenStatusCallback implements HttpHelper.ResponseCallback {
    public final ZijinChoose_OpenActivity activity;

    public ZijinOpenStatusCallback(ZijinChoose_OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) throws IOException {
        activity.dismissLoading();
        activity.refreshLayout.finishRefresh();
        if (json == null || !TextHelper.jsonFieldEquals(json, "code", "1") || json.get("data").isJsonNull()) {
            return;
        }
        activity.contractInfo = TextHelper.parseJsonField(json, "data");
        JsonObject fund = TextHelper.parseJsonField(activity.contractInfo, "userBankApplyOutput");
        boolean opened = "VERIFIED".equals(UserApi.getJsonString(fund, "auditStatus"));
        activity.manageText.setText(opened ? "已开通" : "去开通");
        activity.manageText.setCompoundDrawables(null, null, opened ? activity.selectedDrawable : activity.arrowDrawable, null);
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
        activity.refreshLayout.finishRefresh();
    }
}
