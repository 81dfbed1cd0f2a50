/*
 * Portrait detect screen built on BaseFragment. prepareViews inflates the default layout or a
 * custom one from the UI config and binds the camera, mask, buttons and title bar. onViewCreated
 * then applies the title text, the title bar's visibility and color, and the back button's
 * visibility. prepareCameraHolder sizes the mask to the camera preview and passes the preview and
 * detect rectangles to the shared frame config, and convertFrame crops each camera frame to the
 * preview rectangle for detection. Custom UI values of -2 mean "not set" and leave the default in
 * place.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.camera.kit.core.config.CameraPreviewConfig;
import app.common.log.Logger;
import com.tencent.ocr.sdk.activity.BaseActivity;
import com.tencent.ocr.sdk.activity.OcrDetectActivity;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipHelper;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.utils.DebugConfig;
import com.tencent.ocr.sdk.utils.FrameConverter;
import com.tencent.ocr.sdk.utils.ImageUtils;
import com.tencent.youtu.sdkkitframework.pub.framework.YoutuFrameConfig;

public class OcrDetectFragment extends BaseFragment {
    /**
     * The title bar views are optional: each may be null if the layout lacks it, and the code
     * below checks for null before using them.
     */
    public ImageButton leftActionButton;
    public TextView titleTextView;
    public RelativeLayout titleBar;

    /**
     * Does nothing until a camera holder exists. Events reach here only through the listener that
     * setLayoutOrientation(false) installs.
     */
    private void handleTouch(MotionEvent motionEvent) {
        if (this.cameraHolder != null) {
            this.cameraHolder.onTouch(motionEvent);
        }
    }

    @Override
    public CameraPreviewConfig getCameraConfig() {
        // Sets up a fixed portrait preview at 30 fps with autofocus, sized to the texture view's
        // current size. Before layout, the width and height read here are 0.
        CameraPreviewConfig cameraPreviewConfig = new CameraPreviewConfig();
        cameraPreviewConfig.autoFocus = true;
        cameraPreviewConfig.landscape = false;
        cameraPreviewConfig.minFps = 30;
        cameraPreviewConfig.maxFps = 30;
        cameraPreviewConfig.width = this.textureView.getWidth();
        cameraPreviewConfig.height = this.textureView.getHeight();
        cameraPreviewConfig.previewEnabled = true;
        OcrSDKConfig ocrSdkConfig = OcrSdkManager.Holder.INSTANCE.sdkConfig;
        if (ocrSdkConfig != null) {
            // Zoom comes from the SDK config only when one exists; otherwise the
            // CameraPreviewConfig default stays.
            cameraPreviewConfig.zoomLevel = ocrSdkConfig.getZoomLevel();
        }
        if (DebugConfig.Holder.INSTANCE.logEnabled) {
            Logger.debug("OcrDetectFragment", "is portrait !");
        }
        return cameraPreviewConfig;
    }

    @Override
    public Context getHostContext() {
        // Returns the activity when attached, else the fallback from getAvailableContext, which
        // other callers null-check.
        Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        if (DebugConfig.Holder.INSTANCE.logEnabled) {
            Logger.log("OcrDetectFragment", "get activity use getCurrentContext");
        }
        return getAvailableContext();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The cast assumes the host is a BaseActivity. Nothing below is applied when the fragment
        // has no activity.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        OcrSdkManager instance = OcrSdkManager.Holder.INSTANCE;
        OcrType ocrType = instance.getCurrentOcrType();
        if (baseActivity != null) {
            String defaultTitle = ClipHelper.getDefaultTitle(instance.getAppContext(), ocrType);
            // The default title for the current OCR type goes in first. A non-empty custom title
            // bar text set below overrides it.
            if (!(this.titleTextView == null || TextUtils.isEmpty(defaultTitle))) {
                this.titleTextView.setText(defaultTitle);
            }
            if (this.titleBar != null) {
                CustomConfigUi customConfigUi = instance.customConfigUi;
                if (customConfigUi != null) {
                    if (!customConfigUi.isShowTitleBar()) {
                        this.titleBar.setVisibility(View.INVISIBLE);
                    } else {
                        this.titleBar.setVisibility(View.VISIBLE);
                    }
                    String titleBarText = customConfigUi.getTitleBarText();
                    if (!(this.titleTextView == null || TextUtils.isEmpty(titleBarText))) {
                        this.titleTextView.setText(titleBarText);
                    }
                    // A title color of -2 means no custom color, so the layout's background stays.
                    if (!(this.titleBar == null || customConfigUi.getTitleColor() == -2)) {
                        this.titleBar.setBackgroundColor(customConfigUi.getTitleColor());
                    }
                }
            }
            if (this.backButton == null) {
                if (DebugConfig.Holder.INSTANCE.logEnabled) {
                    Logger.log("OcrDetectFragment", "backActionBtn in not init!");
                }
            } else {
                CustomConfigUi customConfigUi2 = instance.customConfigUi;
                if (customConfigUi2 != null) {
                    // The back button always takes the opposite state to the title bar: when the
                    // title bar is shown, its left button is the way out and the back button is
                    // hidden, and the other way round.
                    if (customConfigUi2.isShowTitleBar()) {
                        this.backButton.setVisibility(View.INVISIBLE);
                    } else {
                        this.backButton.setVisibility(View.VISIBLE);
                    }
                } else if (DebugConfig.Holder.INSTANCE.logEnabled) {
                    Logger.log("OcrDetectFragment", "customConfigUi is null");
                }
            }
        }
    }

    @Override
    public void prepareCameraHolder() {
        // Must run after the camera holder exists, because the mask is sized from its preview
        // size.
        if (this.cameraHolder == null) {
            if (DebugConfig.Holder.INSTANCE.logEnabled) {
                Logger.log("OcrDetectFragment", "setCurrentSize cameraHolder is null!");
            }
            return;
        }
        Camera.Size previewSize = this.cameraHolder.getPreviewSize();
        this.maskView.setCurrentCamera(previewSize);
        this.maskView.setTitleSize(1);
        Rect preViewRect = this.maskView.getPreViewRect();
        DebugConfig debugConfig = DebugConfig.Holder.INSTANCE;
        if (debugConfig.logEnabled) {
            Logger.debug("OcrDetectFragment", "previewRect: " + preViewRect);
        }
        // The detection config gets the preview rectangle moved to the origin with only its size
        // kept. For example, a preview rect (0,120)-(1080,1560) becomes (0,0)-(1080,1440). The
        // detect rect is passed on as the mask view returns it.
        Rect rect = new Rect(0, 0, preViewRect.width(), preViewRect.height());
        // Both rectangles go into the shared YoutuFrameConfig singleton only when the detection
        // holder has been created.
        if (this.youTuHolder != null) {
            YoutuFrameConfig.getInstance().previewRect = rect;
        }
        Rect detectRect = this.maskView.getDetectRect();
        if (debugConfig.logEnabled) {
            Logger.debug("OcrDetectFragment", "detectRect: " + detectRect);
        }
        if (this.youTuHolder != null) {
            YoutuFrameConfig.getInstance().detectRect = detectRect;
        }
        CustomConfigUi customConfigUi = OcrSdkManager.Holder.INSTANCE.customConfigUi;
        if (customConfigUi != null) {
            this.maskView.setIsShowIdcardLogo(customConfigUi.isShowIdcardLogo());
        }
    }

    @Override
    public void prepareViews() {
        // A custom layout must contain the same view ids that are looked up below. A value of -2
        // keeps the default layout.
        int i = R.layout.txy_ocr_detect_fragment;
        CustomConfigUi customConfigUi = OcrSdkManager.Holder.INSTANCE.customConfigUi;
        if (!(customConfigUi == null || customConfigUi.getPortraitLayoutResId() == -2)) {
            i = customConfigUi.getPortraitLayoutResId();
        }
        addLayoutView(i);
        this.tipsView = containerLayout.findViewById(R.id.ocr_tips_tv);
        this.albumButton = containerLayout.findViewById(R.id.album_image_button);
        this.textureView = containerLayout.findViewById(R.id.camera_surface_view);
        this.maskView = containerLayout.findViewById(R.id.ocr_mask_view);
        this.flashButton = containerLayout.findViewById(R.id.light_image_button);
        this.takePhotoButton = containerLayout.findViewById(R.id.take_picture_button);
        this.backButton = containerLayout.findViewById(R.id.txy_detect_back);
        // The back button gets BackClickListener, which also logs, and the left action button gets
        // CloseClickListener. Both finish the activity and clear the clip cache.
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.titleBar = containerLayout.findViewById(R.id.txy_action_bar_rl);
        this.leftActionButton = containerLayout.findViewById(R.id.txy_action_left_ib);
        this.titleTextView = containerLayout.findViewById(R.id.txy_action_title_tv);
        if (this.leftActionButton != null) {
            this.leftActionButton.setOnClickListener(new CloseClickListener(this));
        }
    }

    @Override
    public void setLayoutOrientation(boolean z) {
        Activity activity = getActivity();
        if (activity instanceof OcrDetectActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            // true removes the touch listener, so touches no longer reach the camera. false
            // installs one that forwards them to handleTouch. Either way, this applies only when
            // the host is an OcrDetectActivity.
            if (z) {
                baseActivity.touchListener = null;
            } else {
                baseActivity.touchListener = event -> OcrDetectFragment.this.handleTouch(event);
            }
        }
    }

    @Override
    public byte[] convertFrame(byte[] bArr, Camera.Size size) {
        // Converts the camera frame to RGB, then cuts out the area under the mask's preview
        // rectangle, and that cropped area is what detection receives.
        byte[] byteArray = ImageUtils.toRgbBytes(bArr, size.width, size.height);
        Rect preViewRect = this.maskView.getPreViewRect();
        byte[] cropRegion = ImageUtils.cropRegion(byteArray, size.height, size.width, preViewRect.left, preViewRect.top, preViewRect.width(), preViewRect.height());
        FrameConverter frameConverter = FrameConverter.Holder.INSTANCE;
        // The full RGB frame is stored in the shared FrameConverter cache while holding a lock on
        // the FrameConverter class, so the write is serialized with any other code locking that
        // class.
        synchronized (FrameConverter.class) {
            frameConverter.cache.put(byteArray);
        }
        return cropRegion;
    }

    @Override
    public void setStatusBarColor(int i) {
        // A value of -2 means no custom color. Otherwise the color becomes the background of the
        // activity window's decor view, and nothing happens when the fragment is detached.
        if (i != -2) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.getWindow().getDecorView().setBackgroundColor(i);
            }
        }
    }
}
