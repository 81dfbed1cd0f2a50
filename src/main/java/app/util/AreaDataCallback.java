/*
 * Turns a successful area response into Province objects that hold City objects, which in turn
 * hold County objects, and appends each finished province to the shared AppState.provinceList. The
 * Gson payload under "data" is turned back into text and parsed again with org.json, so the whole
 * walk uses JSONArray and JSONObject. A parse error stops the walk and is only logged.
 */
package app.util;

import android.util.Log;

import app.helper.TextHelper;
import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills AppState.provinceList with the province, city and county tree from the response.
 */
public final class AreaDataCallback implements HttpHelper.ResponseCallback {
    public AreaDataCallback() {
    }

    @Override
    public void onError(IOException e) {
    }

    @Override
    public void onSuccess(JsonObject result) throws IOException {
        // Anything other than a non-null result whose code field passes the TextHelper check
        // against "1" is dropped without a trace.
        if (result != null && TextHelper.jsonFieldEquals(result, "code", "1")) {
            // A JSON null under "data" means there are no areas, and the list is left unchanged.
            if (result.get("data").isJsonNull()) {
                return;
            }

            // Gson's toString gives JSON text, so for data like
            // [{"id":"1","name":"X","cityList":[]}] the JSONArray below sees the same array. Data
            // that is not an array throws JSONException here.
            final String rawData = result.get("data").toString();
            try {
                final JSONArray provinces = new JSONArray(rawData);
                for (int i = 0, size = provinces.length(); i < size; i++) {
                    final JSONObject item = provinces.getJSONObject(i);
                    Province temp = new Province();
                    temp.setAreaName(UserApi.getOrgJsonString(item, "name"));
                    temp.setAreaId(UserApi.getOrgJsonString(item, "id"));
                    // Each node's child list is emptied before it is filled, so it holds only
                    // children from this response.
                    temp.getCities().clear();

                    // A province without cityList is still added, just with no cities. In the same
                    // way, a city without districtList below gets no counties.
                    if (item.has("cityList")) {
                        final String cities = item.get("cityList").toString();
                        final JSONArray arr = new JSONArray(cities);
                        for (int j = 0, jSize = arr.length(); j < jSize; j++) {
                            final JSONObject item2 = arr.getJSONObject(j);
                            City temp2 = new City();
                            temp2.setAreaName(UserApi.getOrgJsonString(item2, "name"));
                            temp2.setAreaId(UserApi.getOrgJsonString(item2, "id"));
                            temp2.getCounties().clear();
                            if (item2.has("districtList")) {
                                final String counties = item2.get("districtList").toString();
                                final JSONArray arr2 = new JSONArray(counties);
                                for (int k = 0, kSize = arr2.length(); k < kSize; k++) {
                                    final JSONObject item3 = arr2.getJSONObject(k);
                                    // Held as Area, so it is added to the city's county list
                                    // through a raw List cast.
                                    Area temp3 = new County();
                                    temp3.setAreaName(UserApi.getOrgJsonString(item3, "name"));
                                    temp3.setAreaId(UserApi.getOrgJsonString(item3, "id"));
                                    ((List) temp2.getCounties()).add(temp3);
                                }
                            }
                            temp.getCities().add(temp2);
                        }
                    }
                    // Appended, not replaced: each successful call adds its provinces after
                    // whatever the list already holds.
                    AppState.provinceList.add(temp);
                }
            } catch (JSONException e) {
                // Provinces added before the failing item stay in the list. The one being built
                // when the error hits is not added.
                e.printStackTrace();
                Log.i("itcast", "数据结果" + e.getMessage());
            }
        }
    }
}
