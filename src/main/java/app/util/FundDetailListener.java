/*
 * Response callback for a fund detail reply. onSuccess refills UserApi.realTimeList from
 * data.dealTypes and UserApi.realTimeHistory from data.status_list. If enough time has passed
 * since the last launch, it then opens FunddetialActivity with both lists and the channel type as
 * extras. The lists and UserApi.lastSyncTime are shared static state, so a later reply overwrites
 * what an earlier one stored. onError does nothing.
 */
package app.util;

import android.content.Intent;

import cn.drarenia.buy.Activity.FunddetialActivity;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.bean.RealTimeBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

import app.helper.TextHelper;

public final class FundDetailListener implements HttpHelper.ResponseCallback {

    public final BaseActivity2 activity;
    public final String channelType;

    public FundDetailListener(BaseActivity2 baseActivity2, String channelType2) {
        this.activity = baseActivity2;
        this.channelType = channelType2;
    }

    @Override
    public void onSuccess(JsonObject resultJson) throws IOException {

        if (resultJson != null && TextHelper.jsonFieldEquals(resultJson, "code", "1") && !resultJson.get("data").isJsonNull()) {
            String result = resultJson.get("data").toString();

            // Both lists are cleared before parsing, so a section missing from the reply leaves
            // its list empty rather than stale.
            UserApi.realTimeList.clear();
            UserApi.realTimeHistory.clear();
            JsonObject model = UserApi.parseJsonObject(result);
            RealTimeBean bean;
            if (model.has("dealTypes")) {

                JsonArray dealTypes = model.get("dealTypes").getAsJsonArray();
                for (int i = 0; i < dealTypes.size(); i++) {
                    // Each entry is parsed in its own try block, so an entry that is not an object
                    // is printed and skipped while later entries are still added.
                    try {
                        JsonObject object = dealTypes.get(i).getAsJsonObject();
                        bean = new RealTimeBean();
                        bean.setRealtimetitle(UserApi.getJsonString(object, "word"));
                        bean.setName_id(UserApi.getJsonString(object, "code"));
                        UserApi.realTimeList.add(bean);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (model.has("status_list")) {
                JsonArray jsonArray = model.get("status_list").getAsJsonArray();
                for (int i = 0; i < jsonArray.size(); i++) {
                    try {
                        JsonObject object = jsonArray.get(i).getAsJsonObject();
                        bean = new RealTimeBean();
                        bean.setRealtimetitle(UserApi.getJsonString(object, "value"));
                        bean.setName_id(UserApi.getJsonString(object, "key"));
                        UserApi.realTimeHistory.add(bean);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                }
            }

            // Open the detail screen at most once every two seconds
            long now = System.currentTimeMillis();
            long interval = now - UserApi.lastSyncTime;
            // Example: with lastSyncTime 1000, a reply at 2500 gives 1500 and opens nothing, while
            // one at 3100 gives 2100 and opens the screen. When nothing opens, loading is not
            // dismissed here.
            if (interval > 2000) {
                UserApi.lastSyncTime = System.currentTimeMillis();
                Intent intent = new Intent(this.activity, FunddetialActivity.class);
                intent.putExtra("trade_list", UserApi.realTimeList);
                intent.putExtra("status_list", UserApi.realTimeHistory);
                intent.putExtra("channel_type", this.channelType);
                this.activity.dismissLoading();
                this.activity.startActivity(intent);
            }

        }
    }

    @Override
    public void onError(IOException e) {

    }
}
