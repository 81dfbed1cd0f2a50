/*
 * Connects a TextureView's surface lifecycle to a BaseFragment. When the surface appears, it
 * stores the texture on the fragment and checks each required permission. The camera is
 * reinitialised only if every one is granted; otherwise a delayed task is posted on the mask view,
 * or, with no mask view, the activity is finished and a permission error is reported. When the
 * surface is destroyed, the camera is closed.
 */
package com.tencent.ocr.sdk.holder;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import com.tencent.ocr.sdk.fragment.BaseFragment;
import com.tencent.ocr.sdk.utils.DebugConfig;

import app.helper.base.core.util.HttpExecutor;

public class FragmentSurfaceListener implements TextureView.SurfaceTextureListener {
    public final static String TAG = FragmentSurfaceListener.class.getSimpleName();
    public BaseFragment fragment;

    public FragmentSurfaceListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        DebugConfig debugConfig = DebugConfig.Holder.INSTANCE;
        if (debugConfig.logEnabled) {
            HttpExecutor.logInfo(TAG, "onSurfaceTextureAvailable");
        }
        BaseFragment fragment = this.fragment;
        // Stored before the permission check so that a camera restart, now or after the delay, can
        // render to this texture.
        fragment.surfaceTexture = texture;
        if (debugConfig.logEnabled) {
            HttpExecutor.logInfo("BaseFragment", "startPreview !");
        }
        Activity activity = fragment.getActivity();
        String[] permissions = BaseFragment.REQUIRED_PERMISSIONS;
        // Stays false when the labelled block is left early; an empty permission array grants
        // immediately because the loop never runs, while a null activity, array or package manager
        // leaves it false.
        boolean granted = false;
        // Granted only when every required permission is held
        checkPermissions: {
            if (activity != null && permissions != null) {
                PackageManager packageManager = activity.getPackageManager();
                if (packageManager != null) {
                    String packageName = activity.getPackageName();
                    for (String permission : permissions) {
                        if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                            break checkPermissions;
                        }
                    }
                    granted = true;
                } else if (debugConfig.logEnabled) {
                    HttpExecutor.logInfo("PermissionsHandler", "checkPermissions packageManager is null");
                }
            } else if (debugConfig.logEnabled) {
                HttpExecutor.logInfo("PermissionsHandler", "checkPermissions context or permissions is null");
            }
        }
        if (granted) {
            BaseFragment.reinitCamera(fragment);
        } else {
            View maskView = fragment.maskView;
            if (maskView != null) {
                // Posting on the mask view runs the task on its UI thread after 600 ms.
                maskView.postDelayed(new com.tencent.ocr.sdk.fragment.BaseFragment$1(fragment), 600L);
            } else {
                // With no mask view to post on, the screen is closed and reported with the
                // permission error code.
                fragment.finishActivity();
                fragment.notifyOcrError("OcrSdk.PermissionError", "mask view is null!");
                if (DebugConfig.Holder.INSTANCE.logEnabled) {
                    HttpExecutor.logInfo("BaseFragment", "mask view is null!");
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (DebugConfig.Holder.INSTANCE.logEnabled) {
            HttpExecutor.logInfo(TAG, "onSurfaceTextureDestroyed");
        }
        fragment.closeCamera();
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
