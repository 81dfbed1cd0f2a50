package app.camera.kit.ocr.sdk.base.clip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the OCR SDK's album picker: opens the gallery (request 2000) and turns the picked
 * or cropped picture into base64, shrinking it only when it is over the size limit.
 */
public class ClipPhotoHolder {
    public ClipPhotoCallback takePhotoCallback;
    public int compressLevel = 1;
    public Point minCompressSize;
    public boolean useSdkClip;
    public boolean systemCrop;
    public int upperLimitKb = 1024;
    public File cropFile;
    public Uri cropUri;

    public void openAlbum(Activity activity, boolean systemCrop, int upperLimitKb) {
        this.systemCrop = systemCrop;
        this.upperLimitKb = upperLimitKb;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2000);
    }

    public void notifyError(String message) {
        if (takePhotoCallback != null) {
            takePhotoCallback.sendClipPhotoError(message);
        }
    }

    public void processPhoto(Activity activity, Intent data) {
        if (takePhotoCallback != null) {
            takePhotoCallback.doStartCompressImage();
        }
        deliver(activity, data.getData());
    }

    void deliver(Activity activity, Uri uri) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            byte[] picture = bytes.toByteArray();
            if (picture.length > upperLimitKb * 1024L) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = compressLevel * 2;
                Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length, options);
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bytes);
                picture = bytes.toByteArray();
            }
            if (takePhotoCallback != null) {
                takePhotoCallback.sendBitmapWithBase64(Base64.encodeToString(picture, Base64.NO_WRAP));
            }
        } catch (IOException | RuntimeException e) {
            notifyError("read photo error: " + e.getMessage());
        }
    }
}
