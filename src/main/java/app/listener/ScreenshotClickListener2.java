/*
 * Draws the store image view into a new white-backed bitmap when clicked.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import cn.drarenia.buy.Activity.AboutStoreActivity;
import cn.drarenia.buy.view.VolleyRoundImageView2;

//region 店铺分享截图事件监听器
public class ScreenshotClickListener2 implements View.OnClickListener {
    public final VolleyRoundImageView2 imageView;

    public ScreenshotClickListener2(AboutStoreActivity f_activity, VolleyRoundImageView2 f_imageView) {
        this.imageView = f_imageView;
    }

    @Override
    public void onClick(View v) {
        //region 白色背景，使用ARGB_4444格式：内存开销较小
        Bitmap bitmap = Bitmap.createBitmap(this.imageView.getWidth(), this.imageView.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // The white fill is drawn first so transparent parts of the view show as white.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        this.imageView.draw(canvas);
        //endregion
    }

}
