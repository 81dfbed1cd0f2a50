/*
 * Handles the reply to a share-info request. When the reply's code equals "1", it copies the image
 * URL from data into the DialogOwner. By shareType, it then copies the logo or image, the price
 * and the name from the shop or promote section, and opens the share dialog.
 */
package app.activity.list;

import android.util.Log;

import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

import java.io.IOException;

public class ShareInfoCallback implements HttpHelper.ResponseCallback {
    public final DialogOwner shareInfo;
    public final String shareType;

    public ShareInfoCallback(DialogOwner shareInfo, String shareType) {
        this.shareInfo = shareInfo;
        this.shareType = shareType;
    }

    @Override
    public void onSuccess(JsonObject json) throws IOException {
        Log.i("data", json + "ssqca状态查询");
        // A null reply or any other code leaves shareInfo unchanged and shows nothing.
        if (json != null && TextHelper.jsonFieldEquals(json, "code", "1")) {
            JsonObject data = TextHelper.parseJsonField(json, "data");
            shareInfo.imageUrl = UserApi.getJsonString(data, "url");
            JsonObject entry;
            if (shareType.equals("SHARE_SHOP")) {
                // A missing or JSON-null section returns before the dialog, though imageUrl has
                // already been written.
                if (!data.has("shopOutput") || data.get("shopOutput").isJsonNull()) return;
                entry = TextHelper.parseJsonField(data, "shopOutput");
                shareInfo.bottomImageUrl = UserApi.getJsonString(entry, "logoUrl");
                shareInfo.desc = UserApi.getJsonString(entry, "price");
                shareInfo.title = UserApi.getJsonString(entry, "shopName");
            } else {
                if (!data.has("promoteOutput") || data.get("promoteOutput").isJsonNull()) return;
                entry = TextHelper.parseJsonField(data, "promoteOutput");
                shareInfo.bottomImageUrl = UserApi.getJsonString(entry, "img");
                shareInfo.desc = UserApi.getJsonString(entry, "price");
                shareInfo.title = UserApi.getJsonString(entry, "title");
            }
            DialogOwner.showShareDialog(shareInfo, shareType);
        }
    }

    @Override
    public void onError(IOException e) {

    }
}
