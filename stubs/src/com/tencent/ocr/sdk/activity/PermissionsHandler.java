package com.tencent.ocr.sdk.activity;

import android.app.Activity;
import android.content.pm.PackageManager;

/** Stand-in for the OCR SDK's camera permission request: it tells the callback the user's answer. */
public class PermissionsHandler {
    public static class Holder {
        public static final PermissionsHandler INSTANCE = new PermissionsHandler();
    }

    public PermissionCallback permissionCallback;

    /** The outcomes of the request. */
    public interface PermissionCallback {
        void forbidPermissions();

        void goSettingPermissions();

        void passPermissions();
    }

    void onResult(Activity activity, String[] permissions, int[] grantResults) {
        if (permissionCallback == null) {
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    permissionCallback.forbidPermissions();
                } else {
                    permissionCallback.goSettingPermissions();
                }
                return;
            }
        }
        permissionCallback.passPermissions();
    }
}
