/*
 * Network subscriber for a bank list reply. onNext checks the reply through
 * HttpHelper.handleResponse, hides the loading indicator, rebuilds the shared AppState.placeList
 * from data.dataList and then starts ChooseBank, which reads that shared list. onError only hides
 * the loading indicator.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.drarenia.buy.Activity.RealNameRegist.ChooseBank;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.bean.PlaceBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;

/**
 * Fills AppState.placeList with banks from data.dataList, then opens ChooseBank.
 */
public final class BankListSubscriber extends NetSubscriber {
    public final BaseActivity2 activity;
    public JsonArray dataList;

    public BankListSubscriber(Activity activity, BaseActivity2 baseActivity2) {
        super(activity);
        this.activity = baseActivity2;
    }

    @Override
    public void onNext(Object value) {

        JsonObject object = (JsonObject)value;
        Log.i("MainActivity", TextHelper.newBuilderWith("onNext  value=rbbank  ").append(object.toString()).toString());
        JsonObject parsedObj = HttpHelper.handleResponse(object, activity, "PRODUCT/DETAIL");
        // Loading is dismissed before the code check, so a reply that fails the check still hides
        // the indicator.
        activity.dismissLoading();
        if (parsedObj != null && TextHelper.jsonFieldEquals(parsedObj, "code", "1")) {
            // The list is emptied before data is checked, so a reply with code "1" but no usable
            // dataList leaves it empty and opens no screen.
            AppState.placeList.clear();
            if (parsedObj.has("data")) {
                String json = parsedObj.get("data").toString();
                Log.i("RequestSender", "onNext  value=" + json);
                JsonObject infoObj = UserApi.parseJsonObject(json);
                if (infoObj != null && infoObj.has("dataList") && infoObj.get("dataList").isJsonArray()) {

                    JsonArray dataList = infoObj.get("dataList").getAsJsonArray();

                    this.dataList = dataList;
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        JsonObject item = this.dataList.get(i).getAsJsonObject();

                        // Each entry becomes a PlaceBean of bank_name and id, so two entries give
                        // two beans in reply order.
                        PlaceBean placeBean = new PlaceBean(UserApi.getJsonString(item, "bank_name"), UserApi.getJsonString(item, "id"));

                        AppState.placeList.add(placeBean);
                    }
                    this.activity.startActivity(new Intent(this.activity, ChooseBank.class));
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {

        this.activity.dismissLoading();
    }
}
