/*
 * Image loader for the customer-service chat SDK, built on Glide with the SDK's application
 * context. loadImage takes one of three paths: download to a file on a background thread, show an
 * animated GIF directly in the view, or decode a bitmap that is posted to the view and handed to
 * the listener. loadVideoImage shows one video frame as a still, and clear cancels the Glide load
 * tied to a view.
 */
package app.ui.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.m7.imkfsdk.R;
import com.moor.imkf.lib.utils.MoorDensityUtil;
import com.moor.imkf.listener.IMoorImageLoader;
import com.moor.imkf.listener.IMoorImageLoaderListener;
import com.moor.imkf.utils.YKFUtils;

import java.io.File;

public class KfImageLoader implements IMoorImageLoader {
    /**
     * Read once when the loader is built; if the SDK has no application yet, this stays null and
     * loadImage does nothing.
     */
    public final Context context = YKFUtils.getInstance().getApplication();

    @Override
    public void clear(final ImageView iv) {
        final RequestManager requestManager = Glide.with(this.context);
        // Cancels the view's pending request and frees its resources, so a recycled view does not
        // later receive an old image.
        requestManager.clear(iv);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadImage(boolean isGif, boolean isAsBitmapFile, final String url, final ImageView imageView,
                          int imageWidth, int imageHeight, float cornerRadius, Drawable placeholderDrawable,
                          Drawable errorDrawable, IMoorImageLoaderListener loaderListener) {
        // Without a context there is no Glide request manager, so the call returns without loading
        // or notifying the listener.
        if (null == context)
            return;

        // FutureTarget.get() blocks, so the download runs on a new thread. The listener gets the
        // file on that thread, and failures are printed and reported through onLoadFailed.
        if (isAsBitmapFile) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // skipMemoryCacheOf(true) keeps this request out of the memory cache; a failed
                    // download makes get() throw.
                    final FutureTarget<File> target = Glide.with(context).as(File.class)
                            .apply(RequestOptions.skipMemoryCacheOf(true)).load(url)
                            .error(R.drawable.ykfsdk_image_download_fail_icon).submit();
                    try {
                        final File file = target.get();
                        if (null != loaderListener)
                            loaderListener.onResourceReady(file);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        if (null != loaderListener)
                            loaderListener.onLoadFailed(null);
                    }
                }
            }).start();
        } else {
            // Start from a still, centre-cropped image; the calls below change this same object in
            // place, which is why their return values can be ignored.
            RequestOptions requestOptions = new RequestOptions().set(GifOptions.DISABLE_ANIMATION, true).centerCrop();

            // A placeholder from the caller wins; otherwise the SDK thumbnail background is used.
            if (placeholderDrawable != null)
                requestOptions.placeholder(placeholderDrawable);
            else
                requestOptions.placeholder(R.drawable.ykfsdk_kf_pic_thumb_bg);

            if (errorDrawable != null)
                requestOptions.error(errorDrawable);
            else
                requestOptions.error(R.drawable.ykfsdk_image_download_fail_icon);

            // A positive radius replaces the transformation with centre crop followed by rounded
            // corners, with the radius converted from dp to pixels; zero or a negative radius
            // keeps the plain centre crop.
            if (cornerRadius > 0) {
                RoundedCorners roundedCorners = new RoundedCorners(MoorDensityUtil.dp2px(cornerRadius));
                requestOptions.apply(new RequestOptions().transform(new CenterCrop(), roundedCorners));
            }

            // GIFs switch animation back on and cache the undecoded source data on disk; this path
            // never calls the listener.
            if (isGif) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
                requestOptions.set(GifOptions.DISABLE_ANIMATION, false);
                Glide.with(context).asGif().load(url).apply(requestOptions).into(imageView);
            } else {
                requestOptions.set(GifOptions.DISABLE_ANIMATION, true);
                // The override applies only when both sizes are non-zero. For example, 300 by 0
                // skips it, and the no-argument CustomTarget asks for Target.SIZE_ORIGINAL.
                if (imageWidth != 0 && imageHeight != 0) {
                    requestOptions.override(imageWidth, imageHeight);
                }
                // A custom target replaces into(imageView), so Glide never draws into the view;
                // the placeholder and error drawables reach only the listener.
                Glide.with(context).asBitmap().load(url).apply(requestOptions).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (null != imageView) {
                            // post() queues the set on the view's UI thread message queue.
                            imageView.post(new BitmapSetter(imageView, resource));
                        }

                        if (null != loaderListener) {
                            // The listener gets the bitmap as soon as the set is queued, possibly
                            // before the view shows it.
                            loaderListener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {

                        if (null != loaderListener) {
                            loaderListener.onLoadStarted(placeholder);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        if (null != loaderListener) {
                            loaderListener.onLoadFailed(errorDrawable);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void loadVideoImage(String url, ImageView imageView, int imageWidth,
                               int imageHeight, int previewPosition, float cornerRadius,
                               final IMoorImageLoaderListener loaderListener) {
        // Glide decodes a single frame at previewPosition, which VideoDecoder.TARGET_FRAME reads
        // as microseconds; for example, 2000000 gives the frame about two seconds in.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ykfsdk_kf_pic_thumb_bg)
                .error(R.drawable.ykfsdk_image_download_fail_icon)
                .centerCrop();
        Glide.with(context)
                .asBitmap()
                .load(url)
                .set(VideoDecoder.TARGET_FRAME, (long) previewPosition)
                .apply(requestOptions)
                .into(imageView);
    }
}
