/*
 * Handles the reply of a set-password request, ignoring errors. On code "1" it shows a success
 * toast, hides the keyboard, opens MainTabActivity2 with id 3 and the user role, and finishes the
 * password screen.
 */
package app.listener;

import android.content.Intent;
import android.os.Bundle;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.SetPswActivity;
import cn.drarenia.buy.MainTabActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

public class SetPswCallback implements HttpHelper.ResponseCallback {
    public final SetPswActivity activity;

    public SetPswCallback(SetPswActivity setPswActivity) {
        this.activity = setPswActivity;
    }

    @Override
    public void onError(IOException iOException) {
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        if (jsonObject != null && TextHelper.jsonFieldEquals(jsonObject, "code", "1")) {
            // All UI work goes through runOnUiThread. It runs at once when already on the UI
            // thread and is queued otherwise.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("密码设置成功");
                    ToastUtils.hideKeyboard(SetPswCallback.this.activity.passwordInput);
                    Intent intent = new Intent(SetPswCallback.this.activity, MainTabActivity2.class);
                    Bundle bundle = new Bundle();
                    // The bundle key "id" carries 3 and the extra "login" carries
                    // AppState.defaultUserRole. finish() afterwards removes the password screen
                    // from the back stack.
                    bundle.putInt("id", 3);
                    intent.putExtras(bundle);
                    intent.putExtra("login", AppState.defaultUserRole);
                    SetPswCallback.this.activity.startActivity(intent);
                    SetPswCallback.this.activity.finish();
                }
            });
        }
    }
}
