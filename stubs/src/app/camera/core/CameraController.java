package app.camera.core;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.tencent.could.aicamare.util.CameraLogger;

import app.camera.kit.core.callback.CameraEventListener;
import app.camera.kit.core.callback.CameraLogCallback;
import app.camera.kit.core.config.CameraPreviewConfig;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the OCR SDK camera kit's controller: opens the back camera through
 * android.hardware.Camera, picks the preview size nearest the config's, and hands each preview
 * frame to the event listener.
 */
public class CameraController {
    public CameraLogCallback logger;
    public CameraEventListener eventListener;
    public CameraPreviewConfig previewConfig;
    public final Params params = new Params();
    public final Device device = new Device();
    public boolean focusing;
    public Context context;

    public static class Params {
        public int rotation;
        public Point previewArea = new Point();
    }

    public static class Device {
        public Camera camera;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void log(String message) {
        CameraLogger.info("CameraController", message, logger);
    }

    public boolean open() {
        try {
            device.camera = previewConfig != null && previewConfig.frontCamera ? Camera.open(frontCameraId()) : Camera.open();
        } catch (RuntimeException e) {
            device.camera = null;
        }
        if (device.camera == null) {
            return false;
        }
        prepareCamera(device.camera);
        return true;
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return 0;
    }

    public void prepareCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        boolean portrait = previewConfig == null || !previewConfig.landscape;
        params.rotation = portrait ? 90 : 0;
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (previewConfig != null && sizes != null) {
            // The view is portrait, the sensor landscape: compare the sensor's long side with the view's.
            int wanted = Math.max(previewConfig.width, previewConfig.height);
            for (Camera.Size size : sizes) {
                if (best == null || Math.abs(size.width - wanted) < Math.abs(best.width - wanted)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            params.previewArea = portrait ? new Point(best.width, best.height) : new Point(best.height, best.width);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(params.rotation);
    }

    public Camera.Size getPreviewSize() {
        return device.camera == null ? null : device.camera.getParameters().getPreviewSize();
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        Camera camera = device.camera;
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            if (eventListener != null) {
                eventListener.onEventError(3, e.getMessage());
            }
            return;
        }
        camera.setPreviewCallback((data, cam) -> {
            if (eventListener != null) {
                eventListener.onDataFrameCallBack(data);
            }
        });
        camera.startPreview();
        if (eventListener != null) {
            eventListener.onPreviewSucceed();
        }
    }

    public void autoFocus() {
        if (device.camera != null && !focusing) {
            focusing = true;
            device.camera.autoFocus(new CameraFocusCallback(this));
        }
    }

    public void close() {
        Camera camera = device.camera;
        if (camera == null) {
            return;
        }
        device.camera = null;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        if (eventListener != null) {
            eventListener.onCameraClosed();
        }
    }
}
