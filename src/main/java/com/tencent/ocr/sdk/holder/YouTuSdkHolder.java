/*
 * Builds and starts the YouTu state machine for a camera session. An integer is mapped to a work
 * mode, and the pipeline's state class names are looked up. Each state is created by reflection,
 * loaded with the JSON config and registered in the FSM, and then the first state is entered once
 * under the FSM lock. Framework events are re-posted to the main thread as UiActionTasks, which
 * read and update this holder's listener and workMode. A reset is likewise queued on the main
 * looper rather than run inline.
 */
package com.tencent.ocr.sdk.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.youtu.sdkkitframework.pub.common.YtLogger;
import com.tencent.youtu.sdkkitframework.pub.framework.FSMManager;
import com.tencent.youtu.sdkkitframework.pub.framework.FrameworkResetTask;
import com.tencent.youtu.sdkkitframework.pub.framework.WorkModePipeline;
import com.tencent.youtu.sdkkitframework.pub.framework.YoutuFrameConfig;
import com.tencent.youtu.sdkkitframework.pub.framework.YtFSMBaseState;
import app.camera.core.CameraHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class YouTuSdkHolder {
    public DetectEventListener listener;

    /**
     * Starts at 3; a "need_focus" event sets it to 0.
     */
    public int workMode = 3;
    /**
     * Bound to the main looper so every UiActionTask, and therefore every listener callback, runs
     * on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public void initFramework(Context context, CameraHolder cameraHolder, JSONObject jsonObject, int i) {
        YoutuFrameConfig.FrameworkParam param = new YoutuFrameConfig.FrameworkParam();
        cameraHolder.initPreviewInfo();

        int previewWidth = cameraHolder.session == null ? 0 : cameraHolder.session.previewSize.width;
        int previewHeight = cameraHolder.session == null ? 0 : cameraHolder.session.previewSize.height;

        param.context = context;
        // Integers absent from the value map fall back to YT_FW_UNKNOWN.
        YoutuFrameConfig.WorkMode workMode3 = YoutuFrameConfig.WorkMode.valueMap.get(i) == null ? YoutuFrameConfig.WorkMode.YT_FW_UNKNOWN :
                YoutuFrameConfig.WorkMode.valueMap.get(i);

        YoutuFrameConfig.getInstance();
        ArrayList<String> stateNames = WorkModePipeline.getStateNames(workMode3);
        YoutuFrameConfig.EventListener eventListener = new YoutuFrameConfig.EventListener() {
            @Override
            public void onFrameworkEvent(HashMap<String, Object> event) {
                mainHandler.post(new UiActionTask(YouTuSdkHolder.this, event));
            }
        };
        // An empty pipeline is only logged: no listener or param is set, no state is started, and
        // the init message below is still sent.
        if (stateNames.isEmpty()) {
            YtLogger.log("f", "Pipeline state name cannot be empty");
        } else {
            FSMManager.getInstance().eventListener = eventListener;
            FSMManager.getInstance().frameworkParam = param;
            for (String stateName : stateNames) {
                YtFSMBaseState state = null;
                try {
                    // Each state class needs a public no-argument constructor. If construction
                    // succeeds but loadStateWith throws, the state is still registered; if
                    // construction fails, only that state is skipped and the loop continues.
                    state = (YtFSMBaseState) Class.forName(stateName).getConstructor().newInstance();
                    state.loadStateWith(stateName, jsonObject);
                } catch (Throwable e) {
                    YtLogger.log("f", "Parse state " + stateName + "failed:" + e.getMessage());
                }
                if (state != null) {
                    // Keyed by the state's own name, so two states reporting the same name leave
                    // only the later one.
                    FSMManager.getInstance().stateMap.put(state.getStateName(), state);
                }
            }
            FSMManager fsmManager = FSMManager.getInstance();
            String firstState = stateNames.get(0);
            String workModeLog = "FSM use work mode " + workMode3;
            try {
                fsmManager.lock.lock();
                // The started flag makes only the first init enter a state; later calls register
                // states but do not change the current one.
                if (!fsmManager.started) {
                    fsmManager.currentStateName = firstState;
                    fsmManager.started = true;
                    // If the first pipeline state failed to load, only a log line is written and
                    // no state is entered.
                    if (fsmManager.stateMap.containsKey(firstState)) {
                        fsmManager.currentState = fsmManager.stateMap.get(fsmManager.currentStateName);
                        fsmManager.currentState.enter();
                    } else {
                        YtLogger.log("b", "Start " + firstState + " failed which is not found");
                    }
                }
            } finally {
                fsmManager.lock.unlock();
            }
        }

        if (null != this.listener) {
            this.listener.logMessage("YouTuSdkHolder", "YtSDKKitFramework init");
        }
    }

    /**
     * Static helper for other classes; messages are dropped when no listener is set.
     */
    public static void logMessage(YouTuSdkHolder holder, String tag, String message) {
        if (null != holder.listener) {
            holder.listener.logMessage(tag, message);
        }
    }

    public void resetFramework() {
        if (null != this.listener) {
            this.listener.logMessage("YouTuSdkHolder", "YtSDKKitFramework reset");
        }

        YoutuFrameConfig framework = YoutuFrameConfig.getInstance();
        // Queued on the main looper, so the reset happens after this method returns, not during
        // it.
        new Handler(Looper.getMainLooper()).post(new FrameworkResetTask(framework));
    }
}
