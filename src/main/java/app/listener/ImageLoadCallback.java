/*
 * Loads an image into a given ImageView from a server reply. On the UI thread it checks for code
 * "1" and a non-null data field, then passes data.url to ImageLoader.loadThumbnail. A reply
 * without a usable url leaves the view unchanged, and a failed request only dismisses the
 * activity's loading indicator.
 */
package app.listener;

import android.widget.ImageView;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;
import app.util.ImageLoader;
import app.util.HttpHelper;

public class ImageLoadCallback implements HttpHelper.ResponseCallback {
    public final AdvancedPlayActivity2 activity;
    public final ImageView imageView;

    public ImageLoadCallback(AdvancedPlayActivity2 activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(final JsonObject jsonObject) throws IOException {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (jsonObject != null && TextHelper.jsonFieldEquals(jsonObject, "code", "1") && !jsonObject.get("data").isJsonNull()) {
                    JsonObject jo = TextHelper.parseJsonField(jsonObject, "data");
                    // A url that is itself a JSON object is skipped, because getAsString throws on
                    // a JsonObject.
                    if (jo.has("url") && !jo.get("url").isJsonObject()) {
                        String url = jo.get("url").getAsString();
                        ImageLoader.loadThumbnail(url, imageView, activity, 4);
                    }
                }
            }
        });
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }
}
