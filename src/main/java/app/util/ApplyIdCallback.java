package app.util;

import app.helper.TextHelper;

import com.google.gson.JsonObject;

import java.io.IOException;

public final class ApplyIdCallback implements HttpHelper.ResponseCallback {

    public ApplyIdCallback() {
    }

    @Override
    public void onSuccess(JsonObject object) throws IOException {
        // AppState.searchKeyword changes only when code equals "1" and data is not JSON null.
        // Otherwise it keeps its previous value.
        if (object == null
                || !TextHelper.jsonFieldEquals(object, "code", "1")) return;
        if (object.get("data").isJsonNull()) return;
        JsonObject data = UserApi.parseJsonObject(object.get("data").toString());
        AppState.searchKeyword = UserApi.getJsonString(data, "applyId");
    }

    @Override
    public void onError(IOException exception) {

    }
}
