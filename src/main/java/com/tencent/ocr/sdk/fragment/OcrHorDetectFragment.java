/*
 * Runs the landscape card-capture screen. It sets the back camera to a fixed 30 fps landscape
 * preview sized to the texture view, and inflates the landscape layout or a custom one, then binds
 * its views and sets the title. Once the camera is open, prepareCameraHolder gives the preview
 * size to the mask view and copies the mask's preview and detect rectangles into the shared
 * YoutuFrameConfig. Each camera frame is then cropped to that same preview rectangle in
 * convertFrame, so the views must be found before the camera is configured, and the mask must be
 * sized before frames arrive.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.ocr.sdk.activity.OcrLandDetectActivity;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipHelper;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.utils.DebugConfig;
import com.tencent.ocr.sdk.utils.ImageUtils;
import com.tencent.youtu.sdkkitframework.pub.framework.YoutuFrameConfig;
import app.camera.core.CameraHolder;
import app.camera.kit.core.config.CameraPreviewConfig;

import app.helper.base.core.util.HttpExecutor;

public class OcrHorDetectFragment extends BaseFragment {
    @Override
    public CameraPreviewConfig getCameraConfig() {
        CameraPreviewConfig cameraPreviewConfig = new CameraPreviewConfig();

        cameraPreviewConfig.autoFocus = true;
        cameraPreviewConfig.frontCamera = false;

        cameraPreviewConfig.minFps = 30;
        cameraPreviewConfig.maxFps = 30;
        // Reads the texture view's current size, so findViews must already have run; a view not
        // yet laid out reports 0 here.
        cameraPreviewConfig.width = this.textureView.getWidth();
        cameraPreviewConfig.height = this.textureView.getHeight();
        cameraPreviewConfig.landscape = true;
        OcrSDKConfig config2 = OcrSdkManager.Holder.INSTANCE.sdkConfig;
        if (config2 != null) {
            // Without an SDK config the zoom level keeps the config object's default.
            cameraPreviewConfig.zoomLevel = config2.getZoomLevel();
        }
        if (DebugConfig.Holder.INSTANCE.logEnabled) {
            HttpExecutor.logDebug("OcrHorDetectFragment", "is land!");
        }
        return cameraPreviewConfig;
    }

    private void handleTouchEvent(MotionEvent event) {
        CameraHolder cameraHolder = this.cameraHolder;
        if (cameraHolder != null) {
            cameraHolder.onTouch(event);
        }
    }


    @Override
    public void setLayoutOrientation(boolean orientation) {
        Activity activity = getActivity();
        if (activity instanceof OcrLandDetectActivity) {
            OcrLandDetectActivity ocrLandDetectActivity = ((OcrLandDetectActivity) activity);
            // A true flag clears the activity's touch listener, so touches stop reaching the
            // camera holder; false forwards every touch to cameraHolder.onTouch.
            ocrLandDetectActivity.touchListener = orientation ? null : event -> this.handleTouchEvent(event);
        }
    }

    public ImageButton leftActionButton;
    public TextView titleTextView;

    @Override
    public void setStatusBarColor(int ocrStyle) {
    }

    @Override
    public Context getHostContext() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        if (DebugConfig.Holder.INSTANCE.logEnabled) {
            HttpExecutor.logInfo("OcrHorDetectFragment", "get activity use getCurrentContext");
        }
        // Falls back to another context when the fragment is not attached to an activity, so
        // callers still get a non-activity context.
        return getAvailableContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OcrSdkManager ocrSdkManager = OcrSdkManager.Holder.INSTANCE;
        OcrType ocrType = ocrSdkManager.getCurrentOcrType();
        // The card type's title is applied first. A non-empty custom title bar text then
        // overrides it, and empty values leave the current text as is.
        String title = ClipHelper.getDefaultTitle(ocrSdkManager.getAppContext(), ocrType);
        if (titleTextView != null && !TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }

        CustomConfigUi RULES = ocrSdkManager.customConfigUi;
        if (RULES != null) {
            title = RULES.getTitleBarText();
            if (titleTextView != null && !TextUtils.isEmpty(title)) {
                titleTextView.setText(title);
            }
        }
    }

    @Override
    public void prepareCameraHolder() {
        if (cameraHolder == null) {
            if (DebugConfig.Holder.INSTANCE.logEnabled) {
                HttpExecutor.logInfo("OcrHorDetectFragment", "setCurrentSize cameraHolder is null!");
            }
            return;
        }
        // Needs an open camera: the mask view derives its preview and detect rectangles from this
        // preview size.
        Camera.Size cameraSize = cameraHolder.getPreviewSize();
        maskView.setCurrentCamera(cameraSize);

        Rect previewRect = maskView.getPreViewRect();
        if (DebugConfig.Holder.INSTANCE.logEnabled) {
            HttpExecutor.logDebug("OcrHorDetectFragment", "previewRect: " + previewRect);
        }
        // Frames are cropped to the preview rectangle in convertFrame, so the framework gets the
        // same size with its origin at zero; a preview rect of (100,50)-(1380,770) becomes
        // (0,0)-(1280,720).
        Rect rectOri = new Rect(0, 0, previewRect.width(), previewRect.height());
        // The shared frame config is only written when a YouTu holder exists; otherwise it keeps
        // whatever rectangles it had.
        if (youTuHolder != null) {
            YoutuFrameConfig.getInstance().previewRect = rectOri;
        }
        Rect detectRect = maskView.getDetectRect();
        if (DebugConfig.Holder.INSTANCE.logEnabled) {
            HttpExecutor.logDebug("OcrHorDetectFragment", "detectRect: " + detectRect);
        }
        if (youTuHolder != null) {
            YoutuFrameConfig.getInstance().detectRect = detectRect;
        }

        OcrSdkManager ocrSdkManager = OcrSdkManager.Holder.INSTANCE;
        CustomConfigUi RULES = ocrSdkManager.customConfigUi;
        if (RULES != null) {
            // Without a custom UI config the mask keeps its default logo setting.
            maskView.setIsShowIdcardLogo(RULES.isShowIdcardLogo());
        }
    }

    @Override
    public byte[] convertFrame(byte[] data, Camera.Size size) {
        Rect previewRect = maskView.getPreViewRect();
        // Uses the preview rect as the crop window; with a 1920x1080 frame and a rect at left 100,
        // top 50, 1280 wide and 720 high, only that 1280x720 region is returned.
        return ImageUtils.cropRegion(data, size.width, size.height, previewRect.left, previewRect.top,
                previewRect.width(), previewRect.height());
    }

    @Override
    public void prepareViews() {
        int layoutResId = R.layout.txy_ocr_detect_hor_fragment;
        CustomConfigUi customConfigUi = OcrSdkManager.Holder.INSTANCE.customConfigUi;
        if (customConfigUi != null) {
            int landResId = customConfigUi.getLandscapeLayoutResId();
            // -2 means no custom landscape layout, so the built-in one is used.
            if (landResId != -2) {
                layoutResId = landResId;
            }
        }
        addLayoutView((layoutResId));
        findViews();
    }

    public final void findViews() {
        // The landscape IDs must exist in whichever layout was inflated; back button is used
        // without a null check, so a custom layout must contain it, while the left action button
        // and title are optional.
        tipsView = containerLayout.findViewById((R.id.ocr_tips_tv_land));
        albumButton = containerLayout.findViewById((R.id.album_image_button_land));
        textureView = containerLayout.findViewById((R.id.camera_surface_land_view));
        maskView = containerLayout.findViewById((R.id.ocr_hor_mask_view));
        flashButton = containerLayout.findViewById((R.id.txy_ocr_light_off_land));
        backButton = containerLayout.findViewById((R.id.txy_land_back_action_btn));
        takePhotoButton = containerLayout.findViewById((R.id.take_picture_button_land));

        backButton.setOnClickListener(v -> onBackClicked(v));

        leftActionButton = (ImageButton) containerLayout.findViewById(R.id.txy_action_left_ib);
        if (leftActionButton != null) {
            leftActionButton.setOnClickListener(v -> onLeftActionClicked(v));
        }

        titleTextView = containerLayout.findViewById(R.id.txy_action_title_tv);
    }

    private void onBackClicked(View view) {
        if (DebugConfig.Holder.INSTANCE.logEnabled) {
            HttpExecutor.logInfo("OcrHorDetectFragment", "click back!");
        }
        // Both back buttons end the same way: the activity is finished and the exit is reported
        // through ClipHelper, which clears the crop cache.
        finishActivity();

        ClipHelper.clearClipCache(getActivity());
    }

    /**
     * 左侧返回按钮.
     */
    private void onLeftActionClicked(View view) {
        // Same exit path as onBackClicked, without the log line.
        finishActivity();
        ClipHelper.clearClipCache(getActivity());
    }
}
