package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.drarenia.buy.Activity.LoginActivity;
import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;
import cn.drarenia.buy.Activity.SetPswActivity;
import cn.drarenia.buy.Activity.TaskActivity;
import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.RealTimeBean;
import cn.drarenia.buy.bean.ProductBean;

import common.util.ToastUtils;

import java.io.IOException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Reads fields of the server's JSON answers, holds the lists that several screens share, and makes
 * the account requests that several screens share (user info, login key, word lists).
 */
public class UserApi {
    static final String USER_INFO_URL = "https://api.shop.example/api/v1/user/info";
    static final String LOGIN_KEY_URL = "https://unified-auth.shop.example/api/v3/user/getkey";
    static final String TASK_TYPES_URL = "https://api.example/api/v1/baseword/task";
    static final String OSS_ENDPOINT = "https://res.shop.example";

    /** OSS bucket that uploaded pictures go to. */
    public static String bucketName = "shop-res";

    public static ArrayList<RealTimeBean> realTimeList = new ArrayList<>();
    public static ArrayList<RealTimeBean> realTimeHistory = new ArrayList<>();
    public static ArrayList<ProductBean> productList = new ArrayList<>();
    public static ArrayList<ProductBean> productHistory = new ArrayList<>();
    public static long lastSyncTime;

    public static JsonObject parseJsonObject(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** The field as text: a string's value, an object's or array's JSON, "" when missing or null. */
    public static String getJsonString(JsonObject obj, String key) {
        if (obj == null || !obj.has(key) || obj.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = obj.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * The text the field's signature covers: a string as it is, an object or array as a default
     * Gson writes it (HTML characters escaped), as the Volley answers' check writes "data".
     */
    public static String getJsonRawString(JsonObject obj, String key) {
        if (obj != null && obj.has(key) && (obj.get(key).isJsonObject() || obj.get(key).isJsonArray())) {
            return new com.google.gson.Gson().toJson(obj.get(key));
        }
        return getJsonString(obj, key);
    }

    public static String getJsonText(JsonObject obj, String key) {
        return getJsonString(obj, key);
    }

    public static String getJsonText(JSONObject obj, String key) {
        return getOrgJsonString(obj, key);
    }

    public static String getOrgJsonString(JSONObject obj, String key) {
        if (obj == null || obj.isNull(key)) {
            return "";
        }
        return obj.optString(key, "");
    }

    public static int getJsonInt(JsonObject obj, String key) {
        String s = getJsonString(obj, key);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    public static long getJsonLong(JsonObject obj, String key) {
        String s = getJsonString(obj, key);
        return s.isEmpty() ? 0L : (long) Double.parseDouble(s);
    }

    public static double getJsonDouble(JsonObject obj, String key) {
        String s = getJsonString(obj, key);
        return s.isEmpty() ? 0d : Double.parseDouble(s);
    }

    /** The role the user info gives: 高级推广员, 推广员 or 普通买家. */
    static String roleOf(JsonObject data) {
        if ("1".equals(getJsonString(data, "isSeniorPromotor"))) {
            return "高级推广员";
        }
        return "1".equals(getJsonString(data, "isPromoteor")) ? "推广员" : "普通买家";
    }

    /** Keeps the logged-in user's details in AppState and in the "person_info" preferences. */
    public static void saveUser(Context context, JsonObject data) {
        AppState.isLogin = true;
        AppState.userId = getJsonString(data, "id");
        AppState.phone = getJsonString(data, "mobile");
        AppState.avatar = getJsonString(data, "head");
        AppState.userName = getJsonString(data, "name");
        AppState.authType = getJsonString(data, "authType");
        AppState.defaultUserRole = roleOf(data);
        SharedPreferences.Editor editor = context.getSharedPreferences("person_info", Context.MODE_PRIVATE).edit();
        editor.putString("head", AppState.avatar);
        editor.putString("name", AppState.userName);
        editor.putString("real_id", AppState.userId);
        editor.putString("user_type", AppState.authType);
        editor.putString("phone", AppState.phone);
        editor.commit();
    }

    /** The "data" object of a successful answer, or null. */
    public static JsonObject dataOf(JsonObject answer) {
        if (answer == null || !"1".equals(getJsonString(answer, "code")) || !answer.has("data") || !answer.get("data").isJsonObject()) {
            return null;
        }
        return answer.getAsJsonObject("data");
    }

    /** After login or registration: loads the user, then opens the password setting (none set yet) or the main tabs. */
    public static void loadUserInfo(final BaseActivity2 activity, final String page) {
        HttpHelper.postJsonRequest(new HashMap<String, String>(), activity, USER_INFO_URL, "UserCenter", new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(JsonObject answer) {
                JsonObject data = dataOf(answer);
                if (data == null) {
                    return;
                }
                saveUser(activity, data);
                Intent next;
                if ("0".equals(getJsonString(data, "hasSetPwd"))) {
                    next = new Intent(activity, SetPswActivity.class);
                } else {
                    next = new Intent(activity, MainTabActivity2.class).putExtra("id", 7).putExtra("login", AppState.defaultUserRole);
                }
                activity.startActivity(next);
                activity.finish();
            }

            @Override
            public void onError(IOException e) {
            }
        });
    }

    /**
     * Refreshes the user's role. Coming from a product on the home tab ("home"), a user whose role
     * doesn't allow that kind of product is told how to get it.
     */
    public static void loadUserProfile(final BaseActivity2 activity, final String from, final String agencyType) {
        HttpHelper.postJsonRequest(new HashMap<String, String>(), activity, USER_INFO_URL, "UserCenter", new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(JsonObject answer) {
                JsonObject data = dataOf(answer);
                if (data == null) {
                    return;
                }
                saveUser(activity, data);
                if (!"home".equals(from)) {
                    return;
                }
                if ("EXCLUSIVE_AGENCY".equals(agencyType) && !AppState.defaultUserRole.equals("高级推广员")) {
                    ToastUtils.showPromptDialog(activity, "抱歉，您还未成为代理商", "请先成为代理商后再来参与代理吧~", R.drawable.no_promoter_icon, "成为代理商");
                } else if (AppState.defaultUserRole.equals("普通买家")) {
                    ToastUtils.showPromptDialog(activity, "为保障你的推广权益，请先成为推广员", "", R.drawable.no_promoter_icon, "成为推广员");
                }
            }

            @Override
            public void onError(IOException e) {
            }
        });
    }

    /** Fetches the server's login key into ValueHolder.value (the password is encrypted with it), and the access token. */
    public static void requestAccessToken(final LoginActivity activity) {
        HttpHelper.postJsonRequest(new HashMap<String, String>(), activity, LOGIN_KEY_URL, "GETKEY", new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(JsonObject answer) throws IOException {
                new AccessTokenSaver().onSuccess(answer);
                JsonObject data = dataOf(answer);
                if (data != null) {
                    ValueHolder.value = getJsonString(data, "publicKey");
                }
            }

            @Override
            public void onError(IOException e) {
            }
        });
    }

    /** Opens "my tasks" with the task states the server lists. */
    public static void openMyTask(final BaseActivity2 activity) {
        HttpHelper.postJsonRequest(new HashMap<String, String>(), activity, TASK_TYPES_URL, "TASKTYPE", new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(JsonObject answer) {
                JsonObject data = dataOf(answer);
                if (data == null || !data.has("status_list")) {
                    return;
                }
                ArrayList<RealTimeBean> types = new ArrayList<>();
                JsonArray list = data.getAsJsonArray("status_list");
                for (JsonElement e : list) {
                    JsonObject item = e.getAsJsonObject();
                    types.add(new RealTimeBean(getJsonString(item, "value"), getJsonString(item, "key")));
                }
                activity.startActivity(new Intent(activity, TaskActivity.class).putExtra("type_list", types));
            }

            @Override
            public void onError(IOException e) {
            }
        });
    }

