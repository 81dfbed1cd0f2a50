package app.camera.kit.core.callback;

/** Stand-in for the OCR SDK camera kit's camera events. */
public interface CameraEventListener {
    void onAutoFocusSucceed();

    void onCameraClosed();

    void onCameraSucceed();

    void onDataFrameCallBack(byte[] data);

    void onEventError(int errorCode, String message);

    void onPreviewSucceed();
}
