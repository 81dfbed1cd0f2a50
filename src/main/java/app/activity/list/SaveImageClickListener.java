/*
 * On click, draws a VolleyRoundImageView2 over a white background into a new bitmap and hands that
 * bitmap, with the owner's activity, to ImageLoader.saveBitmapToGallery.
 */
package app.activity.list;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import cn.drarenia.buy.view.VolleyRoundImageView2;

import app.util.ImageLoader;

public class SaveImageClickListener implements View.OnClickListener
{
    public final DialogOwner owner;
    public final VolleyRoundImageView2 imageView;

    public SaveImageClickListener(DialogOwner owner, VolleyRoundImageView2 imageView)
    {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view)
    {
        // The bitmap takes the view's current size, so a view not yet laid out has a width or
        // height of 0 and createBitmap throws IllegalArgumentException; ARGB_4444 stores each
        // pixel in 16 bits.
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        imageView.draw(canvas);
        ImageLoader.saveBitmapToGallery(owner.activity,bitmap);
    }
}
