/*
 * Handles the response for a notice. When the JSON reply's code field equals "1", it reads the
 * content string from the data object and then, on the UI thread, starts the promotion if the
 * notice's status is 0 and passes the content to the listening activity as its video URL. Replies
 * with any other code, and request errors, are ignored.
 */
package app.activity.list;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Fragment.PublicClassActivity;
import cn.drarenia.buy.bean.NocticeBean;

import com.google.gson.JsonObject;

import java.io.IOException;

public class NoticeCallback implements HttpHelper.ResponseCallback {

    public final NoticeAdapter adapter;
    public final NocticeBean notice;

    public NoticeCallback(NoticeAdapter adapter, NocticeBean notice) {
        this.adapter = adapter;
        this.notice = notice;
    }

    @Override
    public void onSuccess(JsonObject json) throws IOException {
        if (json != null && TextHelper.jsonFieldEquals(json, "code", "1")) {
            // Parses data from its JSON text, so a code-1 reply without a data field fails at
            // json.get("data").toString().
            String content = UserApi.getJsonString(UserApi.parseJsonObject(json.get("data").toString()), "content");
            adapter.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (notice.getStatus() == 0) {
                        NoticeAdapter.startPromotion(adapter, notice);
                    }
                    // adapter.listener must be a PublicClassActivity, or this cast throws
                    // ClassCastException.
                    PublicClassActivity activity = (PublicClassActivity) adapter.listener;
                    try {
                        activity.setVideoUrl(content);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onError(IOException e) {

    }
}
