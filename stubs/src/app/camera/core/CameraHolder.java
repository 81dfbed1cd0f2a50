package app.camera.core;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.view.MotionEvent;

import app.camera.kit.core.callback.CameraEventListener;
import app.camera.kit.core.callback.CameraLogCallback;
import app.camera.kit.core.config.CameraPreviewConfig;

/**
 * Stand-in for the OCR SDK camera kit's holder: runs the controller on the preview thread
 * (CameraHandler's messages) or on the calling thread, and reports each step to the listener.
 */
public class CameraHolder {
    public final CameraController cameraController = new CameraController();
    public CameraPreviewConfig previewConfig = new CameraPreviewConfig();
    public CameraEventListener eventListener;
    public CameraLogCallback logger;
    public HandlerThread handlerThread;
    public CameraHandler previewHandler;
    public Matrix previewMatrix;
    public boolean previewClosed;
    public SurfaceTexture surfaceTexture;
    public Session session;

    /** The preview the detector works on. */
    public static class Session {
        public Camera.Size previewSize;
    }

    public Camera getCamera() {
        return cameraController.device.camera;
    }

    public Camera.Size getPreviewSize() {
        return cameraController.getPreviewSize();
    }

    public void initPreviewInfo() {
        Camera.Size size = getPreviewSize();
        session = size == null ? null : new Session();
        if (session != null) {
            session.previewSize = size;
        }
    }

    public void openCamera(Context context) {
        cameraController.init(context);
        if (previewConfig.useCurrentThread || previewHandler == null) {
            openCamera();
        } else {
            previewHandler.sendEmptyMessage(1);
        }
    }

    public void openCamera() {
        if (getCamera() != null) {
            return;
        }
        if (cameraController.open()) {
            if (eventListener != null) {
                eventListener.onCameraSucceed();
            }
        } else if (eventListener != null) {
            eventListener.onEventError(1, "open camera failed");
        }
    }

    public void startPreviewInternal() {
        if (!previewClosed && surfaceTexture != null) {
            cameraController.startPreview(surfaceTexture);
        }
    }

    public void closeCamera() {
        previewClosed = true;
        cameraController.close();
    }

    public void lifePause(boolean close) {
        if (close) {
            closeCamera();
        } else if (getCamera() != null) {
            getCamera().stopPreview();
        }
    }

    public void lifeResume(boolean open) {
        if (open) {
            openCamera();
        } else {
            startPreviewInternal();
        }
    }

    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            autoFocus(true);
        }
    }

    public void autoFocus(boolean focus) {
        if (focus) {
            cameraController.autoFocus();
        }
    }

    public void release() {
        closeCamera();
    }
}
