/*
 * Response callback that, when the reply's code field equals "1" and data is not JSON null, parses
 * data and stores its accessToken string in GlobalApplication.placeholder; errors are ignored.
 */
package app.util;

import cn.drarenia.buy.global.GlobalApplication;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;

public final class AccessTokenSaver implements HttpHelper.ResponseCallback {
    @Override
    public void onSuccess(JsonObject resultJson) throws IOException {

        if (resultJson != null && TextHelper.jsonFieldEquals(resultJson, "code", "1")) {
            if (!resultJson.get("data").isJsonNull()) {
                JsonObject dataObj = UserApi.parseJsonObject(resultJson.get("data").toString());

                GlobalApplication.placeholder = UserApi.getJsonString(dataObj, "accessToken");

            }
        }
    }

    @Override
    public void onError(IOException e) {

    }
}
