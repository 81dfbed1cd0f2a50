/*
 * Turns detection-engine events into UI and control changes on the fragment. Detection results set
 * the mask view's state (0 not found, 1 pass, 2 failed check), and focus requests trigger camera
 * autofocus guarded by the focusing flag. The takingPhoto flag is shared across these callbacks:
 * once the auto-detect timeout sets it, pass states, incoming frames and mask tip updates are
 * ignored until eventTimeoutBegin clears it. In mode 1 a timeout finishes the activity with a
 * timeout error, while mode 2 shows the change-mode dialog instead.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.YuvImage;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipHelper;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.holder.DetectEventListener;
import com.tencent.ocr.sdk.utils.DebugConfig;

import app.common.log.Logger;

public class BaseFragment$3 implements DetectEventListener {
    public final BaseFragment fragment;

    public BaseFragment$3(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void eventCardNotFound() {
        this.fragment.maskView.setDetectState(0);
    }

    @Override
    public void eventCheckNoPass() {
        this.fragment.maskView.setDetectState(2);
    }

    @Override
    public void eventCheckPass() {
        // A pass is not shown while takingPhoto is set, so the mask keeps its current state.
        if (!this.fragment.takingPhoto) {
            this.fragment.maskView.setDetectState(1);
        }
    }

    @Override
    public void eventTimeoutBegin() {
        // Mode 0 keeps the preview running when the timeout begins, and every other mode pauses
        // it. takingPhoto is cleared in all modes, so frames are compressed again.
        if (this.fragment.modeType != 0) {
            BaseFragment.setPreviewPaused(this.fragment, true);
        }
        BaseFragment.setTakingPhoto(this.fragment, false);
    }

    @Override
    public void isRstFail() {
        // Only mode 1 treats a failed result as fatal; in any other mode this event does nothing.
        if (this.fragment.modeType == 1) {
            if (DebugConfig.Holder.INSTANCE.logEnabled) {
                Logger.log("BaseFragment", "Auto State error, time out!");
            }
            this.fragment.finishActivity();
            this.fragment.notifyOcrError("OcrSdk.AutoModeTimeOut", this.fragment.getString(R.string.txy_auto_mode_time_out_error));
        }
    }

    @Override
    public void logMessage(String tag, String message) {
        DebugConfig instance = DebugConfig.Holder.INSTANCE;
        if (instance.logEnabled) {
            Logger.log(tag, "logMessage：" + message);
        }
    }

    @Override
    public void needAskForFocus() {
        // Skips when there is no camera or a focus is already in progress, so autofocus calls
        // never overlap. The focusing flag is set before autoFocus is called.
        if (this.fragment.cameraHolder == null || this.fragment.focusing) {
            Log.d("BaseFragment", "cameraHolder is null or is Focusing!");
            return;
        }
        Log.d("BaseFragment", "action doFocus");
        BaseFragment.setFocusing(this.fragment, true);
        this.fragment.cameraHolder.autoFocus(true);
    }

    @Override
    public void onEventAutoDetectTimeout() {
        // Set before the mode checks, so in every mode later frames, pass states and tip updates
        // are dropped.
        this.fragment.takingPhoto = true;
        if (this.fragment.modeType == 2) {
            // The dialog is shown only when the fragment is attached and the dialog exists.
            if (!(this.fragment.getActivity() == null || this.fragment.changeModeDialog == null)) {
                this.fragment.showDialog(this.fragment.changeModeDialog);
            }
        }
        if (this.fragment.modeType == 1) {
            if (DebugConfig.Holder.INSTANCE.logEnabled) {
                Logger.log("BaseFragment", "Auto State error, time out!");
            }
            this.fragment.finishActivity();
            this.fragment.notifyOcrError("OcrSdk.AutoModeTimeOut", this.fragment.getString(R.string.txy_auto_mode_time_out_error));
        }
    }

    @Override
    public void sendTouTuErrorMsg(int i, String str) {
        this.fragment.finishActivity();
        this.fragment.notifyOcrError("OcrSdk.InnerOcrError", this.fragment.getString(R.string.txt_inner_sdk_ocr));
    }

    @Override
    public void sendYouTuFrameYuvImage(YuvImage yuvImage) {
        // Frames that arrive while takingPhoto is set are logged and dropped instead of
        // compressed.
        if (this.fragment.takingPhoto) {
            if (DebugConfig.Holder.INSTANCE.logEnabled) {
                Logger.log("BaseFragment", "is auto error， do not need send image!");
            }
        } else {
            this.fragment.compressImage(yuvImage);
        }
    }

    @Override
    public void updateUiTips(String str) {
        String packageName;
        // The package name comes from the activity, else from the fallback context, else it is
        // empty. An empty name skips the whole update, because the resource lookup needs it.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            packageName = activity.getPackageName();
        } else {
            Context availableContext = this.fragment.getAvailableContext();
            packageName = availableContext != null ? availableContext.getPackageName() : "";
        }
        if (!TextUtils.isEmpty(packageName)) {
            // Resolves the tip key as the name of a string resource in that package. getIdentifier
            // returns 0 when no such resource exists, and that 0 still goes through
            // adjustTipResId.
            int identifier = this.fragment.getResources().getIdentifier(str, "string", packageName);
            int i = BaseFragment.adjustTipResId(this.fragment, identifier);
            if (!this.fragment.takingPhoto) {
                OcrSdkManager instance = OcrSdkManager.Holder.INSTANCE;
                Context appContext = instance.getAppContext();
                // Loads the text through the SDK manager's app context when there is one,
                // otherwise through the fragment's resources.
                String string = appContext != null ? appContext.getString(i) : this.fragment.getResources().getString(i);
                // For the no-card tip, a non-empty custom text from the UI config replaces the
                // text entirely. Otherwise a card name is appended to the base text.
                if (i == R.string.ocr_no_card) {
                    CustomConfigUi customConfigUi = instance.customConfigUi;
                    if (customConfigUi != null && !TextUtils.isEmpty(customConfigUi.getNoCardTips())) {
                        string = customConfigUi.getNoCardTips();
                    } else {
                        StringBuilder builder = new StringBuilder().append(string);
                        OcrType ocrType = instance.getCurrentOcrType();
                        Context context = instance.getAppContext();
                        String cardName;
                        // Without an app context the word "Card" is appended. With one, an empty
                        // result from getCardName falls back to a fixed built-in name.
                        if (context == null) {
                            cardName = "Card";
                        } else {
                            cardName = ClipHelper.getCardName(context, ocrType);
                            if (TextUtils.isEmpty(cardName)) {
                                cardName = "\u8bc1\u4ef6";
                            }
                        }
                        string = builder.append(cardName).toString();
                    }
                }
                this.fragment.maskView.setMaskTips(string);
            }
        }
    }
}
