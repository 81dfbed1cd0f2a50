package com.tencent.youtu.sdkkitframework.pub.framework;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Stand-in for one state of the YouTu card-detection state machine (a vendor's native detector,
 * which can't be had here): it keeps its name, its settings and the data it was given.
 */
public class YtFSMBaseState {
    protected String stateName;
    protected JSONObject config;
    protected final HashMap<String, Object> stateData = new HashMap<>();

    public void loadStateWith(String name, JSONObject config) {
        this.stateName = name;
        this.config = config;
    }

    public String getStateName() {
        return stateName;
    }

    public Object getStateDataBy(String key) {
        return stateData.get(key);
    }

    public void enter() {
    }

    public void update(byte[] data, int width, int height, int format) {
    }

    public void onPause() {
    }

    public void unload() {
        stateData.clear();
    }
}
