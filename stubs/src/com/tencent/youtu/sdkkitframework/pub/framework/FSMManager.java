package com.tencent.youtu.sdkkitframework.pub.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/** Stand-in for the YouTu framework's state machine: its states, the current one and the last frame. */
public class FSMManager {
    public static FSMManager instance;
    public final ReentrantLock lock = new ReentrantLock();
    public boolean started;
    public final HashMap<String, YtFSMBaseState> stateMap = new HashMap<>();
    public YtFSMBaseState currentState;
    public String currentStateName;
    public final FrameData frameData = new FrameData();
    public YoutuFrameConfig.EventListener eventListener;
    public YoutuFrameConfig.FrameworkParam frameworkParam;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The frame last handed to the current state. */
    public static class FrameData {
        public byte[] data;
        public int width;
        public int height;
        public int format;
    }

    public static synchronized FSMManager getInstance() {
        if (instance == null) {
            instance = new FSMManager();
        }
        return instance;
    }

    public YtFSMBaseState getState(String name) {
        return stateMap.get(name);
    }

    public void postTask(Runnable task) {
        handler.post(task);
    }
}
