/*
 * Handles the reply of a user registration request on AboutHetongFragment. Both outcomes hide the
 * loading view. Code "1" sets the fragment status to "2" and switches the first status icon; any
 * other code re-runs the contract check.
 */
package app.listener;

import android.util.Log;

import app.util.HttpHelper;
import cn.drarenia.buy.Activity.AboutHetongFragment;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;

import java.io.IOException;

public class RegisterCallback implements HttpHelper.ResponseCallback {
    public final AboutHetongFragment fragment;

    public RegisterCallback(AboutHetongFragment aboutHetongFragment) {
        this.fragment = aboutHetongFragment;
    }

    @Override
    public void onError(IOException iOException) {
        this.fragment.dismissLoading();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        this.fragment.dismissLoading();
        Log.i("data", jsonObject + "注册上上签用户");
        if (jsonObject != null) {
            // toString() of a JSON number 1 yields "1", but a JSON string "1" yields it with
            // quotes, so only a numeric code matches here.
            if (jsonObject.get("code").toString().equals("1")) {
                AboutHetongFragment.updateStatus(this.fragment, "2");
                this.fragment.statusIconOne.setBackground(this.fragment.getResources().getDrawable(R.drawable.contract_open_status_icon));
                return;
            }
            this.fragment.checkContract();
        }
    }
}
