/*
 * Runs a camera scanning screen that can produce a document image in three ways: automatic
 * detection on live preview frames, a manual shutter shot, or a photo picked from the album with
 * optional cropping. Camera events drive the startup chain. When the camera opens, the preview
 * starts on the UI thread with a computed TextureView transform. When the preview is running, the
 * detection framework is set up once from the SDK config JSON plus per-type thresholds. Each
 * preview frame passes through the subclass's convertFrame and then into the FSMManager's current
 * state, unless one of the volatile flags takingPhoto, previewPaused, focusing or clipWaiting is
 * set. Every finished image is Base64 text that sendImageBase64 may gzip before starting an
 * OcrRequestTask. Subclasses supply views, frame conversion, camera config and orientation
 * handling.
 */
package com.tencent.ocr.sdk.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.could.aicamare.util.CameraLogger;
import com.tencent.ocr.sdk.activity.PermissionsHandler;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipCallback;
import com.tencent.ocr.sdk.clip.ClipHelper;
import com.tencent.ocr.sdk.clip.ClipImageActivity;
import com.tencent.ocr.sdk.clip.ClipManager;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.HostListener;
import com.tencent.ocr.sdk.common.ImageResultCallback;
import com.tencent.ocr.sdk.common.OcrResultListener;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.common.OcrStartupConfig;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.common.OcrWorkMode;
import com.tencent.ocr.sdk.common.UiManager;
import com.tencent.ocr.sdk.component.CameraMaskView;
import com.tencent.ocr.sdk.component.OcrDetectTipsView;
import com.tencent.ocr.sdk.holder.FragmentSurfaceListener;
import com.tencent.ocr.sdk.holder.TakePhotoTask;
import com.tencent.ocr.sdk.holder.DetectEventListener;
import com.tencent.ocr.sdk.holder.YouTuSdkHolder;
import com.tencent.ocr.sdk.net.OcrRequestTask;
import com.tencent.ocr.sdk.utils.DialogStyle;
import com.tencent.ocr.sdk.utils.FrameConverter;
import com.tencent.ocr.sdk.utils.OcrLogger;
import com.tencent.youtu.sdkkitframework.pub.framework.FSMManager;
import com.tencent.youtu.sdkkitframework.pub.framework.YtConfigHelper;
import com.tencent.youtu.sdkkitframework.pub.framework.YtFSMBaseState;
import com.tencent.youtu.sdkkitframework.pub.framework.YoutuFrameConfig;

