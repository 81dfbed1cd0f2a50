package app.shop.core.ui.realname;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

/** The account is opened with the bank card: on to the confirmation step. */
public class OpenStepTwoCallback implements HttpHelper.ResponseCallback {
    public final BindHuifuPersonManageActivity activity;

    public OpenStepTwoCallback(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) throws IOException {
        activity.dismissLoading();
        if (json != null && TextHelper.jsonFieldEquals(json, "code", "1")) {
            activity.scrollView.scrollTo(0, 0);
            BindHuifuPersonManageActivity.showStep(activity, "3");
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
