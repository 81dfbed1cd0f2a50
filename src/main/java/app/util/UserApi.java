package app.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.drarenia.buy.bean.RealTimeBean;
import cn.drarenia.buy.bean.ProductBean;

import java.util.ArrayList;

import org.json.JSONObject;

/** Reads fields of the server's JSON answers, and holds the lists that several screens share. */
public class UserApi {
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

    /** The field exactly as the answer carries it (the text its signature covers). */
    public static String getJsonRawString(JsonObject obj, String key) {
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
}