import app.camera.core.CameraController;
import app.camera.core.CameraHandler;
import app.camera.core.CameraHolder;
import app.camera.kit.core.callback.CameraEventListener;
import app.camera.kit.core.callback.CameraLogCallback;
import app.camera.kit.core.config.CameraPreviewConfig;
import app.camera.kit.ocr.sdk.base.clip.ClipCompressTask;
import app.camera.kit.ocr.sdk.base.clip.ClipPhotoCallback;
import app.camera.kit.ocr.sdk.base.clip.ClipPhotoHolder;
import app.camera.kit.ocr.sdk.base.task.TaskExecutor;
import app.helper.base.core.util.HttpExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared base for the scanning screens. bindViews, onStart and the frame paths use
 * takePhotoButton, flashButton, albumButton, maskView and textureView directly, so prepareViews
 * must assign them before bindViews runs in onViewCreated. The static helpers below take the
 * fragment as an argument so listener objects can reach its members through one entry point.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The full array is passed to requestPermissions when any entry is missing, so already granted
     * permissions are requested again along with the missing ones.
     */
    public static final String[] REQUIRED_PERMISSIONS = {"android.permission.CAMERA"};

    /**
     * Both dialogs are built by showChangeModeDialog during onViewCreated. onDestroyView dismisses
     * them and sets both to null.
     */
    public Dialog changeModeDialog;
    public Dialog loadingDialog;
    public ImageButton takePhotoButton;
    public ImageButton albumButton;
    public ImageButton flashButton;
    public ImageView backButton;
    public OcrDetectTipsView tipsView;
    public CameraMaskView maskView;
    public TextureView textureView;
    public CameraHolder cameraHolder;
    public LinearLayout containerLayout;
    public LayoutInflater inflater;
    public YouTuSdkHolder youTuHolder;
    public ClipPhotoHolder clipPhotoHolder;
    /**
     * Starts at 2 in onViewCreated and is then taken from the SDK config, and initYouTuSdk sets it
     * from the config again. A value of 0 shows the shutter button and pauses frame analysis when
     * the preview starts.
     */
    public int modeType;
    public FragmentSurfaceListener surfaceListener;
    /**
     * Holds the last captured image as plain Base64, before any gzip step in sendImageBase64
     * rewrites its own copy.
     */
    public String imageBase64;
    public int frameColor;
    public int successTextColor;
    public int lightOnResId;
    public int lightOffResId;
    public SurfaceTexture surfaceTexture;
    /**
     * Cleared at the start of processPreviewFrame. While it is true, feedPreviewFrame drops
     * frames.
     */
    public volatile boolean takingPhoto = false;
    /**
     * Set only after compressImage has sent an image. From then on openCamera returns early, so a
     * later onResume does not reopen the camera.
     */
    public volatile boolean hasImage = false;
    /**
     * True from the crop tool's showLoading until its cancel or error outcome. While it is set,
     * frames are dropped and onResume skips the framework reset.
     */
    public volatile boolean clipWaiting = false;
    /**
     * Set once initYouTuSdk has handed the config to the framework, which makes later calls return
     * early. onPause and onResume only touch the framework when it is true.
     */
    public boolean youTuInited = false;
    /**
     * Changes only after the camera has accepted new parameters, so it tracks the real torch
     * state. onFlashClick asks for the opposite of this value.
     */
    public boolean flashOn = false;
    /**
     * Lets onResume skip opening the camera on the first resume and reopen it on later resumes.
     */
    public boolean firstResume = true;
    /**
     * Set when the preview starts in manual mode or when the user switches to manual in the tip
     * dialog. While set, feedPreviewFrame ignores frames and onPause/onResume leave the framework
     * states alone.
     */
    public volatile boolean previewPaused = false;
    /**
     * Cleared one second after a successful autofocus and on camera error codes 4, 5 and 6. While
     * it is true, frames are not analysed.
     */
    public volatile boolean focusing = false;

    /**
     * Album button handler. It turns the flash off first and creates the holder only on the first
     * click, but installs a new photo callback on every click. Without an SDK config it opens the
     * album with a fixed limit of 1024. Otherwise it copies compression settings from the config
     * before opening.
     */
    private void configureClipHolder(View v) {
        setFlashMode(flashButton, false);
        if (this.clipPhotoHolder == null) {
            this.clipPhotoHolder = new ClipPhotoHolder();
        }
        this.clipPhotoHolder.takePhotoCallback = new BaseFragment$9(this);
        ClipPhotoHolder clipPhotoHolder = this.clipPhotoHolder;
        if (clipPhotoHolder != null) {
            OcrSDKConfig cfg = OcrSdkManager.Holder.INSTANCE.sdkConfig;
            if (cfg == null) {
                clipPhotoHolder.openAlbum(getActivity(), true, 1024);
            } else {
                // Same mapping as compressImage: a CompressLevel whose ordinal is 1 selects level
                // 2, which downsamples. Every other ordinal selects level 1, which keeps full
                // size.
                clipPhotoHolder.compressLevel = cfg.getCompressLevel().ordinal() != 1 ? 1 : 2;
                Point minSize = cfg.getMinCompressSize();
                if (minSize == null) {
                    // Fallback minimum size when the config supplies none.
                    minSize = new Point(516, 380);
                }
                this.clipPhotoHolder.minCompressSize = minSize;

                // The flag passed to openAlbum is true only when the config enables clipping and
                // also asks for the system clip. Every other combination passes false.
                if (cfg.isOpenClipImage() && cfg.isUseSystemClip()) {
                    this.clipPhotoHolder.openAlbum(getActivity(), true, cfg.getMinCompressUpperLimitKb());
                } else {
                    this.clipPhotoHolder.openAlbum(getActivity(), false, cfg.getMinCompressUpperLimitKb());
                }
                // useSdkClip is the inverse of isUseSystemClip. handleSelectedPhoto reads it to
                // decide whether a picked Uri goes to the callback's getSelectPhotoUri or straight
                // to processPhoto.
                if (cfg.isUseSystemClip()) {
                    this.clipPhotoHolder.useSdkClip = false;
                } else {
                    this.clipPhotoHolder.useSdkClip = true;
                }
            }
        }
    }

    /**
     * Reached on the UI thread through startPreviewAsync once the camera reports it opened. The
     * subclass prepares the holder first. The TextureView transform is computed only when the
     * holder has none cached; onDestroy clears that cache. After the preview start is requested,
     * the mask's centre rectangle is reported to the host listener.
     */
    private void startCameraPreview() {
        prepareCameraHolder();
        // In manual mode the preview runs, but feedPreviewFrame ignores frames until the shutter
        // is used.
        if (modeType == 0) {
            previewPaused = true;
        }
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            CameraHolder cameraHolder = this.cameraHolder;
            if (cameraHolder != null) {
                TextureView textureView = this.textureView;
                if (textureView != null) {
                    if (cameraHolder.previewMatrix == null) {
                        // 按预览尺寸与控件尺寸计算 TextureView 的变换矩阵
                        Camera.Size size = cameraHolder.getPreviewSize();
                        Point previewSize = new Point(size.width, size.height);
                        Point viewSize = new Point(textureView.getWidth(), textureView.getHeight());
                        Matrix matrix = new Matrix();
                        textureView.getTransform(matrix);
                        matrix.reset();
                        // When the preview size equals the view size, the matrix stays at identity
                        // after reset.
                        if (!previewSize.equals(viewSize)) {
                            CameraController controller = cameraHolder.cameraController;
                            int rotation = controller != null ? controller.params.rotation : 0;
                            Point previewArea = controller.params.previewArea;
                            int offsetX = (previewArea.x - viewSize.x) / 2;
                            int offsetY = (previewArea.y - viewSize.y) / 2;
                            float scaleX;
                            float scaleY;
                            // A 90 or 270 degree rotation swaps the preview axes relative to the
                            // view. For a 1080x2160 view and a 1920x1080 preview at 90 degrees:
                            // scaleX = 1080/1080 = 1.0 and scaleY = 2160/1920 = 1.125. The offsets
                            // then use the swapped preview area.
                            if (rotation % 180 != 0) {
                                scaleX = viewSize.x * 1.0F / previewSize.y;
                                scaleY = viewSize.y * 1.0F / previewSize.x;
                                offsetX = (previewArea.y - viewSize.x) / 2;
                                offsetY = (previewArea.x - viewSize.y) / 2;
                            } else {
                                scaleX = viewSize.x * 1.0F / previewSize.x;
                                scaleY = viewSize.y * 1.0F / previewSize.y;
                            }
                            // The matrix first undoes the per-axis stretch the TextureView
                            // applies, then scales both axes by the larger factor so the view is
                            // filled with edges cropped. In the example the net scale is 1.125 on
                            // x and 1.0 on y. The translation is half the difference between
                            // preview area and view size.
                            float max = Math.max(scaleX, scaleY);
                            matrix.preScale(1.0F / scaleX, 1.0F / scaleY);
                            matrix.postScale(max, max);
                            matrix.postTranslate(-offsetX, -offsetY);
                        }
                        cameraHolder.previewMatrix = matrix;
                    }
                    textureView.setTransform(cameraHolder.previewMatrix);
                    cameraHolder.previewClosed = false;
                    cameraHolder.surfaceTexture = surfaceTexture;
                    // With useCurrentThread the preview starts synchronously here. Otherwise a
                    // message is posted to the CameraHandler on the "camera-preview" thread that
                    // initCamera created, and only an error is logged if that handler is missing.
                    if (cameraHolder.previewConfig.useCurrentThread) {
                        cameraHolder.startPreviewInternal();
                    } else if (cameraHolder.previewHandler == null) {
                        CameraLogger.error("CameraHolder", "start camera preview handler == null", cameraHolder.logger);
                    } else {
                        Message message = cameraHolder.previewHandler.obtainMessage();
                        message.what = 5;
                        cameraHolder.previewHandler.sendMessage(message);
                    }
                }
            }
        }
        // Runs even when the preview could not be started, so the host always receives the mask
        // rectangle under the key "CenterMarkRect" when a mask view exists.
        CameraMaskView maskView = this.maskView;
        if (maskView != null) {
            Rect rect = maskView.getCenterMarkRect();
            HashMap<String, Object> params = new HashMap<>();
            params.put("CenterMarkRect", rect);
            HostListener hostListener = OcrSdkManager.Holder.INSTANCE.hostListener;
            if (hostListener != null) {
                hostListener.onPreviewParams(params);
            }
        }
    }

    /**
     * Must run before openCamera, as reinitCamera does. It creates the holder once and installs
     * the same log callback and event listener on both the holder and its controller. It applies
     * the subclass camera config and initialises the controller with the host context. Unless the
     * config asks for the current thread, it also starts a dedicated preview HandlerThread, which
     * onDestroy quits.
     */
    public final void initCamera() {
        if (this.cameraHolder == null) {
            this.cameraHolder = new CameraHolder();
        }
        CameraHolder cameraHolder = this.cameraHolder;
        CameraLogCallback logCallback = new CameraLogCallback() {
            @Override
            public void logger(String tag, String message) {
                if (OcrLogger.Holder.INSTANCE.enabled) {
                    HttpExecutor.logInfo("BaseFragment", message);
                }
            }
        };
        // A static, global log level for CameraLogger. Output reaches the app log only through the
        // callback above, and only while OcrLogger is enabled.
        CameraLogger.logLevel = CameraLogger.LOG_LEVEL.LEVEL_VERBOSE;
        cameraHolder.logger = logCallback;
        CameraController controller = cameraHolder.cameraController;
        if (controller != null) {
            controller.logger = logCallback;
        }
        CameraHolder eventHolder = this.cameraHolder;
        // Camera events feed the startup chain: camera opened leads to preview start, and preview
        // running leads to detection init. Every preview frame goes through forwardPreviewFrame.
        CameraEventListener eventListener = eventHolder.eventListener = new CameraEventListener() {
            // Fatal camera errors close the screen first and then report the message to the result
            // listener.
            private void reportError(String message) {
                BaseFragment.this.finishActivity();
                BaseFragment.this.notifyOcrError("OcrSdk.InnerOcrError", message);
            }

            // Focus stays marked busy for one more second after success, through a delayed
            // runnable on the mask view, so the first frames after refocusing are still skipped.
            // Without a mask view the flag is never cleared here.
            @Override
            public void onAutoFocusSucceed() {
                View maskView = BaseFragment.this.maskView;
                if (maskView != null) {
                    maskView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setFocusing(BaseFragment.this, false);
                            if (OcrLogger.Holder.INSTANCE.enabled) {
                                HttpExecutor.logDebug("BaseFragment", "isFocusing = false");
                            }
                        }
                    }, 1000L);
                }
                if (OcrLogger.Holder.INSTANCE.enabled) {
                    HttpExecutor.logDebug("BaseFragment", "on auto focus succeed!");
                }
            }

            @Override
            public void onCameraClosed() {
                if (OcrLogger.Holder.INSTANCE.enabled) {
                    HttpExecutor.logInfo("BaseFragment", "Camera close success!");
                }
            }

            @Override
            public void onCameraSucceed() {
                onCameraOpened(BaseFragment.this);
            }

            @Override
            public void onDataFrameCallBack(byte[] data) {
                forwardPreviewFrame(BaseFragment.this, data);
            }

            // Codes 4, 5 and 6 are not fatal: they are logged and clear focusing so frames flow
            // again. Any other code finishes the activity with a localized message: 2 maps to the
            // close error, 3 to the preview error, and 1 or any unknown code to the open error.
            // Unknown codes are also logged. With no context at all, the message is the literal
            // "error".
            @Override
            public void onEventError(int errorCode, String message) {
                if (errorCode != 4 && errorCode != 5 && errorCode != 6) {
                    Activity activity = BaseFragment.this.getActivity();
                    if (activity != null) {
                        Context context = OcrSdkManager.Holder.INSTANCE.getOuterContext();
                        if (context == null) {
                            context = BaseFragment.this.getAvailableContext();
                        }
                        String errorMsg;
                        if (context == null) {
                            if (OcrLogger.Holder.INSTANCE.enabled) {
                                HttpExecutor.logDebug("CommonUtils", "create error msg, but context is null");
                            }
                            errorMsg = "error";
                        } else {
                            int msgResId = R.string.txy_ai_camera_open_error;
                            if (errorCode == 2) {
                                msgResId = R.string.txy_ai_camera_close_error;
                            } else if (errorCode == 3) {
                                msgResId = R.string.txy_ai_camera_preview_error;
                            } else if (errorCode != 1) {
                                if (OcrLogger.Holder.INSTANCE.enabled) {
                                    HttpExecutor.logDebug("CommonUtils", "error code");
                                }
                            }
                            errorMsg = context.getResources().getString(msgResId);
                        }
                        // The message is built on the calling thread, but the finish and the
                        // report run on the UI thread. If the fragment has no activity, the error
                        // is dropped.
                        activity.runOnUiThread(() -> reportError(errorMsg));
                    }
                    return;
                }
                if (OcrLogger.Holder.INSTANCE.enabled) {
                    HttpExecutor.logDebug("BaseFragment", message);
                }
                setFocusing(BaseFragment.this, false);
            }

            // Detection is set up only after the preview runs, so initYouTuSdk always finds a
            // cameraHolder at that point.
            @Override
            public void onPreviewSucceed() {
                Log.e("BaseFragment", "onPreviewSucceed!");
                onPreviewStarted(BaseFragment.this);
            }
        };
        CameraController eventController = eventHolder.cameraController;
        if (eventController != null) {
            eventController.eventListener = eventListener;
        }
        // A config from the subclass replaces the holder's default config only when it is
        // non-null. The controller receives the subclass value as is.
        CameraPreviewConfig previewConfig = getCameraConfig();
        Context context = getHostContext();
        CameraHolder configHolder = this.cameraHolder;
        if (previewConfig != null) {
            configHolder.previewConfig = previewConfig;
        }
        configHolder.cameraController.init(context);
        configHolder.cameraController.previewConfig = previewConfig;
        // The preview handler and its thread exist only in this branch, which is why
        // startCameraPreview and onDestroy check previewHandler for null.
        if (!previewConfig.useCurrentThread) {
            configHolder.handlerThread = new HandlerThread("camera-preview");
            configHolder.handlerThread.start();
            configHolder.previewHandler = new CameraHandler(configHolder, configHolder.handlerThread.getLooper());
        }
    }

    /**
     * A cancelled result is passed straight to the superclass. Otherwise request code 2000 is
     * handled as the album pick and 3000 as the crop result. Both checks are separate ifs, and the
     * superclass is always called at the end. Nothing is handled when there is no clip holder or
     * activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        ClipPhotoHolder clipPhotoHolder = this.clipPhotoHolder;
        if (clipPhotoHolder != null) {
            Activity activity = getActivity();
            if (activity == null) {
                Log.e("ClipPhotoHolder", "onActivityResult: activity is null");
            } else {
                // 调用系统图库/相册返回
                if (requestCode == 2000) {
                    if (resultCode == Activity.RESULT_OK) {
                        handleSelectedPhoto(activity, clipPhotoHolder, data);
                    } else {
                        Log.e("ClipPhotoHolder", "select photo error code: " + resultCode);
                        clipPhotoHolder.notifyError("select photo error code: " + resultCode);
                    }
                }
                // 返回裁剪界面
                if (requestCode == 3000) {
                    if (resultCode == Activity.RESULT_OK) {
                        ClipPhotoCallback takePhotoCallback = clipPhotoHolder.takePhotoCallback;
                        if (takePhotoCallback != null) {
                            takePhotoCallback.doStartCompressImage();
                        }
                        // The callback is told compression is starting before the ClipCompressTask
                        // is queued on the shared TaskExecutor, so its progress UI appears before
                        // the work runs off the UI thread.
                        TaskExecutor.Holder.INSTANCE.execute(new ClipCompressTask(clipPhotoHolder, true, activity));
                    } else {
                        Log.e("ClipPhotoHolder", "clip error code: " + resultCode);
                        clipPhotoHolder.notifyError("clip error code: " + resultCode);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles a picked photo in one of three ways. A null intent is reported to the photo callback
     * as a cancel. When the holder does not use system crop, the Uri goes to the SDK clip callback
     * or the intent goes to processPhoto. When it does, an output location is prepared and the
     * system crop activity is started with request code 3000, whose result returns to
     * onActivityResult.
     */
    private void handleSelectedPhoto(Activity activity, ClipPhotoHolder clipPhotoHolder, Intent data) {
        int sdkInt = Build.VERSION.SDK_INT;
        // 如果返回的 data 是空
        if (data == null) {
            Log.e("ClipPhotoHolder", "user cancel select photo!");
            ClipPhotoCallback takePhotoCallback = clipPhotoHolder.takePhotoCallback;
            if (takePhotoCallback != null) {
                takePhotoCallback.sendClipPhotoError("user cancel select photo!");
            }
            return;
        }
        // The SDK-clip route needs both useSdkClip and a callback. Without a callback the photo is
        // processed directly.
        if (!clipPhotoHolder.systemCrop) {
            ClipPhotoCallback takePhotoCallback;
            if (clipPhotoHolder.useSdkClip && (takePhotoCallback = clipPhotoHolder.takePhotoCallback) != null) {
                takePhotoCallback.getSelectPhotoUri(data.getData());
            } else {
                clipPhotoHolder.processPhoto(activity, data);
            }
            return;
        }
        // 调用系统裁剪
        File cropFile;
        try {
            // Names use second resolution, so two crops started in the same second get the same
            // file name.
            String fileName = "txc_ocr_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_crop.jpg";
            String separator = File.separator;
            // The capture directory is created even on API 30 and later, where the output goes
            // elsewhere. If getExternalFilesDir returns null, the resulting exception is caught
            // below and cropFile becomes null.
            File captureDir = new File(activity.getExternalFilesDir(null).getAbsoluteFile() + separator + "capture");
            if (!captureDir.exists()) {
                captureDir.mkdirs();
            }
            // From API 30 the output is a MediaStore row under the public Pictures directory, and
            // its content Uri is kept in the static HttpExecutor.cropOutputUri. Older versions
            // write to a plain file Uri in the app's capture directory.
            if (sdkInt >= 30) {
                cropFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + separator + fileName);
                ContentValues values = new ContentValues();
                values.put("_data", cropFile.getAbsolutePath());
                values.put("_display_name", fileName);
                values.put("mime_type", "image/jpeg");
                HttpExecutor.cropOutputUri = activity.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                cropFile = new File(captureDir.getAbsolutePath() + separator + fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cropFile = null;
        }
        clipPhotoHolder.cropFile = cropFile;
        if (cropFile != null) {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("scale ", true);
            // With return-data false the crop activity writes its result to the "output" Uri
            // instead of returning a bitmap in the result intent.
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            cropIntent.setDataAndType(data.getData(), "image/*");
            Uri outputUri;
            if (sdkInt >= 30) {
                outputUri = HttpExecutor.cropOutputUri;
            } else {
                outputUri = Uri.fromFile(clipPhotoHolder.cropFile);
            }
            // The chosen output Uri is kept on the holder next to cropFile, so the holder has the
            // crop destination when the 3000 result arrives.
            clipPhotoHolder.cropUri = outputUri;
            cropIntent.putExtra("output", outputUri);
            // If the crop output or the crop activity can't be had, the picked photo is processed
            // without cropping.
            try {
                activity.startActivityForResult(cropIntent, 3000);
                return;
            } catch (Exception e) {
                Log.e("ClipPhotoHolder", "start clip error: " + e.getLocalizedMessage());
            }
        }
        clipPhotoHolder.processPhoto(activity, data);
    }

    /**
     * Teardown runs in this order: dialogs and orientation, cached frame, scan animation, camera
     * and preview thread, listener references, detection state machine, clip callback, shared
     * manager state, and finally the host's release callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (OcrLogger.Holder.INSTANCE.enabled) {
            HttpExecutor.logDebug("BaseFragment", "YtSDKKitFramework deInit");
        }
        dismissDialog(changeModeDialog);
        changeModeDialog = null;
        setLayoutOrientation(true);
        // Uses the same class lock as the frame writers, so a frame being stored concurrently
        // cannot reappear after the clear.
        FrameConverter frameConverter = FrameConverter.Holder.INSTANCE;
        synchronized (FrameConverter.class) {
            frameConverter.lastFrame = null;
        }
        CameraMaskView maskView = this.maskView;
        if (maskView != null) {
            ValueAnimator scanAnimator = maskView.scanAnimator;
            if (scanAnimator != null) {
                scanAnimator.end();
                maskView.scanAnimator.removeAllListeners();
                maskView.scanAnimator = null;
            }
        }
        CameraHolder cameraHolder = this.cameraHolder;
        if (cameraHolder != null) {
            // The camera is released before pending preview messages are removed. quitSafely lets
            // messages that are already due finish and then stops the thread, so no preview work
            // is queued after release.
            cameraHolder.release();
            if (cameraHolder.previewHandler != null) {
                CameraLogger.info("CameraHolder", "clean handler and thread", cameraHolder.logger);
                cameraHolder.previewHandler.removeMessages(1);
                cameraHolder.previewHandler.removeMessages(2);
                cameraHolder.previewHandler.removeMessages(3);
                cameraHolder.previewHandler.removeMessages(4);
                cameraHolder.previewHandler.removeMessages(5);
                cameraHolder.previewHandler.removeMessages(7);
                cameraHolder.previewHandler.removeMessages(6);
                cameraHolder.previewHandler = null;
                HandlerThread handlerThread = cameraHolder.handlerThread;
                if (handlerThread != null && handlerThread.isAlive()) {
                    cameraHolder.handlerThread.quitSafely();
                }
            }
            if (cameraHolder.logger != null) {
                cameraHolder.logger = null;
            }
            if (cameraHolder.eventListener != null) {
                cameraHolder.eventListener = null;
            }
            CameraController controller = cameraHolder.cameraController;
            if (controller != null) {
                if (controller.eventListener != null) {
                    controller.eventListener = null;
                }
                if (controller.logger != null) {
                    controller.logger = null;
                }
            }
            if (cameraHolder.surfaceTexture != null) {
                cameraHolder.surfaceTexture = null;
            }
            if (cameraHolder.previewMatrix != null) {
                cameraHolder.previewMatrix = null;
            }
        }
        YouTuSdkHolder youTuHolder = this.youTuHolder;
        if (youTuHolder != null) {
            if (youTuHolder.listener != null) {
                youTuHolder.listener = null;
            }
            YoutuFrameConfig.getInstance();
            FSMManager stateMachine = FSMManager.getInstance();
            try {
                // Runs under the state machine lock that feedPreviewFrame also takes, so no frame
                // update can reach a state while it unloads. Clearing started makes later frames
                // skip the update.
                stateMachine.lock.lock();
                if (stateMachine.started) {
                    stateMachine.started = false;
                    for (YtFSMBaseState state : stateMachine.stateMap.values()) {
                        state.unload();
                    }
                    stateMachine.stateMap.clear();
                }
            } finally {
                stateMachine.lock.unlock();
            }
            // The shared FSMManager instance is set to null under the class lock, so the next
            // screen does not reuse this one's cleared state machine.
            synchronized (FSMManager.class) {
                if (FSMManager.instance != null) {
                    FSMManager.instance = null;
                }
            }
        }

        if (this.clipPhotoHolder != null) {
            Log.e("BaseFragment", "clipPhotoHolder release");
            ClipPhotoHolder clipPhotoHolder = this.clipPhotoHolder;
            if (clipPhotoHolder.takePhotoCallback != null) {
                clipPhotoHolder.takePhotoCallback = null;
            }
        }
        OcrSdkManager ocrSdkManager = OcrSdkManager.Holder.INSTANCE;
        ocrSdkManager.clear();
        CustomConfigUi customConfigUi = ocrSdkManager.customConfigUi;
        // -2 means "not set" for the custom layout ids. The host gets onRelease only when it
        // supplied a custom landscape or portrait layout, the same test addLayoutView uses before
        // onLayoutAdded.
        if (customConfigUi != null && (customConfigUi.getLandscapeLayoutResId() != -2
                || ocrSdkManager.customConfigUi.getPortraitLayoutResId() != -2)) {
            HostListener hostListener = ocrSdkManager.hostListener;
            if (hostListener != null) {
                hostListener.onRelease();
            }
        }
    }

    /**
     * Turns a manual-shot YUV frame into Base64 JPEG, sends it, marks hasImage and closes the
     * camera. Level 1 encodes at quality 85 and full size. Level 2 encodes once, decodes with
     * inSampleSize 2 in RGB_565, then encodes again at quality 85. For example, a 1280x720 frame
     * becomes a 640x360 JPEG. If the result is null, an inner error is reported and the camera
     * stays open.
     */
    public final void compressImage(YuvImage yuvImg) {
        OcrSDKConfig sdkConfig = OcrSdkManager.Holder.INSTANCE.sdkConfig;
        int compressLevel;
        if (sdkConfig != null && sdkConfig.getCompressLevel().ordinal() == 1) {
            compressLevel = 2;
        } else {
            compressLevel = 1;
        }
        int width = yuvImg.getWidth();
        int height = yuvImg.getHeight();
        byte[] compressByte = null;
        // The stream is closed by try-with-resources. An IOException from that close leaves no
        // image, so the inner error is reported below.
        try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
            if (compressLevel == 1) {
                yuvImg.compressToJpeg(new Rect(0, 0, width, height), 85, stream);
                compressByte = stream.toByteArray();
            } else if (compressLevel == 2) {
                yuvImg.compressToJpeg(new Rect(0, 0, width, height), 85, stream);
                // 降采样后重新压缩
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // inSampleSize 2 halves both width and height while decoding, which cuts the pixel
                // count to a quarter before re-encoding.
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size(), options);
                // Reset reuses the same buffer, so the second JPEG replaces the first rather than
                // being appended to it.
                stream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                compressByte = stream.toByteArray();
            }
        } catch (IOException e) {
            Log.e("ImageCompressUtils", "Compress error");
            compressByte = null;
        }
        if (compressByte == null) {
            notifyOcrError("OcrSdk.InnerOcrError", "error for get CompressYuvImage!");
            return;
        }
        // The field keeps the plain Base64, while sendImageBase64 may gzip its own copy.
        sendImageBase64(imageBase64 = Base64.encodeToString(compressByte, Base64.NO_WRAP));
        hasImage = true;
        closeCamera();
    }

    /**
     * Requires a non-null SDK config. With gzip enabled, the Base64 text is gzipped and
     * Base64-encoded again, and any failure turns it into an empty string, which the listener
     * receives as "base64 image error!". In auto-capture mode the loading dialog is dismissed and
     * the activity finished before the request starts. Otherwise the fragment held by the manager
     * shows its loading dialog, the result timeout starts, and an OcrRequestTask runs on the
     * shared TaskExecutor with an ImageResultCallback.
     */
    public void sendImageBase64(String imageBase64) {
        if (OcrSdkManager.Holder.INSTANCE.sdkConfig.isOpenGzip()) {
            try {
                Log.e("BaseFragment", "do changeImageBase64!");
                imageBase64 = Base64.encodeToString(HttpExecutor.gzip(imageBase64), Base64.NO_WRAP);
            } catch (Exception e) {
                if (OcrLogger.Holder.INSTANCE.enabled) {
                    HttpExecutor.logDebug("BaseFragment", "");
                }
                imageBase64 = "";
            }
        }
        OcrSdkManager ocrSdkManager = OcrSdkManager.Holder.INSTANCE;
        if (ocrSdkManager.autoCapture) {
            dismissDialog(loadingDialog);
            finishActivity();
        }
        OcrResultListener resultListener = ocrSdkManager.resultListener;
        if (resultListener != null) {
            boolean empty = TextUtils.isEmpty(imageBase64);
            // The cast requires the registered result listener to be an
            // OcrSDKKit.SdkResultListener; its sdkKit is needed for the timeout.
            OcrSDKKit.SdkResultListener sdkResultListener = (OcrSDKKit.SdkResultListener) resultListener;
            if (empty) {
                sdkResultListener.onError("OcrSdk.InnerOcrError", "base64 image error!");
            } else {
                OcrLogger logger = OcrLogger.Holder.INSTANCE;
                String msg = "get best image! " + imageBase64.length();
                if (logger.enabled) {
                    HttpExecutor.logDebug("OcrSDKKit", msg);
                }
                UiManager.getInstance();
                // The dialog is shown on whichever fragment the manager registered in
                // onViewCreated, which may not be this instance. When the weak reference is empty,
                // only a log line is written and the request still starts.
                WeakReference<BaseFragment> fragmentRef = ocrSdkManager.fragmentRef;
                BaseFragment baseFragment;
                if (fragmentRef == null) {
                    baseFragment = null;
                } else {
                    baseFragment = fragmentRef.get();
                }
                if (baseFragment == null) {
                    if (logger.enabled) {
                        HttpExecutor.logDebug("e", "closeAllUi and fragment is null");
                    }
                } else {
                    baseFragment.showDialog(baseFragment.loadingDialog);
                }
                sdkResultListener.sdkKit.startWaitingResultTimeOut(imageBase64);
                ImageResultCallback requestCallback = new ImageResultCallback(sdkResultListener, imageBase64);
                TaskExecutor.Holder.INSTANCE.execute(new OcrRequestTask(imageBase64, requestCallback));
            }
        }
    }

    /**
     * Requests the opposite of the current state; flashOn only flips if the camera accepts the
     * change.
     */
    private void onFlashClick(View v) {
        boolean isOpen = flashOn ? false : true;
        setFlashMode(flashButton, isOpen);
    }

    /**
     * Checks each required permission with the PackageManager. If any is denied, it asks for the
     * whole array with request code 100. If all are granted, it calls the callback's
     * passPermissions right away. A missing activity or PackageManager only produces a log line,
     * so the callback never fires in those cases.
     */
    public static void askForPermission(BaseFragment fragment) {
        int sdkInt = Build.VERSION.SDK_INT;
        OcrLogger logger = OcrLogger.Holder.INSTANCE;
        String msg = "begin askForPermission the sdk version is" + sdkInt;
        if (logger.enabled) {
            HttpExecutor.logInfo("BaseFragment", msg);
        }
        PermissionsHandler permissionsHandler = PermissionsHandler.Holder.INSTANCE;
        Activity activity = fragment.getActivity();
        String[] permissions = REQUIRED_PERMISSIONS;
        BaseFragment$2 permissionCallback = new BaseFragment$2(fragment);
        String errorMsg;
        if (activity == null) {
            if (!logger.enabled) {
                return;
            }
            errorMsg = "checkPermissions context is null";
        } else {
            PackageManager packageManager = activity.getPackageManager();
            if (packageManager != null) {
                // The callback is stored on the shared PermissionsHandler before any request is
                // made, so the handler holds it whenever a permission result comes back.
                permissionsHandler.permissionCallback = permissionCallback;
                ArrayList<String> deniedPermissions = new ArrayList<>();
                String packageName = activity.getPackageName();
                for (int i = 0; i < permissions.length; i++) {
                    if (packageManager.checkPermission(permissions[i], packageName) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
                if (deniedPermissions.size() > 0) {
                    activity.requestPermissions(permissions, 100);
                    return;
                }
                permissionCallback.passPermissions();
                return;
            }
            if (!logger.enabled) {
                return;
            }
            errorMsg = "checkPermissions packageManager is null";
        }
        HttpExecutor.logDebug("PermissionsHandler", errorMsg);
    }

    /**
     * 弹出 Toast
     *
     * @param resId 提示字符串在资源文件中的id
     */
    public static void showToast(BaseFragment baseFragment, int resId) {
        // String lookup prefers the manager's outer context and falls back to the activity's base
        // context. The toast itself is always created with an application or global context.
        Activity activity = baseFragment.getActivity();
        OcrSdkManager ocrSdkManager = OcrSdkManager.Holder.INSTANCE;
        Context context = ocrSdkManager.getOuterContext();
        if (context == null && activity != null) {
            context = activity.getBaseContext();
        }
        Toast toast;
        if (activity == null) {
            // activity为null时使用工具类中得到的 Context 弹 Toast
            Context globalContext = ocrSdkManager.getContext();
            if (globalContext == null) {
                // 如果Context为空就不弹Toast
                return;
            }
            toast = Toast.makeText(globalContext, (context != null ? context : globalContext).getString(resId), Toast.LENGTH_SHORT);
        } else {
            // 使屏幕往下自适应偏移
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            Point outSize = new Point(metrics.widthPixels, metrics.heightPixels);
            int screenHeight = outSize.y;

            // 在顶部往下四分之一屏幕高度处弹出 Toast
            toast = Toast.makeText(activity.getApplicationContext(), context.getString(resId), Toast.LENGTH_SHORT);
            // The toast sits a quarter of the screen height below the top, for example 600 px on a
            // 2400 px tall display.
            toast.setGravity(Gravity.TOP, 0, screenHeight / 4);
        }
        toast.show();
    }

    /**
     * Does nothing but log when the fragment has no activity. Otherwise it runs the clip tool task
     * on the UI thread.
     */
    public static void startClipTool(BaseFragment baseFragment, Uri uri) {
        Activity activity = baseFragment.getActivity();
        if (activity == null) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "error! callStartClipToolWith activity == null");
            }
        } else {
            activity.runOnUiThread(new BaseFragment$10(baseFragment, uri, activity));
        }
    }

    /**
     * Static forwarders like this one and forwardPreviewFrame let listener objects call the
     * fragment's instance methods.
     */
    public static void onImageCaptured(BaseFragment baseFragment, String base64Image) {
        baseFragment.onImageCaptured(base64Image);
    }

    public static void forwardPreviewFrame(BaseFragment baseFragment, byte[] data) {
        baseFragment.feedPreviewFrame(data);
    }

    /**
     * Hands the captured image to ClipImageActivity through the shared ClipManager: the callback
     * is installed first, then the decoded JPEG bytes are set, and then the activity starts. Each
     * of the three outcomes releases the ClipManager when it is done.
     */
    private void startClipActivity(String base64Image, Activity activity) {
        ClipManager clipManager = ClipManager.Holder.INSTANCE;
        clipManager.clipCallback = new ClipCallback() {
            // Cancelling sends no image: the loading dialog closes, a toast appears and
            // clipWaiting is cleared, so preview frames are analysed again.
            @Override
            public void onCancel() {
                setClipWaiting(BaseFragment.this, false);
                dismissDialog(loadingDialog);
                if (OcrLogger.Holder.INSTANCE.enabled) {
                    HttpExecutor.logDebug("BaseFragment", "use cancel");
                }
                showToast(BaseFragment.this, R.string.txy_clip_cancel);
                ClipManager.Holder.INSTANCE.release();
            }

            // A crop failure falls back to sending the original, uncropped image.
            @Override
            public void onError(String msg) {
                setClipWaiting(BaseFragment.this, false);
                if (OcrLogger.Holder.INSTANCE.enabled) {
                    HttpExecutor.logDebug("BaseFragment", "Clip Error!: " + msg);
                }
                onImageCaptured(base64Image);
                ClipManager.Holder.INSTANCE.release();
            }

            @Override
            public void onSuccess(String newBase64) {
                // 裁剪成功
                onImageCaptured(BaseFragment.this, newBase64);
                ClipManager.Holder.INSTANCE.release();
            }

            // While the crop tool is working, the scan animation stops and clipWaiting blocks
            // frame analysis and the onResume framework reset.
            @Override
            public void showLoading() {
                // 停止界面动画
                stopMaskAnimation(BaseFragment.this);
                setClipWaiting(BaseFragment.this, true);
                showDialog(loadingDialog);
            }
        };
        clipManager.quickClip = false;
        // 传递Base64图像
        clipManager.imageData = Base64.decode(base64Image, Base64.NO_WRAP);
        // The image bytes must already be on the ClipManager here, because ClipImageActivity is
        // started right after and reads from that shared holder.
        activity.startActivity(new Intent(activity, ClipImageActivity.class));
    }

    /**
     * Runs once for a manual shot, through the one-shot preview callback. The frame is converted
     * by the subclass and wrapped as NV21 at the mask's preview-rect size. A TakePhotoTask is
     * posted to the state machine, the image is compressed and sent, and the converted frame is
     * stored as the last frame.
     */
    private void processPreviewFrame(byte[] data, Camera camera) {
        // Cleared first so it no longer blocks continuous frames, and so it is already false if
        // the holder turns out to be missing.
        takingPhoto = false;
        CameraHolder cameraHolder = this.cameraHolder;
        if (cameraHolder == null) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "take one shot for cameraHolder is null!");
            }
            return;
        }
        byte[] convertedData = convertFrame(data, cameraHolder.getPreviewSize());
        Rect rect = maskView.getPreViewRect();
        // convertFrame must return NV21 data whose dimensions match the mask's preview rect,
        // because YuvImage reads the buffer at that width and height.
        YuvImage yuvImg = new YuvImage(convertedData, ImageFormat.NV21, rect.width(), rect.height(), null);
        YouTuSdkHolder youTuHolder = this.youTuHolder;
        if (youTuHolder != null) {
            // The TakePhotoTask is posted, not run inline, so the state machine handles it on its
            // own schedule while compression continues on this thread.
            FSMManager.getInstance().postTask(new TakePhotoTask(youTuHolder));
        } else if (OcrLogger.Holder.INSTANCE.enabled) {
            HttpExecutor.logDebug("BaseFragment", "take one shot for youTuSdkHolder is null!");
        }
        compressImage(yuvImg);
        FrameConverter frameConverter = FrameConverter.Holder.INSTANCE;
        synchronized (FrameConverter.class) {
            frameConverter.lastFrame = convertedData;
        }
    }

    /**
     * These small static setters store the flag and return the value they were given, so they can
     * be used inside expressions.
     */
    public static boolean setClipWaiting(BaseFragment baseFragment, boolean waiting) {
        baseFragment.clipWaiting = waiting;
        return waiting;
    }

    /**
     * Only the generic orientation error is changed, and only for ID card front or back in ID card
     * mode, where it becomes the head-side or badge-side message. Every other id, and every other
     * type, is returned unchanged.
     */
    public static int adjustTipResId(BaseFragment baseFragment, int msgResId) {
        OcrSdkManager instance = OcrSdkManager.Holder.INSTANCE;
        OcrType ocrType = instance.getCurrentOcrType();
        if (ocrType != null) {
            if (ocrType == OcrType.IDCardOCR_FRONT || ocrType == OcrType.IDCardOCR_BACK) {
                CustomConfigUi customConfigUi = instance.customConfigUi;
                if (customConfigUi != null && customConfigUi.isOnIdCardMode()
                        && msgResId == R.string.ocr_card_orientation_error) {
                    if (ocrType == OcrType.IDCardOCR_FRONT) {
                        msgResId = R.string.ocr_card_orientation_head_side;
                    } else {
                        msgResId = R.string.ocr_card_orientation_badge_side;
                    }
                }
            }
        }
        return msgResId;
    }

    /**
     * Camera setup must come before opening, because openCamera uses the holder that initCamera
     * creates.
     */
    public static void reinitCamera(BaseFragment baseFragment) {
        baseFragment.initCamera();
        baseFragment.openCamera();
    }

    public static void handleCapturedImage(BaseFragment baseFragment, String base64Image) {
        baseFragment.handleCapturedImage(base64Image);
    }

    public static boolean setFocusing(BaseFragment baseFragment, boolean isFocusing) {
        baseFragment.focusing = isFocusing;
        return isFocusing;
    }

    /**
     * The shutter does not capture directly; it asks the camera for the next preview frame.
     */
    private void onTakePhotoClick(View view) {
        requestOneShotFrame();
    }

    public static void stopMaskAnimation(BaseFragment baseFragment) {
        baseFragment.cancelMaskAnimationOnUi();
    }

    public static boolean setTakingPhoto(BaseFragment baseFragment, boolean taking) {
        baseFragment.takingPhoto = taking;
        return taking;
    }

    public static void onCameraOpened(BaseFragment baseFragment) {
        baseFragment.startPreviewAsync();
    }

    public static boolean setPreviewPaused(BaseFragment baseFragment, boolean paused) {
        baseFragment.previewPaused = paused;
        return paused;
    }

    public static void onPreviewStarted(BaseFragment baseFragment) {
        baseFragment.initYouTuSdkSafely();
    }

    private void initYouTuSdkOnUi() {
        initYouTuSdk();
    }

    /**
     * Only a running scan animation is cancelled, and the view is invalidated so it redraws
     * without it. A mask already stopped is left untouched.
     */
    private void cancelMaskAnimation() {
        CameraMaskView maskView = this.maskView;
        if (maskView != null) {
            ValueAnimator scanAnimator = maskView.scanAnimator;
            if (scanAnimator != null && maskView.animating) {
                maskView.animating = false;
                scanAnimator.cancel();
                maskView.invalidate();
            }
        }
    }

    /**
     * Inflates the layout into the container with match-parent size and tells the host about the
     * new child view when a custom layout id is configured. It returns the container, not the
     * inflated child.
     */
    public View addLayoutView(int resId) {
        View childView = this.inflater.inflate(resId, null);
        childView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        this.containerLayout.addView(childView);
        OcrSdkManager ocrSdkManager = OcrSdkManager.Holder.INSTANCE;
        CustomConfigUi customConfigUi = ocrSdkManager.customConfigUi;
        if (customConfigUi != null && ((customConfigUi.getLandscapeLayoutResId() != -2
                || ocrSdkManager.customConfigUi.getPortraitLayoutResId() != -2))) {
            HostListener hostListener = ocrSdkManager.hostListener;
            if (hostListener != null) {
                hostListener.onLayoutAdded(childView);
            }
        }
        return this.containerLayout;
    }

    /**
     * Without a holder or an open camera, nothing changes, including flashOn. Turning the flash on
     * prefers torch mode when the camera lists it and falls back to FLASH_MODE_ON. Any runtime
     * failure, including a missing list of flash modes, is caught and logged, and the button icon
     * and flashOn keep their old values.
     */
    public final void setFlashMode(ImageButton flashView, boolean isOpen) {
        CameraHolder cameraHolder = this.cameraHolder;
        if (cameraHolder == null) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "changFlashMode cameraHolder is null!");
            }
            return;
        }
        Camera camera = cameraHolder.getCamera();
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            int resId;
            if (!isOpen) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                resId = this.lightOffResId;
            } else {
                List<String> allFlashModes = parameters.getSupportedFlashModes();
                if (allFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                }
                camera.setParameters(parameters);
                resId = lightOnResId;
            }
            flashView.setBackgroundResource(resId);
            flashOn = isOpen;
        } catch (RuntimeException e) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "open flash error!");
            }
        }
    }

    /**
     * With an activity, the image goes to the crop tool on the UI thread. Without one, it is sent
     * uncropped right away.
     */
    public final void handleCapturedImage(String base64Image) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> startClipActivity(base64Image, activity));
        } else {
            onImageCaptured(base64Image);
        }
    }

    /**
     * The manager state is cleared even when no listener is registered, so a reported error always
     * ends the session's shared state.
     */
    public void notifyOcrError(String errorCode, String message) {
        OcrSdkManager ocrSdkManager = OcrSdkManager.Holder.INSTANCE;
        OcrResultListener resultListener = ocrSdkManager.resultListener;
        if (resultListener != null) {
            resultListener.onError(errorCode, message);
        }
        ocrSdkManager.clear();
    }

    /**
     * Selects the "ocrtype" and default thresholds for the current OCR type and writes them into
     * the framework config; a null type is treated as COMMON_OCR. For example, LicensePlateOCR
     * gets "carcard", blur 0.01, valid count 4 and area ratios 0.16 to 1.65. DriverLicenseOCR_BACK
     * sets no "ocrtype", so the value from the SDK config JSON is kept. Only the last branch logs
     * the configs it used.
     */
    public final void fillOcrTypeConfig(JSONObject youTuConfig) throws JSONException {
        OcrSdkManager ocrSdkManager = OcrSdkManager.Holder.INSTANCE;
        OcrType currentType = ocrSdkManager.getCurrentOcrType();
        if (currentType == null) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "getCurrentOcrType currentType is null");
            }
            currentType = OcrType.COMMON_OCR;
        }

        OcrStartupConfig ocrStartupConfig = ocrSdkManager.ocrStartupConfig;
        OcrStartupConfig defaultConfig;
        if (currentType == OcrType.VinOCR || currentType == OcrType.GENERAL_VIN) {
            youTuConfig.put("ocrtype", "vin");
            defaultConfig = OcrStartupConfig.builder()
                    .setBlurThreshold(0.1f)
                    .setValidCountThreshold(4)
                    .setTargetAreaLowerRatio(0.29f)
                    .setTargetAreaUpperRatio(1.76f)
                    .build();
        } else if (currentType == OcrType.LicensePlateOCR) {
            youTuConfig.put("ocrtype", "carcard");
            defaultConfig = OcrStartupConfig.builder()
                    .setBlurThreshold(0.01f)
                    .setValidCountThreshold(4)
                    .setTargetAreaLowerRatio(0.16f)
                    .setTargetAreaUpperRatio(1.65f)
                    .build();
        } else if (currentType == OcrType.DriverLicenseOCR_BACK) {
            defaultConfig = OcrStartupConfig.builder()
                    .setBlurThreshold(0.3f)
                    .setValidCountThreshold(3)
                    .setTargetAreaLowerRatio(0.35f)
                    .setTargetAreaUpperRatio(1.55f)
                    .build();
        } else if (currentType == OcrType.BusinessCardOCR
                || currentType == OcrType.COMMON_OCR
                || currentType == OcrType.HMT_RESIDENT_PERMIT_OCR
                || currentType == OcrType.Exit_Entry_HK_Macao_Card
                || currentType == OcrType.IDCardOCR_HK03
                || currentType == OcrType.IDCardOCR_HK18) {
            youTuConfig.put("ocrtype", "business_card");
            defaultConfig = OcrStartupConfig.builder()
                    .setBlurThreshold(0.2f)
                    .setValidCountThreshold(3)
                    .setTargetAreaLowerRatio(0.35f)
                    .setTargetAreaUpperRatio(1.2f)
                    .build();
        } else if (currentType == OcrType.MLID_PASSPORT) {
            youTuConfig.put("ocrtype", "business_card");
            defaultConfig = OcrStartupConfig.builder()
                    .setBlurThreshold(0.25f)
                    .setValidCountThreshold(3)
                    .setTargetAreaLowerRatio(0.35f)
                    .setTargetAreaUpperRatio(1.35f)
                    .build();
        } else {
            // This branch covers every type not listed above. BankCardOCR gets "creditcard" and
            // every other remaining type gets "idcard".
            youTuConfig.put("ocrtype", currentType == OcrType.BankCardOCR ? "creditcard" : "idcard");
            defaultConfig = OcrStartupConfig.builder()
                    .setBlurThreshold(0.3f)
                    .setValidCountThreshold(3)
                    .setTargetAreaLowerRatio(0.35f)
                    .setTargetAreaUpperRatio(1.2f)
                    .build();
            putStartupConfig(youTuConfig, ocrStartupConfig, defaultConfig);
            if (ocrStartupConfig != null) {
                String msg = "ocrStartupConfig : " + ocrStartupConfig.toString();
                if (OcrLogger.Holder.INSTANCE.enabled) {
                    HttpExecutor.logInfo("BaseFragment", msg);
                }
            }
            if (defaultConfig != null) {
                String msg = "defaultConfig : " + defaultConfig.toString();
                if (OcrLogger.Holder.INSTANCE.enabled) {
                    HttpExecutor.logInfo("BaseFragment", msg);
                }
            }
            return;
        }
        putStartupConfig(youTuConfig, ocrStartupConfig, defaultConfig);
    }

    /**
     * Fields the caller left unset fall back to the type's defaults, one field at a time. Zero
     * means unset for the four thresholds, and 10 means unset for the edge padding. For example, a
     * startup config with blur 0 and valid count 5 on a VIN scan gives blur 0.1 and valid count 5.
     */
    public final void putStartupConfig(JSONObject youTuConfig, OcrStartupConfig ocrStartupConfig, OcrStartupConfig defaultConfig) throws JSONException {
        if (ocrStartupConfig == null) {
            youTuConfig.put("blur_threshold", defaultConfig.getBlurThreshold());
            youTuConfig.put("valid_count_threshold", defaultConfig.getValidCountThreshold());
            youTuConfig.put("target_area_lower_ratio", defaultConfig.getTargetAreaLowerRatio());
            youTuConfig.put("target_area_upper_ratio", defaultConfig.getTargetAreaUpperRatio());
            youTuConfig.put("edge_detect_inner_padding", defaultConfig.getEdgeDetectInnerPadding());
        } else {
            youTuConfig.put("blur_threshold", ocrStartupConfig.getBlurThreshold() == 0.0 ? defaultConfig.getBlurThreshold() : ocrStartupConfig.getBlurThreshold());
            youTuConfig.put("valid_count_threshold", ocrStartupConfig.getValidCountThreshold() == 0 ? defaultConfig.getValidCountThreshold() : ocrStartupConfig.getValidCountThreshold());
            youTuConfig.put("target_area_lower_ratio", ocrStartupConfig.getTargetAreaLowerRatio() == 0 ? defaultConfig.getTargetAreaLowerRatio() : ocrStartupConfig.getTargetAreaLowerRatio());
            youTuConfig.put("target_area_upper_ratio", ocrStartupConfig.getTargetAreaUpperRatio() == 0 ? defaultConfig.getTargetAreaUpperRatio() : ocrStartupConfig.getTargetAreaUpperRatio());
            youTuConfig.put("edge_detect_inner_padding", ocrStartupConfig.getEdgeDetectInnerPadding() == 10 ? defaultConfig.getEdgeDetectInnerPadding() : ocrStartupConfig.getEdgeDetectInnerPadding());
        }
    }

    /**
     * Called with false at the end of onViewCreated and with true at the start of teardown in
     * onDestroy.
     */
    public abstract void setLayoutOrientation(boolean z);

    /**
     * Continuous detection path. A frame is used only when the preview is not paused and no shot,
     * focus or crop is in progress. It is then converted and, if the state machine has started,
     * stored in its frame data and passed to the current state's update under the state machine
     * lock. The converted frame is also kept as the last frame.
     */
    public final void feedPreviewFrame(byte[] data) {
        if (!previewPaused && !takingPhoto && !focusing && cameraHolder != null && !clipWaiting) {
            byte[] convertedData = convertFrame(data, cameraHolder.getPreviewSize());
            Rect rect = maskView.getPreViewRect();
            if (youTuHolder != null) {
                int width = rect.width();
                int height = rect.height();
                YoutuFrameConfig.getInstance();
                FSMManager stateMachine = FSMManager.getInstance();
                try {
                    stateMachine.lock.lock();
                    // Checking started inside the lock keeps frames away from states that
                    // onDestroy is unloading.
                    if (stateMachine.started) {
                        FSMManager.FrameData frameData = stateMachine.frameData;
                        frameData.data = convertedData;
                        frameData.width = width;
                        frameData.height = height;
                        frameData.format = 1;
                        YtFSMBaseState currentState = stateMachine.currentState;
                        if (currentState != null) {
                            currentState.update(convertedData, width, height, 1);
                        }
                    }
                } finally {
                    stateMachine.lock.unlock();
                }
            }
            FrameConverter frameConverter = FrameConverter.Holder.INSTANCE;
            synchronized (FrameConverter.class) {
                frameConverter.lastFrame = convertedData;
            }
        }
    }

    /**
     * The result is treated as NV21 at the mask's preview-rect size by both frame paths.
     */
    public abstract byte[] convertFrame(byte[] src, Camera.Size previewSize);

    /**
     * Wires the three buttons and picks the mask shape. The shutter is visible only in mode 0.
     * Mask type by OcrType ordinal: 0 or 7 gives 1, 1 gives 2, 5 gives 3, 6 gives 4, and any other
     * ordinal gives 0. A null type finishes the activity; the NullPointerException from ordinal()
     * then lands in the catch, which sets mask type 0.
     */
    public final void bindViews() {
        takePhotoButton.setVisibility(View.GONE);
        flashButton.setOnClickListener(this::onFlashClick);

        albumButton.setOnClickListener(this::configureClipHolder);
        takePhotoButton.setOnClickListener(this::onTakePhotoClick);

        if (modeType == 0) {
            takePhotoButton.setVisibility(View.VISIBLE);
        } else {
            takePhotoButton.setVisibility(View.GONE);
        }
        try {
            OcrType type = OcrSdkManager.Holder.INSTANCE.getCurrentOcrType();
            if (type == null) {
                Log.e("BaseFragment", "process is killed.");
                finishActivity();
            }
            int ordinal = type.ordinal();
            if (ordinal == 0 || ordinal == 7) {
                maskView.setMaskViewType(1);
            } else if (ordinal == 1) {
                maskView.setMaskViewType(2);
            } else if (ordinal == 5) {
                maskView.setMaskViewType(3);
            } else if (ordinal == 6) {
                maskView.setMaskViewType(4);
            } else {
                maskView.setMaskViewType(0);
            }
        } catch (NullPointerException e) {
            String msg = "error in switch e: " + e.getLocalizedMessage();
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", msg);
            }
            maskView.setMaskViewType(0);
        }
    }

    public abstract void setStatusBarColor(int statusBarColor);

    /**
     * Adds the ID-card-only model config only when all four checks pass: a custom UI config
     * exists, ID card mode is on, models/OcrModels in the assets contains subject_idcard.iap, and
     * the type is ID card front or back. Any failed check leaves the config untouched.
     */
    public final void putIdCardModelConfig(JSONObject configJson) throws JSONException {
        CustomConfigUi configUi = OcrSdkManager.Holder.INSTANCE.customConfigUi;
        if (configUi == null) {
            return;
        }
        if (!configUi.isOnIdCardMode()) {
            return;
        }
        // 判断是否存在模型文件
        Context context = getAvailableContext();
        boolean exist = false;
        if (context != null) {
            AssetManager assetManager = context.getAssets();
            try {
                String[] fileNameList = assetManager.list("models/OcrModels");
                for (int i = 0; i < fileNameList.length; i++) {
                    if (fileNameList[i].equals("subject_idcard.iap")) {
                        exist = true;
                        break;
                    }
                }
            } catch (IOException e) {
                OcrLogger.Holder.INSTANCE.log("e: " + e.getLocalizedMessage());
            }
        }
        if (!exist) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "");
            }
            return;
        }
        OcrType type = OcrSdkManager.Holder.INSTANCE.getCurrentOcrType();
        if (type != OcrType.IDCardOCR_FRONT && type != OcrType.IDCardOCR_BACK) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "current type is not id card!");
            }
            return;
        }
        // Front sends direction 1 and back sends 2. Cover and miss warnings are enabled, and copy,
        // remake and reflect are disabled.
        configJson.put("idcard_only", true);
        JSONObject idcardOnlyConfig = new JSONObject();
        idcardOnlyConfig.put("model_name", "subject_idcard.iap");
        int direction = type == OcrType.IDCardOCR_FRONT ? 1 : type == OcrType.IDCardOCR_BACK ? 2 : 0;
        idcardOnlyConfig.put("direction", direction);
        JSONObject warningObject = new JSONObject();
        warningObject.put("cover", true);
        warningObject.put("miss", true);
        warningObject.put("copy", false);
        warningObject.put("remake", false);
        warningObject.put("reflect", false);
        idcardOnlyConfig.put("warning", warningObject);
        configJson.put("idcard_only_config", idcardOnlyConfig);
    }

    /**
     * Builds the mode tip dialog and the loading dialog, both with strings from the outer context
     * or the activity. The first tip listener resets the framework so automatic scanning carries
     * on. The second switches to manual capture: frames are paused, the mask is reset with a
     * manual hint, and the shutter appears. The loading dialog can be cancelled only when the SDK
     * config allows it, and cancelling then closes the screen.
     */
    public final void showChangeModeDialog(boolean isLandscapeStyle) {
        OcrSdkManager instance = OcrSdkManager.Holder.INSTANCE;
        Context outerContext = instance.getOuterContext();
        if (outerContext == null) {
            outerContext = this.getActivity().getBaseContext();
        }

        changeModeDialog = ClipHelper.createTipDialog(getActivity(), outerContext.getString(R.string.txy_ocr_tips),
                outerContext.getString(R.string.txy_ocr_change_mode_info), outerContext.getString(R.string.txy_ocr_change_mode),
                outerContext.getString(R.string.txy_ocr_cancel), isLandscapeStyle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YouTuSdkHolder holder = youTuHolder;
                        if (holder != null) {
                            holder.resetFramework();
                        }
                        dismissDialog(changeModeDialog);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPreviewPaused(BaseFragment.this, true);
                        setTakingPhoto(BaseFragment.this, false);
                        showToast(BaseFragment.this, R.string.txy_ocr_change_mode_manual);
                        maskView.setDetectState(0);
                        // The manual-mode hint is looked up by resource name in the host app's
                        // package at runtime.
                        int res = getResources().getIdentifier("ocr_switch_to_manual", "string", getActivity().getPackageName());
                        maskView.setMaskTips(getResources().getString(res));
                        takePhotoButton.setVisibility(View.VISIBLE);
                        dismissDialog(changeModeDialog);
                    }
                });
        DialogStyle dialogStyle = new DialogStyle();
        dialogStyle.loadingText = outerContext.getString(R.string.txy_ocr_loading);

        OcrSDKConfig sdkConfig = instance.sdkConfig;
        if (sdkConfig == null) { // 配置实体为空，用默认
            this.loadingDialog = ClipHelper.createLoadingDialog(getActivity(), dialogStyle, null);
        } else {
            // 不能取消
            if (!sdkConfig.isCanCancelWaiting()) {
                this.loadingDialog = ClipHelper.createLoadingDialog(getActivity(), dialogStyle, null);
            } else {
                // A user cancel finishes the activity and then tells the clip helper to cancel
                // loading.
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (OcrLogger.Holder.INSTANCE.enabled) {
                            HttpExecutor.logDebug("BaseFragment", "cancel by use!");
                        }
                        finishActivity();
                        ClipHelper.cancelLoading(getActivity());
                    }
                };
                this.loadingDialog = ClipHelper.createLoadingDialog(getActivity(), dialogStyle, cancelListener);
            }
        }
    }

    /**
     * Closing without a holder only logs, so it is safe to call before initCamera.
     */
    public void closeCamera() {
        CameraHolder cameraHolder = this.cameraHolder;
        if (cameraHolder != null) {
            cameraHolder.closeCamera();
        } else if (OcrLogger.Holder.INSTANCE.enabled) {
            HttpExecutor.logDebug("BaseFragment", "can not close camera! cameraHolder is null!");
        }
    }

    /**
     * Dismissal is posted to the UI thread, so this can be called from any thread. Without an
     * activity nothing happens, and a dialog that is no longer showing is left alone.
     */
    public final void dismissDialog(final Dialog dialog) {
        if (dialog == null) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "want dismiss, dialog is null!");
            }
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Order matters: the loading dialog closes and the scan animation stops before
     * sendImageBase64. With auto capture that call may finish the activity, and otherwise it shows
     * the loading dialog again for the request.
     */
    public final void onImageCaptured(String base64Image) {
        dismissDialog(loadingDialog);
        this.imageBase64 = base64Image;
        cancelMaskAnimationOnUi();
        sendImageBase64(this.imageBase64);
        String msg = "image size:" + base64Image.getBytes().length;
        if (OcrLogger.Holder.INSTANCE.enabled) {
            HttpExecutor.logDebug("BaseFragment", msg);
        }
    }

    public abstract CameraPreviewConfig getCameraConfig();

    /**
     * Showing is posted to the UI thread, like dismissDialog. Without an activity the dialog is
     * not shown.
     */
    public final void showDialog(final Dialog dialog) {
        if (dialog == null) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "want show dialog\uff0c dialog is null!");
            }
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * finish is posted to the UI thread. Without an attached activity this does nothing.
     */
    public void finishActivity() {
        if (getActivity() != null) {
            final Activity activity = getActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Supplies the context for camera controller init and for every openCamera call.
     */
    public abstract Context getHostContext();

    /**
     * Prefers the manager's stored context, then the activity's application context, and returns
     * null only when both are missing.
     */
    public Context getAvailableContext() {
        Context cxt = OcrSdkManager.Holder.INSTANCE.getContext();
        if (cxt != null) {
            return cxt;
        }
        OcrLogger logger = OcrLogger.Holder.INSTANCE;
        if (logger.enabled) {
            HttpExecutor.logDebug("BaseFragment", "SdkCommonCache getContext is null!");
        }
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getApplicationContext();
        }
        if (logger.enabled) {
            HttpExecutor.logDebug("BaseFragment", "current activity is null! Will return context is null");
        }
        return null;
    }

    /**
     * Sets up the detection framework once per fragment and needs a camera holder. A missing SDK
     * config or YouTuSdkHolder is reported as "OcrSdk.AuthLicenseError" and closes the screen. The
     * SDK config JSON is loaded lazily, merged with per-type thresholds, the timeout, the mode
     * type and the optional ID card model, and then passed to initFramework together with the
     * camera holder.
     */
    public final void initYouTuSdk() {
        if (this.cameraHolder == null) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "initYtSDKKitFramework cameraHolder is null!");
            }
            return;
        }
        if (this.youTuInited) {
            return;
        }
        OcrSdkManager ocrSdkManager = OcrSdkManager.Holder.INSTANCE;
        OcrSDKConfig config = ocrSdkManager.sdkConfig;
        String errorString;
        if (config == null) {
            errorString = "get license is null";
        } else {
            config.getLicenseFile();

            if (this.youTuHolder != null) {
                OcrWorkMode workMode = ocrSdkManager.workMode;
                JSONObject youTuConfig = null;
                // The SDK config JSON is loaded on first use. With no context an error is reported
                // and the screen closes.
                if (ocrSdkManager.sdkConfigJson == null) {
                    Context context = ocrSdkManager.getContext();
                    if (context == null) {
                        notifyOcrError("OcrSdk.InnerOcrError", "get context is null");
                        finishActivity();
                        return;
                    } else {
                        ocrSdkManager.loadConfigJson(context);
                    }
                }
                int mode;
                // Work mode ordinal 1 selects YT_FW_OCR_TYPE. Any other ordinal leaves the
                // framework mode at YT_FW_UNKNOWN.
                if (workMode.ordinal() != 1) {
                    mode = 0;
                } else {
                    mode = 1;
                }
                JSONObject configJson = ocrSdkManager.sdkConfigJson;
                YoutuFrameConfig.WorkMode frameworkMode = YoutuFrameConfig.WorkMode.YT_FW_UNKNOWN;
                if (mode != 0) {
                    if (mode != 1) {
                        Log.e("YouTuConnecter", "error mode");
                    } else {
                        frameworkMode = YoutuFrameConfig.WorkMode.YT_FW_OCR_TYPE;
                    }
                }
                youTuConfig = YtConfigHelper.getSdkConfig(frameworkMode, configJson);
                try {
                    fillOcrTypeConfig(youTuConfig);
                    if (youTuConfig != null) {
                        OcrSDKConfig sdkConfig = ocrSdkManager.sdkConfig;
                        if (sdkConfig != null) {
                            youTuConfig.put("auto_timeout_ms", sdkConfig.getAutoTimeout());
                            // modeType is taken from the SDK config again here, so the fragment
                            // field and the framework's "mode_type" carry the same value.
                            youTuConfig.put("mode_type", this.modeType = sdkConfig.getModeType());
                        } else {
                            this.modeType = 2;
                        }
                    }

                    putIdCardModelConfig(youTuConfig);
                    String msg = "youTuConfig type: " + youTuConfig.getString("ocrtype");
                    if (OcrLogger.Holder.INSTANCE.enabled) {
                        HttpExecutor.logDebug("BaseFragment", msg);
                    }
                } catch (JSONException e) {
                    String msg = "changeYouTuOcrType fail e: " + e.getMessage();
                    if (OcrLogger.Holder.INSTANCE.enabled) {
                        HttpExecutor.logDebug("BaseFragment", msg);
                    }
                }

                Activity activity = getActivity();
                Context context = activity != null ? activity.getApplicationContext() : getAvailableContext();
                YouTuSdkHolder youTuHolder = this.youTuHolder;
                if (youTuHolder != null) {
                    youTuHolder.initFramework(context, this.cameraHolder, youTuConfig, ocrSdkManager.workMode.ordinal());
                }
                // Marked as initialised even when the holder was missing at this point, so a
                // second call never repeats the setup.
                this.youTuInited = true;
                return;
            }
            errorString = "find youtuhelper is null";
        }

        notifyOcrError("OcrSdk.AuthLicenseError", errorString);
        finishActivity();
    }

    /**
     * Prefers the UI thread. With no activity attached, setup runs on the calling thread instead.
     */
    public final void initYouTuSdkSafely() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initYouTuSdkOnUi();
                }
            });
        } else {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "get activity is null And try init youtu in current thread!");
            }
            initYouTuSdk();
        }
    }

    /**
     * Without an activity the preview is not started, so nothing further happens in the startup
     * chain.
     */
    public final void startPreviewAsync() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startCameraPreview();
                }
            });
        }
    }

    /**
     * Once an image has been sent, the camera stays closed. Without a holder this does nothing.
     */
    public final void openCamera() {
        if (this.hasImage) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "close camera already!");
            }
            return;
        }

        CameraHolder cameraHolder = this.cameraHolder;
        if (cameraHolder != null) {
            cameraHolder.openCamera(getHostContext());
        }
    }

    /**
     * The next preview frame is delivered once to processPreviewFrame. Runtime errors from the
     * camera are logged, and no shot is taken.
     */
    public final void requestOneShotFrame() {
        CameraHolder cameraHolder = this.cameraHolder;
        if (cameraHolder == null) {
            return;
        }
        try {
            Camera camera = cameraHolder.getCamera();
            if (camera != null) {
                camera.setOneShotPreviewCallback((data, camera1) -> processPreviewFrame(data, camera1));
            }
        } catch (RuntimeException e) {
            String msg = "sendEventTakePhoto error, e: " + e.getLocalizedMessage();
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", msg);
            }
        }
    }

    /**
     * The surface listener is created here but registered on the TextureView only in onStart,
     * after the views exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceListener = new FragmentSurfaceListener(this);
    }

    /**
     * The inflater is kept for addLayoutView, which adds subclass layouts into the returned
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.txy_base_fragment_layout, container, false);
        containerLayout = (LinearLayout) view.findViewById(R.id.txy_avd_contain);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog(changeModeDialog);
        changeModeDialog = null;
        dismissDialog(loadingDialog);
        loadingDialog = null;
    }

    /**
     * The camera closes on every pause. The framework states are paused only when detection was
     * set up and frames are not paused, so manual mode leaves them running.
     */
    @Override
    public void onPause() {
        super.onPause();
        CameraHolder cameraHolder = this.cameraHolder;
        if (cameraHolder != null) {
            cameraHolder.closeCamera();
        }
        if (youTuInited && !previewPaused) {
            YouTuSdkHolder youTuHolder = this.youTuHolder;
            if (youTuHolder != null) {
                DetectEventListener holderListener = youTuHolder.listener;
                if (holderListener != null) {
                    holderListener.logMessage("YouTuSdkHolder", "YtSDKKitFramework doPause");
                }
                YoutuFrameConfig.getInstance();
                for (YtFSMBaseState state : FSMManager.getInstance().stateMap.values()) {
                    state.onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CameraHolder cameraHolder = this.cameraHolder;
        // The first resume does not open the camera here. Later resumes reopen the camera that
        // onPause closed, unless an image has already been sent.
        if (cameraHolder != null && !firstResume) {
            openCamera();
        }
        firstResume = false;
        // While the crop tool is pending, the framework reset is skipped so it does not restart
        // scanning under the crop screen.
        if (clipWaiting) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "isShowingClipWait!");
            }
            return;
        }
        // After returning to an automatic-scanning session, the framework is reset and a
        // still-visible mode dialog is dismissed.
        if (youTuInited && !previewPaused) {
            previewPaused = false;
            takingPhoto = false;
            YouTuSdkHolder youTuHolder = this.youTuHolder;
            if (youTuHolder != null) {
                youTuHolder.resetFramework();
            }
            Dialog dialog = changeModeDialog;
            if (dialog != null && dialog.isShowing()) {
                dismissDialog(changeModeDialog);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (surfaceListener != null) {
            if (OcrLogger.Holder.INSTANCE.enabled) {
                HttpExecutor.logDebug("BaseFragment", "add startCameraSurfaceHolder!");
            }
            textureView.setSurfaceTextureListener(surfaceListener);
        }
    }

    /**
     * Only the mode tip dialog is dismissed here. The loading dialog stays until onDestroyView.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (changeModeDialog.isShowing()) {
            dismissDialog(changeModeDialog);
        }
    }

    /**
     * Setup runs in this order: mode type, subclass views, detection holder and its listener,
     * button wiring, default colours and icons, then custom UI overrides. After that come the mask
     * tip text and style, the orientation, and finally the weak reference that sendImageBase64
     * uses.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Default mode when no SDK config is present; initYouTuSdk uses the same default in that
        // case.
        modeType = 2;
        OcrSdkManager ocrSdkManager = OcrSdkManager.Holder.INSTANCE;
        OcrSDKConfig config = ocrSdkManager.sdkConfig;
        if (config != null) {
            modeType = config.getModeType();
        }
        prepareViews();
        if (youTuHolder == null) {
            youTuHolder = new YouTuSdkHolder();
        }
        youTuHolder.listener = new BaseFragment$3(this);

        bindViews();

        // Success text starts with the frame colour unless the custom UI sets its own.
        frameColor = getResources().getColor(R.color.txy_blue);
        lightOnResId = R.drawable.txy_ocr_light_on;
        lightOffResId = R.drawable.txy_ocr_light_off;
        successTextColor = frameColor;
        CustomConfigUi customConfigUi = ocrSdkManager.customConfigUi;
        if (customConfigUi == null) {
            showChangeModeDialog(false);
        } else {
            showChangeModeDialog(customConfigUi.isLandscape());
            if (customConfigUi.isRemoveAlbum() && albumButton != null) {
                albumButton.setVisibility(View.GONE);
            }

            if (customConfigUi.isRemoveFlash() && flashButton != null) {
                flashButton.setVisibility(View.GONE);
            }

            if (tipsView != null && !customConfigUi.isShowTips()) {
                tipsView.setVisibility(View.GONE);
            }

            String showTipsText = customConfigUi.getShowTipsText();
            if (tipsView != null && !TextUtils.isEmpty(showTipsText)) {
                tipsView.setShowText(showTipsText);
            }

            if (tipsView != null) {
                tipsView.setShowBackground(customConfigUi.isShowTipsBackground());
                tipsView.setShowIcon(customConfigUi.isShowTipsIcon());
                tipsView.setShowTextColor(customConfigUi.getShowTipsTextColor());
                tipsView.setShowTextSize(customConfigUi.getShowTipsTextSize());
            }

            // Here and below, -2 marks a custom value as unset and keeps the built-in default.
            if (customConfigUi.getCardFrameColor() != -2) {
                frameColor = customConfigUi.getCardFrameColor();
                if (maskView != null) {
                    maskView.rectColor = frameColor;
                }
            }

            if (!TextUtils.isEmpty(customConfigUi.getBottomTipsContext()) && maskView != null) {
                maskView.bottomText = customConfigUi.getBottomTipsContext();
            }

            if (takePhotoButton != null && customConfigUi.getTakePicturesResId() != -2) {
                takePhotoButton.setBackgroundResource(customConfigUi.getTakePicturesResId());
            }

            if (albumButton != null && customConfigUi.getImageSelectResId() != -2) {
                albumButton.setBackgroundResource(customConfigUi.getImageSelectResId());
            }

            if (backButton != null && customConfigUi.getBackActionIconResId() != -2) {
                backButton.setImageResource(customConfigUi.getBackActionIconResId());
            }

            // The light icons replace the defaults only as a pair, so flashOn and the button image
            // always come from the same set.
            if (customConfigUi.getLightImageOnResId() != -2
                    && customConfigUi.getLightImageOffResId() != -2) {
                lightOffResId = customConfigUi.getLightImageOffResId();
                lightOnResId = customConfigUi.getLightImageOnResId();
                if (flashButton != null) {
                    flashButton.setBackgroundResource(lightOffResId);
                }
            }

            if (customConfigUi.getSuccessRemindTextColor() != -2) {
                successTextColor = customConfigUi.getSuccessRemindTextColor();
                if (maskView != null) {
                    maskView.setMaskTipsLightColor(successTextColor);
                }
            }

            setStatusBarColor(customConfigUi.getStatusBarColor());
        }

        // Custom no-card tips take priority. Otherwise the tip is built from two resource strings
        // around the type's display name, and with no outer context it is empty.
        if (maskView != null) {
            Context cxt = ocrSdkManager.getOuterContext();
            OcrType ocrType = ocrSdkManager.getCurrentOcrType();
            String tips;
            if (cxt == null) {
                tips = "";
            } else {
                CustomConfigUi curConfig = ocrSdkManager.customConfigUi;
                if (curConfig != null && !TextUtils.isEmpty(curConfig.getNoCardTips())) {
                    tips = curConfig.getNoCardTips();
                } else {
                    String sideName = ClipHelper.getOcrTypeName(cxt, ocrType);
                    tips = new StringBuilder(cxt.getString(R.string.txy_ocr_tip_please)).append(sideName).append(cxt.getString(R.string.txy_ocr_tip_hold_in_kuang)).toString();
                }
            }
            maskView.setMaskTips(tips);
        }

        Activity activity = getActivity();
        if (activity != null && maskView != null) {
            OcrType ocrType = ocrSdkManager.getCurrentOcrType();
            if (ocrType == null) {
                Log.e("BaseFragment", "process is killed.");
                finishActivity();
            } else {
                // Mask style by OcrType ordinal: 4 or 11 gives 3, 12 gives 2, 13 or 14 gives 4,
                // and 15 or 16 gives 5. Other types keep the style that bindViews chose.
                switch (ocrType.ordinal()) {
                    case 4:
                    case 11:
                        maskView.setOcrStyle(activity, 3);
                        break;
                    case 12:
                        maskView.setOcrStyle(activity, 2);
                        break;
                    case 13:
                    case 14:
                        maskView.setOcrStyle(activity, 4);
                        break;
                    case 15:
                    case 16:
                        maskView.setOcrStyle(activity, 5);
                        break;
                    default:
                        break;
                }
            }
        }
        setLayoutOrientation(false);
        // A weak reference lets sendImageBase64 reach the current screen without the shared
        // manager keeping a destroyed fragment alive.
        ocrSdkManager.fragmentRef = new WeakReference<>(this);
        if (OcrLogger.Holder.INSTANCE.enabled) {
            HttpExecutor.logDebug("BaseFragment", "onViewCreated!");
        }
    }

    /**
     * Called at the start of every startCameraPreview, before the transform is computed.
     */
    public abstract void prepareCameraHolder();

    /**
     * Must assign the view fields that bindViews and onStart use, and it runs before bindViews.
     */
    public abstract void prepareViews();

    /**
     * Posts the cancel to the UI thread so capture callbacks can call it from any thread. Without
     * an activity the animation keeps running.
     */
    public final void cancelMaskAnimationOnUi() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> cancelMaskAnimation());
        }
    }
}
