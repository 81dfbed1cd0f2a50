/*
 * Reads whether a referrer is required for registration. It updates RegisterFragment's
 * referrerRequired flag and sets the referrer field hint to match.
 */
package app.account;

import android.util.Log;

import com.google.gson.JsonObject;

import app.util.HttpHelper.ResponseCallback;

import java.io.IOException;

public class ReferrerHintCallback implements ResponseCallback {
    public final RegisterFragment host;

    public ReferrerHintCallback(RegisterFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(JsonObject result) throws IOException {
        Log.i("itest", "" + result);
        if (result == null) return;
        // Any exception, such as a missing code field, is swallowed and leaves both the flag and
        // the hint unchanged.
        try {
            if (!result.get("code").getAsString().equals("1"))
                return;
            if (!result.get("data").isJsonNull()) {
                // data is compared by its JSON text. A numeric 1 matches, but the string "1"
                // serializes with quotes and falls through to the optional branch.
                if (result.get("data").toString().equals("1")) {
                    host.referrerRequired = true;
                    host.referrerInput.setHint("填写推荐人手机号");
                } else {
                    host.referrerRequired = false;
                    host.referrerInput.setHint("填写推荐人手机号（选填）");
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onError(IOException error) {

    }
}
