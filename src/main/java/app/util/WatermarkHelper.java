/*
 * Draws a tiled, rotated text watermark over an activity's content. getInstance lazily creates one
 * shared helper. addWatermark copies its color, textSize and angle into a WatermarkDrawable used
 * as the background of a full-size FrameLayout. WatermarkDrawable is an inner class, so draw reads
 * the helper's lines at draw time. The drawable's constructor stores the activity in
 * ToastUtils.activity, which draw uses to convert the dp text size to pixels.
 */
package app.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import common.util.ToastUtils;

import java.util.List;

/**
 * 添加水印
 */
public class WatermarkHelper {

    public static WatermarkHelper instance;
    public int color = 0x16111111;

    /**
     * textSize is in dp and angle in degrees; draw converts the size with TypedValue and rotates
     * the canvas about its top-left origin.
     */
    public float textSize = 18;
    public float angle = -25;

    public List<String> lines;

    /**
     * 添加水印图层
     */
    public void addWatermark(Activity activity, View container) {
        WatermarkDrawable watermarkDrawable = new WatermarkDrawable(activity, null);
        // With empty text the single-text branch draws nothing, so the watermark shows only once
        // lines holds an entry.
        watermarkDrawable.text = "";
        watermarkDrawable.color = color;
        watermarkDrawable.textSize = textSize;
        watermarkDrawable.rotation = angle;
        // The container has to be a ViewGroup, or this cast throws ClassCastException.
        ViewGroup group = (ViewGroup) container;
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setBackground(watermarkDrawable);
        frameLayout.setAlpha(0.1f);
        // Index -1 appends the layer as the last child, drawn above the others; the 0.1 alpha
        // fades the paint color further.
        group.addView(frameLayout, -1);
    }

    public static WatermarkHelper getInstance() {
        if (instance == null) synchronized (WatermarkHelper.class) {
            instance = new WatermarkHelper();
        }
        return instance;
    }

    public class WatermarkDrawable extends Drawable {
        public Paint paint;
        public String text;
        public float rotation;
        public float textSize;
        public int color;

        public WatermarkDrawable(Activity activity, StyleBase sb) {
            ToastUtils.activity = activity;
            paint = new Paint();
        }

        @Override
        public void draw(Canvas canvas) {
            if (lines != null&&lines.size()>0) {//自定义多行水印
                Rect drawBounds = getBounds();
                int width = drawBounds.right;//宽度
                int height = drawBounds.bottom;//高度
                canvas.drawColor(Color.TRANSPARENT);
                paint.setColor(color);
                paint.setAntiAlias(true);
                int textSizePix = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, textSize, ToastUtils.activity.getResources()
                                .getDisplayMetrics());
                paint.setTextSize(textSizePix);
                // Saving before rotating lets the restore at the end of draw undo the rotation.
                canvas.save();
                canvas.rotate(rotation);

                int heightCount = 0;
                float maxLen = 0;
                for(int ind=0;ind<lines.size();ind++) {
                    if (maxLen<paint.measureText(lines.get(ind))) maxLen = paint.measureText(lines.get(ind));
                }
                // Rows start at a tenth of the height and step by that tenth plus 150 px; height
                // 1000 gives rows at 100, 350, 600 and 850. Every second row shifts by maxLen.
                // Columns step by twice maxLen plus 50 from -width, so the rotated pattern covers
                // the left edge. Lines in a block sit 60 px apart.
                for (int i = height / 10; i <= height; i += (height / 10)+150, heightCount+=1) {
                    for (float j = (-width)+heightCount%2*maxLen; j < width; j += maxLen*2+50) {
                        int lineInd = 0;
                        for(String str:lines) {
                            canvas.drawText(str, j, (float) i + lineInd, paint);
                            lineInd += 60;
                        }
                    }
                }
            } else {
                if (TextUtils.isEmpty(text)) return;
                Rect drawBounds = getBounds();
                int width = drawBounds.right;//宽度
                int height = drawBounds.bottom;//高度
                // The diagonal bounds the rows so the rotated text reaches the far corner; a 600
                // by 800 drawable gives px 1000 and rows every 100 up to 1000.
                int px = (int) Math.sqrt(width * width + height * height);//对角线长度

                int heightCount = 0;

                paint.setColor(color);
                int textSizePix = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, textSize, ToastUtils.activity.getResources()
                                .getDisplayMetrics());
                paint.setTextSize(textSizePix);
                paint.setAntiAlias(true);
                float textWidth = paint.measureText(text);

                canvas.drawColor(Color.TRANSPARENT);//画背景
                canvas.rotate(rotation);//旋转角度
                for (int i = px / 10; i <= px; i += (px / 10), heightCount+=1) {
                    for (float j = (-width)+heightCount%2*textWidth; j < width; j += textWidth*2) {
                        canvas.drawText(text, j, (float) i, paint);
                    }
                }
                canvas.save();//保存

            }
            canvas.restore();//恢复还原
        }

        @Override
        public void setAlpha(int i) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT tells the framework that pixels behind this drawable show through.
            return PixelFormat.TRANSLUCENT;
        }

    }
}
