/*
 * Turns a region list in the response into a province, city and county tree and appends it to the
 * activity's provinceList. The data array is walked in three nested levels, and each level's name
 * and id are read with UserApi.getOrgJsonString. A missing cityList or districtList leaves that
 * level empty. A JSONException stops the walk and is only logged, so provinces added before it
 * stay in the list. onError dismisses the loading indicator, and the success path does not.
 */
package app.realname.listener;

import android.util.Log;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;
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

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

public class IndividualAreaCallback implements HttpHelper.ResponseCallback {
    public final IndividualActivity2 activity;

    public IndividualAreaCallback(IndividualActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(JsonObject responseBody) throws IOException {
        // Requires code "1" and a data field that is not JSON null; otherwise nothing is added.
        if (responseBody != null && TextHelper.jsonFieldEquals(responseBody, "code", "1") && !responseBody.get("data").isJsonNull()) {
            // The Gson element is turned back into text so the org.json parser can read it as an
            // array.
            String data = responseBody.get("data").toString();
            try {
                JSONArray jsonArray = new JSONArray(data);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Province province = new Province();
                    province.setAreaName(UserApi.getOrgJsonString(object,"name"));
                    province.setAreaId(UserApi.getOrgJsonString(object,"id"));
                    //处理城市列表
                    province.getCities().clear();
                    // Example: a province object without a cityList key is still added, with an
                    // empty city list.
                    if (object.has("cityList")) {
                        String str = object.get("cityList").toString();
                        JSONArray arr = new JSONArray(str);
                        for (int j = 0; j < arr.length(); j++) {
                            JSONObject obj = arr.getJSONObject(j);
                            City city = new City();
                            city.setAreaName(UserApi.getOrgJsonString(obj,"name"));
                            city.setAreaId(UserApi.getOrgJsonString(obj,"id"));
                            //处理区县列表
                            city.getCounties().clear();
                            // A city without districtList is still added, with no counties.
                            if (obj.has("districtList")) {
                                String s = obj.get("districtList").toString();
                                JSONArray array = new JSONArray(s);
                                for (int z = 0; z < array.length(); z++) {
                                    JSONObject jsonObject = array.getJSONObject(z);
                                    Area county = new County();
                                    county.setAreaName(UserApi.getOrgJsonString(jsonObject,"name"));
                                    county.setAreaId(UserApi.getOrgJsonString(jsonObject,"id"));
                                    ((List) city.getCounties()).add(county);
                                }
                            }
                            province.getCities().add(city);
                        }
                    }
                    // Appended rather than replaced, so a second successful response adds every
                    // province again.
                    activity.provinceList.add(province);
                }

            } catch (JSONException e) {
                // A parse failure at any level ends the loop, and the provinces already added stay
                // in provinceList.
                e.printStackTrace();
                Log.i("itcast", "数据结果" + e.getMessage());

            }

        }
    }
}
