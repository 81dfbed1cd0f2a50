package com.moor.imkf.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Stand-in for the 7moor SDK's image loader hook, which the app fills with Glide. */
public interface IMoorImageLoader {
    void clear(ImageView imageView);

    void loadImage(boolean isGif, boolean isAsBitmapFile, String url, ImageView imageView, int imageWidth, int imageHeight,
                   float cornerRadius, Drawable placeholderDrawable, Drawable errorDrawable, IMoorImageLoaderListener loaderListener);

    void loadVideoImage(String url, ImageView imageView, int imageWidth, int imageHeight, int previewPosition, float cornerRadius,
                        IMoorImageLoaderListener loaderListener);
}
