/*
 * Sets up the web view activity's next button from a network response. onNext passes the raw
 * JsonObject through HttpHelper.handleResponse and logs it. It stops unless the result is
 * non-null, has code "1" and has a non-null data field. The data is then reparsed and its status
 * string chooses the button text. onError does nothing, so the button keeps its earlier state.
 */
package app.listener;

import android.app.Activity;
import android.view.View;

import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.CommonWebViewActivity3;

import com.google.gson.JsonObject;

public class ExamStatusCallback extends NetSubscriber {
    public final CommonWebViewActivity3 activity;

    public ExamStatusCallback(CommonWebViewActivity3 activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object t) {
        JsonObject data = (JsonObject) t;
        JsonObject obj = HttpHelper.handleResponse(data, activity, "PRODUCT/DETAIL");
        app.helper.TextHelper.logInfoJson("onNext  value=", obj, "yunmuwu");
        // Each early return leaves nextButton unchanged, as does any status other than "2" or "3".
        if (obj == null || !app.helper.TextHelper.jsonFieldEquals(obj, "code", "1")) return;
        if (obj.get("data").isJsonNull()) return;
        // data is turned back into a string and parsed again by UserApi before status is read from
        // it.
        String datas = obj.get("data").toString();
        JsonObject dataObj = UserApi.parseJsonObject(datas);
        String status = UserApi.getJsonString(dataObj, "status");
        switch (status) {
            case "2":
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.nextButton.setText("参加考试");
                break;
            case "3":
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.nextButton.setText("查看证书");
                break;
            default:
                break;
        }

    }
}
