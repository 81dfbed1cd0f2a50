package app.camera.kit.ocr.sdk.base.clip;

import android.net.Uri;

/** Stand-in for the OCR SDK's album-photo callback. */
public interface ClipPhotoCallback {
    void doStartCompressImage();

    void getSelectPhotoUri(Uri uri);

    void sendBitmapWithBase64(String base64);

    void sendClipPhotoError(String message);
}
