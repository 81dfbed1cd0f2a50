/*
 * Hides PersonaFragment's loading indicator on every reply. On code "1" with non-null data, it
 * logs the response, scrolls to the top and moves the fragment to status "2". Errors only hide the
 * loading indicator.
 */
package app.realname.listener;

import android.util.Log;

import cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment;

import app.util.HttpHelper;

import com.google.gson.JsonObject;

import java.io.IOException;

import static app.helper.TextHelper.jsonFieldEquals;

public class StepOneCallback implements HttpHelper.ResponseCallback {
    private final PersonaFragment fragment;

    public StepOneCallback(PersonaFragment fragment) { this.fragment = fragment; }

    @Override
    public void onSuccess(JsonObject json) throws IOException {
        fragment.hideLoading();
        if (json != null && jsonFieldEquals(json, "code", "1") && !json.get("data").isJsonNull()) {
            json.get("data").toString();
            Log.i("yunmuwu", "onNext  value=step/one  " + json);
            fragment.scrollView.scrollTo(0, 0);
            // The status is stored in the field and also passed to setAuthStatus.
            fragment.authStatus = "2";
            fragment.setAuthStatus("2");
        }
    }

    @Override
    public void onError(IOException e) { fragment.hideLoading(); }
}
