package app.realname.listener;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;
import common.util.ToastUtils;

/** The new password is set: say so and leave the forgot-password screen; otherwise show why not. */
public class ForgetResultCallback implements HttpHelper.ResponseCallback {
    public final ForgetPasswordFragment fragment;

    public ForgetResultCallback(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject json) throws IOException {
        fragment.activity.dismissLoading();
        if (json != null && TextHelper.jsonFieldEquals(json, "code", "1")) {
            ToastUtils.showToast("密码设置成功");
            fragment.activity.finish();
        } else if (json != null && json.has("msg")) {
            ToastUtils.showToast(json.get("msg").getAsString());
        }
    }

    @Override
    public void onError(IOException e) {
        fragment.activity.dismissLoading();
    }
}
