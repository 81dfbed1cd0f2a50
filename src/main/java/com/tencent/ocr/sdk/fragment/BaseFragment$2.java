/*
 * Reacts to the outcome of the fragment's permission request. A denial finishes the activity and
 * reports a permission error. A go-to-settings result reports a different error code but leaves
 * the activity open. A grant reinitializes the camera.
 */
package com.tencent.ocr.sdk.fragment;

import com.tencent.ocr.sdk.activity.PermissionsHandler;
import com.tencent.ocr.sdk.utils.DebugConfig;

import app.common.log.Logger;

public class BaseFragment$2 implements PermissionsHandler.PermissionCallback {
    public final BaseFragment fragment;

    public BaseFragment$2(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void forbidPermissions() {
        if (DebugConfig.Holder.INSTANCE.logEnabled) {
            Logger.log("[ocr-log]", "forbidPermissions");
        }
        this.fragment.finishActivity();
        this.fragment.notifyOcrError("OcrSdk.PermissionError", "OcrSdk.PermissionError");
    }

    @Override
    public void goSettingPermissions() {
        if (DebugConfig.Holder.INSTANCE.logEnabled) {
            Logger.log("[ocr-log]", "goSettingPermissions");
        }
        // Unlike forbidPermissions, the activity is not finished here, so the screen stays open
        // after the error is reported.
        this.fragment.notifyOcrError("OcrSdk.PermissionError_GoSetting", "OcrSdk.PermissionError_GoSetting");
    }

    @Override
    public void passPermissions() {
        BaseFragment.reinitCamera(this.fragment);
    }
}
