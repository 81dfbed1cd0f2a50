package app.realname.listener;

import android.content.Intent;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;
import cn.drarenia.buy.Activity.RealNameRegist.ZijinChoose_OpenActivity;

/**
 * The user's verification state (profile/auth) for the fund-account choice: a verified individual
 * business opens its business account, anyone else the personal one.
 */
public class ZijinChooseOpenCallback implements HttpHelper.ResponseCallback {
    public final ZijinChoose_OpenActivity activity;

    public ZijinChooseOpenCallback(ZijinChoose_OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) throws IOException {
        activity.dismissLoading();
        if (json == null || !TextHelper.jsonFieldEquals(json, "code", "1") || json.get("data").isJsonNull()) {
            return;
        }
        boolean business = "1".equals(UserApi.getJsonString(TextHelper.parseJsonField(json, "data"), "isVerify"));
        activity.startActivity(new Intent(activity, business ? BindHuifuIndividualManageActivity.class : BindHuifuPersonManageActivity.class));
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
