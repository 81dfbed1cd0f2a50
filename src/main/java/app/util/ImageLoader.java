package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import common.util.ToastUtils;

/** Loads pictures from the server into image views (Glide), and saves pictures to the gallery. */
public class ImageLoader {

    /** The corner radius, in pixels, of a picture shown through RoundedBitmapTarget. */
    public static float cornerRadius = 8f;

    /** The picture with corners rounded by radiusDp (0: square corners). */
    public static void loadThumbnail(String url, ImageView view, Context context, int radiusDp) {
        RequestOptions options = radiusDp > 0
                ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ToastUtils.dp2px(context, radiusDp)))
                : new RequestOptions().centerCrop();
        Glide.with(context).load(url).apply(options).into(view);
    }

    public static void loadThumbnailWithPlaceholder(String url, ImageView view, Context context, int radiusDp) {
        loadThumbnail(url, view, context, radiusDp);
    }

    public static void load(String url, ImageView view, Context context, int radiusDp) {
        loadThumbnail(url, view, context, radiusDp);
    }

    public static void loadRoundedBitmap(String url, ImageView view, Context context, int radiusDp, int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ToastUtils.dp2px(context, radiusDp)))
                        .placeholder(placeholder).error(placeholder))
                .into(view);
    }

    /** mode 1 crops the picture to a circle, any other mode to the view's shape. */
    public static void loadCroppedImage(String url, ImageView view, Context context, int mode, int placeholder) {
        RequestOptions options = (mode == 1 ? new RequestOptions().circleCrop() : new RequestOptions().centerCrop())
                .placeholder(placeholder).error(placeholder);
        Glide.with(context).load(url).apply(options).into(view);
    }

    public static void loadCircleImage(String url, ImageView view, Context context) {
        Glide.with(context).load(url).apply(new RequestOptions().circleCrop()).into(view);
    }

    public static void loadBitmap(String url, ImageView view, Context context) {
        Glide.with(context).load(url).into(view);
    }

    public static void saveBitmapToGallery(Activity activity, Bitmap bitmap) {
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "shop_" + System.currentTimeMillis(), null);
        ToastUtils.showToast(uri != null ? "已保存到相册" : "保存失败");
    }
}
