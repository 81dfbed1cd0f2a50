/*
 * Handles the reply to a contract status query for AboutHetongFragment. Both outcomes hide the
 * fragment's loading view first. A success with code 1 sets the fragment's status to "3", and any
 * other non-null reply triggers checkContract.
 */
package app.listener;

import android.util.Log;

import cn.drarenia.buy.Activity.AboutHetongFragment;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.util.HttpHelper;

public class ContractStatusCallback implements HttpHelper.ResponseCallback {
    public final AboutHetongFragment fragment;

    public ContractStatusCallback(AboutHetongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) throws IOException {
        Log.i("data", response + "ssqca状态查询");
        fragment.hideLoading();
        if (response != null) {
            // Gson's toString gives JSON text, so only a numeric 1 matches here; a string "1"
            // would print with quotes and fall through to checkContract.
            if (response.get("code").toString().equals("1")) {
                AboutHetongFragment.updateStatus(this.fragment, "3");
                return;
            }
            this.fragment.checkContract();
        }
    }

    @Override
    public void onError(IOException e) {
        this.fragment.hideLoading();
    }
}
