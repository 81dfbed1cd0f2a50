/*
 * Handles the reply to a person-binding request. The loading indicator is dismissed on success and
 * on error. Only a reply with code "1" and non-null data moves the activity to step "2"; before
 * that it logs the reply, scrolls to the top and sets accountType to "2". Other replies change
 * nothing else.
 */
package app.realname.listener;

import app.helper.TextHelper;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

public class BindPersonCallback implements HttpHelper.ResponseCallback {
    public final BindHuifuPersonManageActivity activity;

    public BindPersonCallback(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject root) throws IOException {
        activity.dismissLoading();
        if (root != null && TextHelper.jsonFieldEquals(root, "code", "1") && !root.get("data").isJsonNull()) {
            TextHelper.logInfoJson("onNext  value=step/one  ", root, "yunmuwu");
            activity.scrollView.scrollTo(0, 0);
            activity.accountType = "2";
            BindHuifuPersonManageActivity.showStep(activity, "2");
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
