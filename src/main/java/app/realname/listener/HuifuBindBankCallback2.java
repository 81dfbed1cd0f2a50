/*
 * Takes a reply carrying bank data. When its code is "1", it stores the "bank" value of the data
 * object as the fragment's bankLogo. It then submits the bank info with the stored request id and
 * the reserved phone number typed in. Errors are ignored.
 */
package app.realname.listener;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment;

import com.google.gson.JsonObject;

import java.io.IOException;

public class HuifuBindBankCallback2 implements HttpHelper.ResponseCallback {
    public final HuifuBindBankFragment fragment;
    public final String requestId;

    public HuifuBindBankCallback2(HuifuBindBankFragment fragment, String requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(JsonObject root) throws IOException {
        if (root != null && TextHelper.jsonFieldEquals(root, "code", "1")) {
            JsonObject data = TextHelper.parseJsonField(root, "data");
            fragment.bankLogo = UserApi.getJsonString(data, "bank");
            
            // The submit step reads text from reservedPhoneInput, so it is posted through
            // runOnUiThread rather than run directly in this callback.
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // accountType is "0" only when AppState.accountName equals "HF_PERSON"; a null
                    // name or any other name gives "1".
                    fragment.accountType = AppState.accountName != null && AppState.accountName.equals("HF_PERSON") ? "0" : "1";
                    fragment.submitBankInfo(fragment.accountType, fragment.bankLogo, requestId,
                            fragment.reservedPhoneInput.getText().toString(),
                            null,
                            null,
                            null,
                            fragment, "0");
                }
            });
        }
    }

    @Override
    public void onError(IOException e) {
    }
}
