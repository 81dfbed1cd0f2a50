/*
 * Parses a three-level area tree from a successful response and appends it to the activity's
 * provinceListItems. The "data" element is turned back into text and reparsed with org.json. Each
 * province object becomes a Province holding City entries from its "cityList", and each city holds
 * County entries from its "districtList"; every entry takes its "name" and "id" strings. A network
 * error only dismisses the activity's loading indicator.
 */
package app.realname.listener;

import android.util.Log;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;
import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaDataCallback implements HttpHelper.ResponseCallback {
    /**
     * Receives the parsed provinces and has its loading indicator dismissed on error; the callback
     * keeps no other state.
     */
    public final IndividualActivity activity;

    public AreaDataCallback(final IndividualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final JsonObject rootObject) throws IOException {
        // Anything other than a non-null response whose "code" matches "1" under jsonFieldEquals
        // is ignored, and the list is left alone.
        if ( rootObject != null && TextHelper.jsonFieldEquals(rootObject, "code", "1")) { // 请求成功
            // A JSON null "data" ends the call with the list unchanged.
            if (rootObject.get("data").isJsonNull()) return;
            String province = rootObject.get("data").toString();
            try {
                // A JSONException anywhere below jumps to the catch. Provinces appended in earlier
                // iterations stay in the list, and the province being parsed when it fails is
                // dropped.
                JSONArray provArray = new JSONArray(province);
                JSONObject provObj;
                JSONObject cityObj;
                JSONObject distObj;
                for (int provIdx = 0, provLen = provArray.length(); provIdx < provLen; provIdx++) {
                    provObj = provArray.getJSONObject(provIdx);
                    Province prov = new Province();
                    prov.setAreaName(UserApi.getOrgJsonString(provObj, "name"));
                    prov.setAreaId(UserApi.getOrgJsonString(provObj, "id"));
                    prov.getCities().clear();
                    // A province without "cityList" is still appended, with an empty city list. In
                    // the same way, a city without "districtList" keeps an empty county list.
                    if (provObj.has("cityList")) {
                        String city = provObj.get("cityList").toString();
                        JSONArray cityArray = new JSONArray(city);
                        for (int cityIdx = 0, cityLen = cityArray.length(); cityIdx < cityLen; cityIdx++) {
                            cityObj = cityArray.getJSONObject(cityIdx);
                            City ct = new City();
                            ct.setAreaName(UserApi.getOrgJsonString(cityObj, "name"));
                            ct.setAreaId(UserApi.getOrgJsonString(cityObj, "id"));
                            ct.getCounties().clear();
                            if (cityObj.has("districtList")) {
                                String dist = cityObj.get("districtList").toString();
                                JSONArray distArray = new JSONArray(dist);
                                for (int distIdx = 0, distLen = distArray.length(); distIdx < distLen; distIdx++) {
                                    distObj = distArray.getJSONObject(distIdx);
                                    // The County is held in an Area variable, so the raw List cast
                                    // on the following line is what lets it be added to the city's
                                    // county list.
                                    Area d = new County();
                                    d.setAreaName(UserApi.getOrgJsonString(distObj, "name"));
                                    d.setAreaId(UserApi.getOrgJsonString(distObj, "id"));
                                    ((List) ct.getCounties()).add(d);
                                }
                            }
                            prov.getCities().add(ct);
                        }
                    }
                    // This appends rather than replaces, so each successful response adds its
                    // provinces after any that are already present.
                    activity.provinceListItems.add(prov);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("itcast", "数据结果" + e.getMessage());
            }
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading(); // 取消Loading提示
    }
}
