package com.tencent.youtu.sdkkitframework.pub.framework;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the YouTu framework's settings builder: a copy of the SDK's settings for the mode. */
public class YtConfigHelper {
    public static JSONObject getSdkConfig(YoutuFrameConfig.WorkMode mode, JSONObject sdkConfig) {
        try {
            JSONObject config = sdkConfig == null ? new JSONObject() : new JSONObject(sdkConfig.toString());
            config.put("work_mode", mode.ordinal());
            return config;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
