/*
 * On click, renders the round image view into a new bitmap of the same size over a white
 * background. It then hands that bitmap to ImageLoader.saveBitmapToGallery together with the store
 * activity.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import cn.drarenia.buy.Activity.AboutStoreActivity;
import cn.drarenia.buy.view.VolleyRoundImageView2;

import app.util.ImageLoader;

public class ImageSaveClickListener implements View.OnClickListener {
    public final AboutStoreActivity activity;
    public final VolleyRoundImageView2 view;

    public ImageSaveClickListener(AboutStoreActivity activity, VolleyRoundImageView2 view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The view must already be laid out, because createBitmap throws when the width or height
        // is zero.
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bmp, 0, 0, null);
        view.draw(canvas);
        ImageLoader.saveBitmapToGallery(activity, bmp);
    }
}
