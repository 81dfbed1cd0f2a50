package com.tencent.youtu.sdkkitframework.pub.framework;

import android.content.Context;
import android.graphics.Rect;

import java.util.HashMap;

/** Stand-in for the YouTu framework's settings: its work modes, the preview and detect rects. */
public class YoutuFrameConfig {
    private static final YoutuFrameConfig INSTANCE = new YoutuFrameConfig();
    public Rect previewRect;
    public Rect detectRect;

    public enum WorkMode {
        YT_FW_UNKNOWN, YT_FW_OCR_TYPE;

        public static final HashMap<Integer, WorkMode> valueMap = new HashMap<>();

        static {
            for (WorkMode mode : values()) {
                valueMap.put(mode.ordinal(), mode);
            }
        }
    }

    /** What the framework's states are given. */
    public static class FrameworkParam {
        public Context context;
    }

    /** The framework's events (each a map of ui_tips, ui_action or process_action). */
    public interface EventListener {
        default void onFrameworkEvent(HashMap<String, Object> event) {
        }
    }

    public static YoutuFrameConfig getInstance() {
        return INSTANCE;
    }

    public void reset() {
        FSMManager fsm = FSMManager.getInstance();
        fsm.lock.lock();
        try {
            for (YtFSMBaseState state : fsm.stateMap.values()) {
                state.unload();
            }
            fsm.currentState = fsm.stateMap.get(fsm.currentStateName);
            if (fsm.currentState != null) {
                fsm.currentState.enter();
            }
        } finally {
            fsm.lock.unlock();
        }
    }
}
