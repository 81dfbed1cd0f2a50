/*
 * Loads a store image for AboutStoreActivity into the given ImageView, using the reply's
 * "data.url" field. An error only hides loading. On success, everything runs on the UI thread:
 * loading is hidden, the "code" field is checked, and then the URL is extracted.
 */
package app.listener;

import android.widget.ImageView;

import app.helper.TextHelper;
import app.util.ImageLoader;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.AboutStoreActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

public class StoreImageLoadCallback implements HttpHelper.ResponseCallback {
    public final AboutStoreActivity activity;
    public final ImageView imageView;

    public StoreImageLoadCallback(AboutStoreActivity activity, ImageView imageView) {
            this.activity = activity;
            this.imageView = imageView;
    }

    @Override
    public void onError(IOException e) {
            activity.hideLoading();
    }

    @Override
    public void onSuccess(final JsonObject value) throws IOException {
            activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            activity.hideLoading();
                            // A code other than "1" or a JSON-null "data" leaves the image
                            // unchanged.
                            if (value != null && TextHelper.jsonFieldEquals(value, "code", "1") && !value.get("data").isJsonNull()) {
                                    JsonObject dataObj = TextHelper.parseJsonField(value, "data");
                                    //截取我们所需要的信息
                                    if (dataObj.has("url")) {
                                            // The value is used only when it is not a JSON object.
                                            // It is read as a string and loaded as a thumbnail
                                            // with a placeholder; a missing "url" key skips
                                            // loading.
                                            if (!dataObj.get("url").isJsonObject()) {
                                                    String url = dataObj.get("url").getAsString();
                                                    ImageLoader.loadThumbnailWithPlaceholder(url, imageView, activity, 4);
                                            }
                                    }
                            }
                    }
            });
    }
}
