/*
 * Handles the reply to a request that marks study as finished. A non-null reply with code "1"
 * clears the video, has the presenter reload promotions and shows a toast on the main thread.
 * Other codes only hide the loading indicator, and an IO error does the same.
 */
package app.activity.list;

import app.util.HttpHelper;

import common.util.ToastUtils;

import cn.drarenia.buy.Fragment.PublicClassActivity;

import com.google.gson.JsonObject;

import java.io.IOException;

/** 完成学习
 */
public class PromoteOverCallback implements HttpHelper.ResponseCallback {
    public final NoticeAdapter controller;

    public PromoteOverCallback(NoticeAdapter controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(JsonObject result) throws IOException {
        if (result != null) {
            // The indicator is hidden before the code check, so any non-null reply ends the wait
            // whatever its code.
            controller.activity.dismissLoading();
            // The code is read with getAsString, so a numeric 1 in the JSON matches "1" as well as
            // the string does.
            if (result.get("code").getAsString().equals("1")) {
                controller.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On code "1", the video is cleared, the presenter reloads, and then the
                        // toast shows, all on the main thread.
                        try {
                            ((PublicClassActivity)controller.listener).setVideoUrl("");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        controller.presenter.loadPromotions();

                        ToastUtils.showToast("\u4f60\u5df2\u5b8c\u6210\u5f53\u524d\u5b66\u4e60");

                    }
                });

            }
        }
    }

    @Override
    public void onError(IOException ex) {
        controller.activity.dismissLoading();

    }
}
