package app.camera.kit.core.config;

/** Stand-in for the OCR SDK camera kit's preview settings. */
public class CameraPreviewConfig {
    public boolean autoFocus;
    public boolean frontCamera;
    public boolean landscape;
    public int minFps;
    public int maxFps;
    public int width;
    public int height;
    public boolean previewEnabled;
    public int zoomLevel;
    public boolean useCurrentThread;
}
