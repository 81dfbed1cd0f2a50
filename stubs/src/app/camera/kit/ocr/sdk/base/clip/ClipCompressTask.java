package app.camera.kit.ocr.sdk.base.clip;

import android.app.Activity;
import android.net.Uri;

/** Stand-in for the OCR SDK's task that reads the system crop's output picture. */
public class ClipCompressTask implements Runnable {
    private final ClipPhotoHolder holder;
    private final Activity activity;

    public ClipCompressTask(ClipPhotoHolder holder, boolean cropped, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri uri = holder.cropUri != null ? holder.cropUri : Uri.fromFile(holder.cropFile);
        holder.deliver(activity, uri);
    }
}
