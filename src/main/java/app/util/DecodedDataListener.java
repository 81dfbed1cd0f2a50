/*
 * Response callback that Base64-decodes the reply's data string and stores it as UTF-8 text in
 * DecodedStore.decodedText when code equals "1". onError hides the activity's loading indicator,
 * while onSuccess leaves it alone.
 */
package app.util;

import cn.drarenia.buy.BaseActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import app.helper.TextHelper;

public final class DecodedDataListener implements HttpHelper.ResponseCallback {

    public final BaseActivity2 activity;

    public DecodedDataListener(BaseActivity2 baseActivity2) {
        this.activity = baseActivity2;
    }

    @Override
    public void onSuccess(JsonObject resultJson) throws IOException {
        if (resultJson != null && TextHelper.jsonFieldEquals(resultJson, "code", "1") && !resultJson.get("data").isJsonNull()) {
            byte[] bytes = Base64Codec.decode(resultJson.get("data").getAsString());
            // If UTF-8 decoding fails, the exception is only printed and decodedText keeps its
            // previous value.
            try {
                DecodedStore.decodedText = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(IOException e) {

        this.activity.dismissLoading();
    }
}