    /** Fetches a word list of the server (code and word pairs) into productList. */
    public static void fetchWordList(BaseActivity2 activity, String channel, String app, String path, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", channel);
        params.put("app", app);
        params.put("type", type);
        HttpHelper.postTokenRequest(params, activity, activity.getApplication(), "https://app-api.example" + path, type, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(JsonObject answer) {
                if (answer == null || !answer.has("data") || !answer.get("data").isJsonArray()) {
                    return;
                }
                productList.clear();
                for (JsonElement e : answer.getAsJsonArray("data")) {
                    ProductBean bean = new ProductBean();
                    bean.setName(getJsonString(e.getAsJsonObject(), "word"));
                    bean.setId(getJsonString(e.getAsJsonObject(), "code"));
                    productList.add(bean);
                }
            }

            @Override
            public void onError(IOException e) {
            }
        });
    }

    /** The OSS client that pictures are uploaded with. */
    public static void initOssClient(Context context) {
        if (AppState.ossClient == null) {
            AppState.ossClient = new OSSClient(context.getApplicationContext(), OSS_ENDPOINT,
                    new OSSPlainTextAKSKCredentialProvider(AppState.ossAccessKeyId, AppState.ossAccessKeySecret));
        }
        AppState.oss = AppState.ossClient;
    }

    /** Shows a level of 0 to 3 as that many lit icons out of three. */
    public static void setLevelBackgrounds(int level, ImageView first, ImageView second, ImageView third, Context context) {
        ImageView[] icons = {first, second, third};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setBackground(context.getDrawable(i < level ? R.drawable.result_star : R.drawable.result_rhomb));
        }
    }

    /** Starts the exam afresh: the answers kept from an earlier try are dropped. */
    public static void clearCacheAndOpenQuestionnaire(Activity activity) {
        AppState.questionMap.clear();
        AppState.questionCache.clear();
        AppState.questionsByGroup.clear();
        activity.startActivity(new Intent(activity, QuestionnaireActivity.class));
    }
}
