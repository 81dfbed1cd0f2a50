/*
 * Saves a picture of the given round image view to the gallery. It renders the view into a new
 * bitmap of the view's current size over a white fill and hands it to ImageLoader.
 */
package app.listener;

import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.util.ImageLoader;
import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.view.VolleyRoundImageView2;

public class ScreenshotClickListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;
    public final VolleyRoundImageView2 view;

    public ScreenshotClickListener(AdvancedPlayActivity2 advancedPlayActivity2, VolleyRoundImageView2 volleyRoundImageView2) {
        this.activity = advancedPlayActivity2;
        this.view = volleyRoundImageView2;
    }

    @Override
    public void onClick(View v) {
        // Size is taken at click time. ARGB_4444 uses 2 bytes per pixel, so a 300x300 view needs
        // 180,000 bytes. A view with zero width or height is rejected by createBitmap.
        Bitmap createBitmap = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(createBitmap);
        // Transparent areas are saved as white.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(createBitmap, 0.0f, 0.0f, null);
        this.view.draw(canvas);
        ImageLoader.saveBitmapToGallery(this.activity, createBitmap);
    }
}
