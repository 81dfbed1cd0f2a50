/*
 * Network subscriber for a capital type reply. onNext hides the loading indicator, checks the
 * reply through HttpHelper.handleResponse, refills UserApi.productList and productHistory from
 * data.capitalTypes and opens MycapitalNowActivity with a channel code. onError hides the
 * indicator and shows a failure toast.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.drarenia.buy.Activity.MycapitalNowActivity;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.bean.ProductBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.helper.TextHelper;
import app.net.NetSubscriber;

public final class CapitalTypeSubscriber extends NetSubscriber {

    public final BaseActivity2 activity;
    public JsonArray capitalTypes;
    public final String channelType;

    public CapitalTypeSubscriber(Activity activity, BaseActivity2 baseActivity2, String channelType2) {
        super(activity);
        this.activity = baseActivity2;
        this.channelType = channelType2;
    }

    @Override
    public void onNext(Object value) {

        JsonObject object = (JsonObject)value;
        activity.dismissLoading();
        JsonObject parsedObj = HttpHelper.handleResponse(object, activity, "POSTERLIST");
        TextHelper.logInfoJson("onNext  value=", parsedObj, "RequestSender");
        if (parsedObj != null && TextHelper.jsonFieldEquals(parsedObj, "code", "1")) {
            if (!parsedObj.get("data").isJsonNull()) {
                JsonObject dataObj = TextHelper.parseJsonField(parsedObj, "data");
                if (dataObj != null && dataObj.get("capitalTypes").isJsonArray()) {
                    this.capitalTypes = dataObj.get("capitalTypes").getAsJsonArray();
                    // Both shared lists are cleared and then filled with the same ProductBean
                    // objects, word as name and code as id, so they start out equal.
                    UserApi.productList.clear();
                    UserApi.productHistory.clear();
                    int len = this.capitalTypes.size();
                    for (int i = 0; i < len; i++) {
                        JsonObject item = this.capitalTypes.get(i).getAsJsonObject();
                        ProductBean pb = new ProductBean();
                        pb.setName(UserApi.getJsonString(item, "word"));
                        pb.setId(UserApi.getJsonString(item, "code"));
                        UserApi.productList.add(pb);
                        UserApi.productHistory.add(pb);
                    }
                }
                // The screen opens whenever data is not JSON null, even if the capitalTypes block
                // was skipped; in that case the lists keep their earlier contents.
                Intent intent = new Intent(this.activity, MycapitalNowActivity.class);
                // Only the exact text "通联账户" maps to "YST"; any other value sends "RB".
                intent.putExtra("channel_type", this.channelType.equals("通联账户") ? "YST" : "RB");
                this.activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
        Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
