package app.listener;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.AboutHetongFragment;

/** Shows the contract state that the check reports. */
public class ContractCallback implements HttpHelper.ResponseCallback {
    public final AboutHetongFragment fragment;

    public ContractCallback(AboutHetongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) throws IOException {
        fragment.hideLoading();
        if (response != null && TextHelper.jsonFieldEquals(response, "code", "1") && !response.get("data").isJsonNull()) {
            JsonObject data = TextHelper.parseJsonField(response, "data");
            AboutHetongFragment.updateStatus(fragment, UserApi.getJsonString(data, "status"));
        }
    }

    @Override
    public void onError(IOException e) {
        fragment.hideLoading();
    }
}
