/*
 * Network subscriber that reads a study status from the response and sets the next button of
 * CommonWebViewActivity4 to match. The raw object is cast to JsonObject and passed through
 * HttpHelper.handleResponse before its code and data are checked.
 */
package app.listener;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.CommonWebViewActivity4;

import com.google.gson.JsonObject;

/**
 *  学习状态回调
 */
public class ContractStatusSubscriber extends NetSubscriber {

    public final CommonWebViewActivity4 activity;

    public ContractStatusSubscriber(CommonWebViewActivity4 activity, Activity activity2) {
        super(activity2);
        this.activity = activity;
    }


    @Override
    public void onNext(Object o) {
        JsonObject v = (JsonObject) o;
        JsonObject obj = HttpHelper.handleResponse(v, activity, "PRODUCT/DETAIL");

        Log.i("netlog", "onNext  value=" + obj);

        if (obj != null && TextHelper.jsonFieldEquals(obj, "code", "1") && !obj.get("data").isJsonNull()) {
            JsonObject dataObj = UserApi.parseJsonObject(obj.get("data").toString());
            String status = UserApi.getJsonString(dataObj, "status");
            // Status "2" shows the button as the exam entry and "3" as the certificate entry; any
            // other status, including an empty string, leaves the button as it was.
            switch (status) {
                case "2":
                    activity.nextButton.setVisibility(View.VISIBLE);
                    activity.nextButton.setText("参加考试");
                    break;
                case "3":
                    activity.nextButton.setVisibility(View.VISIBLE);
                    activity.nextButton.setText("查看证书");
                    break;
            }
        }
    }


    /**
     * Errors are ignored here, so the button keeps whatever state it had before.
     */
    @Override
    public void onError(Throwable e) {
    }
}
