/*
 * Renders the given image view into a bitmap and shares it through the activity's wxApi2 as an
 * image message. A one-fifteenth-size thumbnail is PNG-encoded into thumbData. The full bitmap is
 * recycled once the thumbnail exists, and the thumbnail is recycled once it has been encoded. Each
 * request gets a transaction id made of "img" plus the current time in milliseconds.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import cn.drarenia.buy.Activity.AdvancedPlayActivity2;
import cn.drarenia.buy.view.VolleyRoundImageView2;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import app.helper.TextHelper;

public class ShareImageClickListener implements View.OnClickListener {
    public final AdvancedPlayActivity2 activity;
    public final VolleyRoundImageView2 imageView;

    public ShareImageClickListener(AdvancedPlayActivity2 activity, VolleyRoundImageView2 img) {
        this.activity = activity;
        this.imageView = img;
    }

    @Override
    public void onClick(View v) {
        Bitmap.Config config = Bitmap.Config.ARGB_4444;
        // The bitmap matches the view's current size, so the view must already be laid out;
        // ARGB_4444 uses two bytes per pixel.
        Bitmap createBitmap = Bitmap.createBitmap(this.imageView.getWidth(), this.imageView.getHeight(), config);
        Canvas c = new Canvas(createBitmap);
        // The white fill is laid down before the view draws, so transparent parts of the view come
        // out white.
        c.drawColor(Color.WHITE);
        c.drawBitmap(createBitmap, 0.0f, 0.0f, null);
        this.imageView.draw(c);
        Objects.requireNonNull(this.activity);
        WXImageObject imgObj = new WXImageObject(createBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        int scaleW = createBitmap.getWidth() / 180;
        int scaleW2 = createBitmap.getWidth();
        // The thumbnail is one fifteenth of each side: a 900 × 600 view gives 60 × 40, using
        // integer division.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(createBitmap, scaleW2 / 15, createBitmap.getHeight() / 15, true);
        createBitmap.recycle();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        // PNG is lossless, so the quality value 100 has no effect on the output.
        thumbBmp.compress(format, 100, output);
        thumbBmp.recycle();
        byte[] braw = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        msg.thumbData = braw;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix makes each transaction id differ between clicks made in different
        // milliseconds.
        req.transaction = TextHelper.newBuilderWith("img").append(System.currentTimeMillis()).toString();
        req.message = msg;
        req.scene = 0;
        this.activity.wxApi2.sendReq(req);
    }
}
