/*
 * Turns one framework event map into listener calls on the main thread. The holder's event
 * listener posts it there through its main handler. Three keys are checked independently and in
 * order: tips text, UI action and process failure. So one event can trigger several callbacks, and
 * each callback is skipped when the holder has no listener.
 */
package com.tencent.ocr.sdk.holder;

import android.graphics.YuvImage;

import com.tencent.youtu.sdkkitframework.pub.framework.FSMManager;
import com.tencent.youtu.sdkkitframework.pub.framework.StateNameHelper;
import com.tencent.youtu.sdkkitframework.pub.framework.YtFSMBaseState;

import java.util.HashMap;
import java.util.Objects;

public class UiActionTask implements Runnable {
    public final YouTuSdkHolder holder;
    /**
     * Raw map from the framework; values are cast per key to String, Integer or YuvImage, so a
     * value of another type throws ClassCastException.
     */
    public final HashMap data;

    public UiActionTask(YouTuSdkHolder holder, HashMap data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void run() {
        if (this.data.containsKey("ui_tips")) {
            String tipString = (String) this.data.get("ui_tips");
            // These two tip keys are never shown as text; "rst_failed" is reported as a
            // recognition failure instead.
            if (!"ocr_switch_to_manual".equals(tipString) && !"rst_failed".equals(tipString)) {
                if (null != this.holder.listener) {
                    this.holder.listener.updateUiTips(tipString);
                }

            } else {
                YouTuSdkHolder.logMessage(this.holder, "YouTuSdkHolder", "no need update tips : " + tipString);
                if ("rst_failed".equals(tipString)) {
                    if (null != this.holder.listener) {
                        this.holder.listener.isRstFail();
                    }
                }
            }
        }

        // Leaving this block early still runs the process_action check below
        uiAction:
        if (this.data.containsKey("ui_action")) {
            if (Objects.equals(this.data.get("ui_action"), "need_focus")) {
                if (this.holder.workMode < 3) {
                    this.holder.workMode = this.holder.workMode + 1;
                }
                YouTuSdkHolder.logMessage(this.holder, "YouTuSdkHolder", "action:" +
                        this.data.get("ui_action"));
                // Every focus request leaves workMode at 0 before the listener is asked to
                // refocus.
                this.holder.workMode = 0;
                if (null != this.holder.listener) {
                    this.holder.listener.needAskForFocus();
                }
            } else if (Objects.equals(this.data.get("ui_action"), "not_pass")) {
                if (null != this.holder.listener) {
                    this.holder.listener.eventCheckNoPass();
                }
            } else {
                if (Objects.equals(this.data.get("ui_action"), "pass")) {
                    if (null != this.holder.listener) {
                        this.holder.listener.eventCheckPass();
                    }
                } else if (Objects.equals(this.data.get("ui_action"), "card_not_found")) {
                    if (null != this.holder.listener) {
                        this.holder.listener.eventCardNotFound();
                    }
                } else if (Objects.equals(this.data.get("ui_action"), "ocr_start_manual_mode")) {
                    YouTuSdkHolder.logMessage(this.holder, "YouTuSdkHolder", "OCR_MANUAL_ON");
                    if (null != this.holder.listener) {
                        this.holder.listener.onEventAutoDetectTimeout();
                    }

                } else if (Objects.equals(this.data.get("ui_action"), "timeout_count_begin")) {
                    YouTuSdkHolder.logMessage(this.holder, "YouTuSdkHolder", "timeout_count_begin");
                    if (null != this.holder.listener) {
                        this.holder.listener.eventTimeoutBegin();
                    }

                } else if (Objects.equals(this.data.get("ui_action"),

                        "network_request")) {
                    YouTuSdkHolder.logMessage(this.holder, "YouTuSdkHolder", "NET_REQ");

                    // For a network request the best frame is taken from the auto-detect state
                    // and, failing that, from the manual-detect state; the first non-null frame is
                    // sent to the listener.
                    YtFSMBaseState silentState =
                            FSMManager.getInstance().getState(StateNameHelper.getName(StateNameHelper.StateType.OCR_AUTO_DETECT_STATE));
                    if (silentState != null) {
                        YuvImage bestFrame =
                                (YuvImage) silentState.getStateDataBy("best_frame");
                        if (bestFrame == null) {
                            YtFSMBaseState manualState =
                                    FSMManager.getInstance().getState(StateNameHelper.getName(StateNameHelper.StateType.OCR_MANUAL_DETECT_STATE));
                            if (manualState == null) {
                                if (null != this.holder.listener) {
                                    this.holder.listener.logMessage("YouTuSdkHolder", "OCR_AUTO_DETECT_STATE silentState null!");
                                }
                                // A missing manual state ends the UI action handling without
                                // sending any frame.
                                break uiAction;
                            }
                            bestFrame =
                                    (YuvImage) manualState.getStateDataBy("best_frame");
                        }

                        if (bestFrame == null) {
                            // Neither state produced a frame, so the FSM is handed a
                            // NoBestFrameTask instead of an image.
                            FSMManager.getInstance().postTask(new NoBestFrameTask(this.holder));
                            break uiAction;
                        }
                        if (null != this.holder.listener) {
                            this.holder.listener.sendYouTuFrameYuvImage(bestFrame);
                        } else {
                            if (null != this.holder.listener) {
                                this.holder.listener.logMessage("YouTuSdkHolder", "can not send image as listener is null!");
                            }
                        }
                    } else {
                        if (null != this.holder.listener) {
                            this.holder.listener.logMessage("YouTuSdkHolder", "OCR_AUTO_DETECT_STATE silentState null!");
                        }
                    }
                }
            }
        }

        // Runs even when the UI action block was left early.
        if (this.data.containsKey("process_action")) {
            if (Objects.equals(this.data.get("process_action"), "failed")) {
                // When the process action is "failed", error_code must be present as an Integer; a
                // missing value throws on unboxing.
                int errorCode = (int) this.data.get("error_code");
                String message = (String) this.data.get("message");
                YouTuSdkHolder.logMessage(this.holder, "YouTuSdkHolder", "youtu inner error code: " +
                        errorCode + " message:" + message);
                if (null != this.holder.listener) {
                    this.holder.listener.sendTouTuErrorMsg(errorCode, message);
                }
            }
        }

    }
}
