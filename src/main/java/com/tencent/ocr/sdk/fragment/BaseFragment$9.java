/*
 * Handles the results of album photo selection and image compression for the fragment. Starting
 * compression stops the mask animation, sets the clip-waiting flag and shows the loading dialog.
 * The resulting image string is then either treated as captured or sent to the local clip step,
 * depending on the SDK config. A picked URI opens the clip tool only when a config exists and
 * system clipping is off. A selection or compression error hides the dialog, finishes the activity
 * and reports a clip error.
 */
package com.tencent.ocr.sdk.fragment;

import android.net.Uri;

import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.utils.DebugConfig;

import app.camera.kit.ocr.sdk.base.clip.ClipPhotoCallback;
import app.common.log.Logger;

public class BaseFragment$9 implements ClipPhotoCallback {
    public final BaseFragment fragment;

    public BaseFragment$9(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void doStartCompressImage() {
        BaseFragment.stopMaskAnimation(this.fragment);
        BaseFragment.setClipWaiting(this.fragment, true);
        this.fragment.showDialog(this.fragment.loadingDialog);
    }

    @Override
    public void getSelectPhotoUri(Uri uri) {
        // Unlike sendBitmapWithBase64, this does not check isOpenClipImage. Only the config's
        // presence and the system-clip setting decide whether the clip tool starts.
        OcrSDKConfig ocrSdkConfig = OcrSdkManager.Holder.INSTANCE.sdkConfig;
        if (ocrSdkConfig == null) {
            if (DebugConfig.Holder.INSTANCE.logEnabled) {
                Logger.log("BaseFragment", "getSelectPhotoUri ocrSDKConfig is null");
            }
        } else if (ocrSdkConfig.isUseSystemClip()) {
            if (DebugConfig.Holder.INSTANCE.logEnabled) {
                Logger.log("BaseFragment", "getSelectPhotoUri isUseSystemClip() is true");
            }
        } else {
            BaseFragment.startClipTool(this.fragment, uri);
        }
    }

    @Override
    public void sendBitmapWithBase64(String str) {
        OcrSDKConfig ocrSdkConfig = OcrSdkManager.Holder.INSTANCE.sdkConfig;
        // With no config, clipping off, or system clip, the image is sent directly. Only the
        // local-clip case goes to the crop screen (handleCapturedImage), with the same string.
        if (ocrSdkConfig == null || !ocrSdkConfig.isOpenClipImage()) {
            BaseFragment.onImageCaptured(this.fragment, str);
        } else if (ocrSdkConfig.isUseSystemClip()) {
            BaseFragment.onImageCaptured(this.fragment, str);
        } else {
            if (DebugConfig.Holder.INSTANCE.logEnabled) {
                Logger.log("BaseFragment", "use local clip!");
            }
            BaseFragment.handleCapturedImage(this.fragment, str);
        }
    }

    @Override
    public void sendClipPhotoError(String str) {
        // The loading dialog shown by doStartCompressImage is dismissed before the activity
        // finishes and the error is reported.
        this.fragment.dismissDialog(this.fragment.loadingDialog);
        DebugConfig instance = DebugConfig.Holder.INSTANCE;
        if (instance.logEnabled) {
            Logger.log("BaseFragment", "clipPhotoHolder error: " + str);
        }
        this.fragment.finishActivity();
        this.fragment.notifyOcrError("OcrSdk.InnerOcrErrorClipError", this.fragment.getString(R.string.txt_select_image_error));
    }
}
