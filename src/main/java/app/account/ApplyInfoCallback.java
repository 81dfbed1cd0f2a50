/*
 * Handles the queryProgressV2 response that AuthProgressCallback requests. When code is "1" and
 * data is not JSON null, it stores applyId in the shared AppState and stores the step in the
 * activity's i field. Other responses change nothing, and errors are ignored.
 */
package app.account;

import cn.drarenia.buy.Fragment.BindRealnamActivity;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper.ResponseCallback;
import app.util.UserApi;

import java.io.IOException;

public class ApplyInfoCallback implements ResponseCallback {
    public final BindRealnamActivity activity;

    public ApplyInfoCallback(BindRealnamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) throws IOException {
        if (result == null) return;
        if (!TextHelper.jsonFieldEquals(result, "code", "1"))
            return;
        if (!result.get("data").isJsonNull()) {
            JsonObject data = TextHelper.parseJsonField(result, "data");
            // applyId goes into the global AppState.searchKeyword. The step is read later by
            // VerifyClickListener for INDIVIDUAL users.
            AppState.searchKeyword = UserApi.getJsonString(data, "applyId");
            activity.i = UserApi.getJsonInt(data, "step");
        }
    }

    /**
     * After an error, AppState.searchKeyword and activity.i keep whatever values they held before.
     */
    @Override
    public void onError(IOException error) {

    }
}
