package cn.drarenia.buy.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a carousel picture with Glide, fitted inside the page. */
public class GlideImageLoader3 implements Banner.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(path).into(imageView);
    }
}
