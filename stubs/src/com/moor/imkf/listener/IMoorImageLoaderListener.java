package com.moor.imkf.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

/** Stand-in for the 7moor SDK's image load callbacks. */
public interface IMoorImageLoaderListener {
    void onLoadStarted(Drawable placeholder);

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(File file);
}
