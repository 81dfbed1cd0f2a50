/*
 * Handles the setRecommender reply: loading is dismissed on success and error alike, the body goes
 * through HttpHelper.handleResponse, and only a non-null result whose "code" is "1" finishes the
 * screen, sets AppState.isSelectingArea and shows a success toast.
 */
package app.listener;

import android.app.Activity;

import app.helper.TextHelper;

import app.net.NetSubscriber;

import app.util.AppState;
import app.util.HttpHelper;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.InfoChangActivity;

import com.google.gson.JsonObject;

public class InfoChangSubscriber extends NetSubscriber {
    private final InfoChangActivity activity;

    public InfoChangSubscriber(InfoChangActivity activity, Activity subscriber) {
        super(subscriber);
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        // The cast expects a JsonObject body; any other type throws ClassCastException here.
        JsonObject responseBody = (JsonObject) obj;
        TextHelper.logInfoJson("onNext  value=", responseBody, "yunmuwu");
        activity.dismissLoading();
        JsonObject processedResponse = HttpHelper.handleResponse(responseBody, activity, "AGENCYSTORE");
        if (processedResponse != null && TextHelper.jsonFieldEquals(processedResponse, "code", "1")) {
            activity.finish();
            AppState.isSelectingArea = true;
            ToastUtils.showToast("设置成功");
        }
    }

    @Override
    public void onError(Throwable t) {
        activity.dismissLoading();
    }
}
