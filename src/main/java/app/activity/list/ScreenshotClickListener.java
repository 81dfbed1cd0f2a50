/*
 * On each click, renders a VolleyRoundImageView2 over a white background into a new bitmap; the
 * DialogOwner argument is accepted but not stored.
 */
package app.activity.list;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import cn.drarenia.buy.view.VolleyRoundImageView2;

public class ScreenshotClickListener implements View.OnClickListener
{
    public final VolleyRoundImageView2 imageView;

    public ScreenshotClickListener(DialogOwner owner, VolleyRoundImageView2 imageView)
    {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view)
    {
        // Renders the image into a bitmap; the result is not used further
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_4444);
        // The canvas draws directly into bitmap, so after imageView.draw(canvas) the bitmap holds
        // the view's current pixels; a zero-size view makes createBitmap throw
        // IllegalArgumentException.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        imageView.draw(canvas);
    }
}
