/*
 * Handles the reply to a request that starts study of a notice. It hides the loading indicator for
 * every reply and for errors. When the reply code is "1" and the notice type is "0", it opens the
 * course web page with the notice id and status on the main thread; other codes or types do
 * nothing more.
 */
package app.activity.list;

import android.content.Intent;

import app.util.HttpHelper;

import cn.drarenia.buy.Activity.CommonWebViewActivity3;
import cn.drarenia.buy.bean.NocticeBean;

import com.google.gson.JsonObject;

import java.io.IOException;

public class StudyStartCallback implements HttpHelper.ResponseCallback {
    public final NoticeAdapter controller;
    public final NocticeBean notice;

    public StudyStartCallback(NoticeAdapter controller, NocticeBean notice) {
        this.controller = controller;
        this.notice = notice;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        // Hidden before the null test, so even a null reply ends the wait.
        controller.activity.dismissLoading();
        if (jsonObject != null) {
            if (jsonObject.get("code").getAsString().equals("1")) {
                controller.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(notice.getType().equals("0")) {
                            Intent intent = new Intent(controller.activity, CommonWebViewActivity3.class);
                            intent.putExtra("id", notice.getId());
                            intent.putExtra("studyStatus", notice.getStatus() + "");
                            controller.activity.startActivity(intent);
                        }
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
