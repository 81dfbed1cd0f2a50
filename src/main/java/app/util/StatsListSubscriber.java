/*
 * Turns the POSTERLIST response into two shared lists, then opens the next screen.
 * HttpHelper.handleResponse checks the response first. The statsTypeOutput array becomes ActBean
 * entries, each holding its levels as PurchaseBean children, and the systemRole array becomes a
 * second ActBean list. Gson values are converted to org.json arrays through their text form before
 * reading.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.drarenia.buy.Activity.ReportManager_AddActivity2;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.PurchaseBean;

import app.helper.TextHelper;
import app.net.NetSubscriber;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the POSTERLIST response. It rebuilds AppState.recommendList and AppState.favoriteList,
 * then opens ReportManager_AddActivity2 with request code 111.
 */
public final class StatsListSubscriber extends NetSubscriber {
    public final BaseActivity2 activity;

    public StatsListSubscriber(Activity activity, BaseActivity2 activity2) {
        super(activity);
        this.activity = activity2;
    }

    @Override
    public void onNext(Object o) {
        JsonObject data = (JsonObject) o;
        activity.dismissLoading();
        JsonObject value = HttpHelper.handleResponse(data, activity, "POSTERLIST");
        TextHelper.logInfoJson("onNext  value=", value, "RequestSender");
        // Both lists are emptied before the code check, so a failed or null response leaves them
        // empty rather than holding earlier results.
        AppState.recommendList.clear();
        AppState.favoriteList.clear();
        if (value != null && TextHelper.jsonFieldEquals(value, "code", "1")) {
            // A JSON null data ends processing without opening the next screen.
            if (!value.get("data").isJsonNull()) {
                JsonObject data2 = TextHelper.parseJsonField(value, "data");
                // When statsTypeOutput is not an array, neither list is filled, yet the next
                // screen still opens below.
                if (data2.get("statsTypeOutput").isJsonArray()) {
                    try {
                        JSONArray staticType = new JSONArray(data2.get("statsTypeOutput").toString());
                        int count = staticType.length();
                        for (int i = 0; i < count; i++) {
                            ActBean typeBean = new ActBean();
                            JSONObject sTypeObject = staticType.getJSONObject(i);
                            // Stats type mapping: code goes to title, name to name and id to bid.
                            typeBean.setTitle(UserApi.getOrgJsonString(sTypeObject, "code"));
                            typeBean.setName(UserApi.getOrgJsonString(sTypeObject, "name"));
                            typeBean.setBid(UserApi.getOrgJsonString(sTypeObject, "id"));

                            typeBean.questlist2.clear();

                            // org.json's get throws JSONException when statsTypeLevelOutputs is
                            // absent, and the catch below handles it.
                            JSONArray level = new JSONArray(sTypeObject.get("statsTypeLevelOutputs").toString());

                            for (int j = 0; j < level.length(); j++) {
                                JSONObject levelObject = level.getJSONObject(j);

                                PurchaseBean levelBean = new PurchaseBean();
                                levelBean.setName(UserApi.getOrgJsonString(levelObject, "name"));
                                levelBean.setId(UserApi.getOrgJsonString(levelObject, "id"));
                                levelBean.setCode(UserApi.getOrgJsonString(levelObject, "code"));
                                typeBean.questlist2.add(levelBean);
                            }
                            AppState.recommendList.add(typeBean);
                        }
                        // systemRole is read only after every stats type has parsed, so an earlier
                        // JSONException leaves this list empty.
                        JSONArray systemRoles = new JSONArray(data2.get("systemRole").toString());
                        int rolesCount = systemRoles.length();
                        for (int j = 0; j < rolesCount; j++) {
                            ActBean roleBean = new ActBean();
                            JSONObject roleObject = systemRoles.getJSONObject(j);
                            // Role mapping: name to title, bank to name, detail to pass, id to bid
                            // and isAdd to islock.
                            roleBean.setTitle(UserApi.getOrgJsonString(roleObject, "name"));
                            roleBean.setName(UserApi.getOrgJsonString(roleObject, "bank"));
                            roleBean.setPass(UserApi.getOrgJsonString(roleObject, "detail"));
                            roleBean.setBid(UserApi.getOrgJsonString(roleObject, "id"));
                            roleBean.setIslock(UserApi.getOrgJsonString(roleObject, "isAdd"));
                            AppState.favoriteList.add(roleBean);
                        }

                    } catch (JSONException e) {
                        // Entries added before a JSONException stay in the lists, and the screen
                        // still opens with that partial data.
                        e.printStackTrace();
                        Log.i("RequestSender", "onNext  value=" + e.getMessage());
                    }
                }
                Intent frist_infor = new Intent(activity, ReportManager_AddActivity2.class);
                // Request code 111 marks this launch when the result returns to the activity's
                // onActivityResult.
                activity.startActivityForResult(frist_infor, 111);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
    }
}
