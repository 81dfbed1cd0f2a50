package com.tencent.ocr.sdk.clip;

import android.net.Uri;

/** Stand-in for the OCR SDK's crop session: the picture handed to ClipImageActivity and its callback. */
public class ClipManager {
    public static class Holder {
        public static final ClipManager INSTANCE = new ClipManager();
    }

    public ClipCallback clipCallback;
    public boolean quickClip;
    public byte[] imageData;
    public boolean useUri;
    public Uri uri;

    public void release() {
        clipCallback = null;
        imageData = null;
        uri = null;
        useUri = false;
    }
}
