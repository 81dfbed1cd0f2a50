/*
 * Builds a three-level province, city and county tree from a successful area-list response and
 * appends it to the activity's provinceList. Each element of the "data" array becomes a Province.
 * Its optional "cityList" entries become Cities, and each city's optional "districtList" entries
 * become Counties. Provinces are appended to what is already in provinceList, so earlier entries
 * stay. A network failure only dismisses the activity's loading indicator.
 */
package app.realname.listener;

import android.util.Log;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;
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

public class AreaListCallback implements HttpHelper.ResponseCallback {
    public final BindHuifuIndividualManageActivity activity;

    public AreaListCallback(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject responseJson) throws IOException {
        if (responseJson != null) {
            // Only code "1" is parsed. A null response, any other code or JSON-null data leaves
            // provinceList untouched.
            if (TextHelper.jsonFieldEquals(responseJson, "code", "1")) {
                if (!responseJson.get("data").isJsonNull()) {
                    // The Gson element is turned back into JSON text so that org.json can parse it
                    // as a JSONArray.
                    String dataJson = responseJson.get("data").toString();
                    try {
                        JSONArray array = new JSONArray(dataJson);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            Province province = new Province();
                            province.setAreaName(UserApi.getOrgJsonString(object, "name"));
                            province.setAreaId(UserApi.getOrgJsonString(object, "id"));

                            province.getCities().clear();
                            // A province without "cityList" is still added, with an empty city
                            // list.
                            if (object.has("cityList")) {
                                String cityListString = object.get("cityList").toString();
                                JSONArray jsonArray = new JSONArray(cityListString);

                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    City city = new City();
                                    city.setAreaName(UserApi.getOrgJsonString(jsonObject, "name"));
                                    city.setAreaId(UserApi.getOrgJsonString(jsonObject, "id"));

                                    city.getCounties().clear();
                                    // A city without "districtList" is still added, with no
                                    // counties.
                                    if (jsonObject.has("districtList")) {
                                        String districtListString = jsonObject.get("districtList").toString();
                                        JSONArray jsonArray1 = new JSONArray(districtListString);
                                        for (int x = 0; x < jsonArray1.length(); x++) {
                                            JSONObject jsonObject1 = jsonArray1.getJSONObject(x);

                                            // The county is held as an Area, so the raw List cast
                                            // on the next line is what lets it go into
                                            // getCounties().
                                            Area area = new County();
                                            area.setAreaName(UserApi.getOrgJsonString(jsonObject1, "name"));
                                            area.setAreaId(UserApi.getOrgJsonString(jsonObject1, "id"));
                                            ((List) city.getCounties()).add(area);
                                        }
                                    }
                                    province.getCities().add(city);
                                }
                            }
                            // Each province is appended as soon as it is complete. If a
                            // JSONException hits element 3, for example, provinces 0 to 2 stay in
                            // the list while the one in progress and the rest are dropped.
                            activity.provinceList.add(province);
                        }
                    } catch (JSONException e) {
                        // JSON errors are logged and swallowed, so the caller gets no failure
                        // signal.
                        e.printStackTrace();
                        Log.i("itcast", "数据结果" + e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onError(IOException error) {
        activity.dismissLoading();
    }
}
