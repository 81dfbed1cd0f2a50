package app.camera.kit.core.callback;

/** Stand-in for the OCR SDK camera kit's log sink. */
public interface CameraLogCallback {
    void logger(String tag, String message);
}
