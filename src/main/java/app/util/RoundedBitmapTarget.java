/*
 * Glide bitmap target that wraps each loaded bitmap in an anti-aliased RoundedBitmapDrawable built
 * with the given context's resources.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a loaded bitmap with corners rounded to ImageLoader.cornerRadius.
 */
public final class RoundedBitmapTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    public final Context context;
    public final ImageView imageView;

    /**
     * The first view goes to the base class as Glide's target view; setResource sets the drawable
     * on the second.
     */
    public RoundedBitmapTarget(ImageView imageView, Context context, ImageView imageView2) {
        super(imageView);
        this.context = context;
        this.imageView = imageView2;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        Resources res = this.context.getResources();
        androidx.core.graphics.drawable.RoundedBitmapDrawable roundedBitmapDrawableFactory = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, bitmap);
        roundedBitmapDrawableFactory.setAntiAlias(true);
        // The radius is read from the static field on every call, so a change applies to later
        // loads.
        roundedBitmapDrawableFactory.setCornerRadius(ImageLoader.cornerRadius);
        this.imageView.setImageDrawable(roundedBitmapDrawableFactory);
    }
}
