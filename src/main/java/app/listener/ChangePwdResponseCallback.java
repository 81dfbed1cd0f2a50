/*
 * Callback for the password change request: a non-null reply whose "code" field equals "1" shows a
 * success toast, hides the keyboard from the new-password field and calls the fragment's finish.
 */
package app.listener;

import app.helper.TextHelper;

import app.util.HttpHelper;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.ChangePwdFragment2;

import com.google.gson.JsonObject;

import java.io.IOException;

public class ChangePwdResponseCallback implements HttpHelper.ResponseCallback {
    private final ChangePwdFragment2 fragment;

    public ChangePwdResponseCallback(ChangePwdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        if (jsonObject != null && TextHelper.jsonFieldEquals(jsonObject, "code", "1")) {
            // The toast and view work are posted through runOnUiThread rather than done directly
            // inside the callback.
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("密码设置成功");
                    ToastUtils.hideKeyboard(fragment.newPasswordInput);
                    fragment.finish();
                }
            });
        }
    }

    @Override
    public void onError(IOException e) {
    }
}
