/*
 * A Runnable that puts a bitmap into an image view, so work finishing on another thread can hand
 * it over through post().
 */
package app.ui.misc;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapSetter implements Runnable {
    public final ImageView owner;
    public final Bitmap bitmap;

    public BitmapSetter(ImageView owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.owner.setImageBitmap(bitmap);
    }
}
