/*
 * Lets the user pick a crop region on an image and returns that region as a Base64 JPEG string.
 * The image comes from bytes or a content Uri held by the shared ClipManager. onCreate decodes a
 * downsampled preview into a ClipImageView and then runs AfterLoadTask on the background executor.
 * cropImage frees the preview and scales the selected box by sampleSize to source pixels.
 * decodeRegion then decodes that area at full resolution off the UI thread, scales and rotates it,
 * and passes it to encodeBitmap, which hands the string to deliverResult on the UI thread. The
 * fields rotation, sampleSize and started tie these steps together, and every outcome reaches the
 * ClipManager callback.
 */
package com.tencent.ocr.sdk.clip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.ocr.sdk.activity.BaseActivity;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.common.OcrCompressLevel;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.utils.BackgroundExecutor;
import com.tencent.ocr.sdk.utils.DebugConfig;

import app.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ClipImageActivity extends BaseActivity {

    /**
     * Shows the preview and holds the crop boxes; assigned in onCreate before any other method
     * reads it.
     */
    public ClipImageView clipView;

    /**
     * Box that cropImage cuts out; while it is null, cropImage does nothing.
     */
    public CropBox selectedBox;

    /**
     * Downsampled preview; its bitmap is recycled and nulled by cropImage or onDestroy.
     */
    public ClipBitmap sourceBitmap;

    /**
     * Power-of-two factor the preview was decoded at; multiplying preview coordinates by it gives
     * source-image pixels.
     */
    public int sampleSize;

    /**
     * Rotation in degrees, applied both to the preview and to the full-resolution region.
     */
    public int rotation = 0;

    /**
     * Set once cropImage has begun, so a second tap cannot start another decode.
     */
    public boolean started;

    /**
     * Decodes the input with the given options; with inJustDecodeBounds set it only fills outWidth
     * and outHeight and returns null. On missing data or a read failure it reports an error, which
     * also finishes the activity.
     */
    public final Bitmap loadInput(BitmapFactory.Options options) {
        ClipManager clipMgr = ClipManager.Holder.INSTANCE;
        if (!clipMgr.useUri) {
            byte[] bytes = clipMgr.imageData;
            if (bytes == null) {
                reportError("loadInput reading image! sourceUri == null");
                return null;
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }
        Uri sourceUri = clipMgr.uri;
        if (sourceUri == null) {
            reportError("loadInput reading image! sourceUri == null");
            return null;
        }
        try {
            // Try-with-resources closes the stream even when decoding fails.
            try (InputStream input = this.getContentResolver().openInputStream(sourceUri)) {
                return BitmapFactory.decodeStream(input, null, options);
            }
        } catch (IOException e) {
            reportError("loadInput reading image: " + e.getLocalizedMessage());
        }
        return null;
	}

    /**
     * Forwards a cancellation to the shared callback when one is registered.
     */
    public static void notifyCancel(ClipImageActivity activity) {
        ClipCallback cb = ClipManager.Holder.INSTANCE.clipCallback;
        if (cb != null) {
            cb.onCancel();
        }
    }

    public static void startCrop(ClipImageActivity activity) {
        activity.cropImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.txy_activity_clip_image);
        clipView = findViewById(R.id.txy_clip_view);
        clipView.activity = this;
        clipView.setRecycler(new ClipRecycler(this));
        findViewById(R.id.txy_clip_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.txy_clip_ok).setOnClickListener(new OkClickListener(this));
        findViewById(R.id.txy_clip_rotate).setOnClickListener(new RotateClickListener(this));
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // First pass reads only the dimensions, so no pixel memory is allocated.
            opt.inJustDecodeBounds = true;
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            loadInput(opt);
            int size[] = new int[1];
            // GL_MAX_TEXTURE_SIZE reads as 0 when no GL context is current, so 1024 is the
            // fallback; otherwise the limit is capped at 2048.
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, size, 0);
            int maxSize = size[0];
            if (maxSize == 0) {
                maxSize = 1024;
            } else {
                maxSize = Math.min(maxSize, 2048);
            }
            // double the sample size until the image fits into the texture limit
            int rate = 1;
            // Example: a 5000x3000 image with a 2048 limit tries rate 2 (2500 still too tall),
            // then rate 4 (1250x750), giving sampleSize 4.
            while (opt.outHeight / rate > maxSize || opt.outWidth / rate > maxSize) {
                rate <<= 1;
            }
            sampleSize = rate;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // Second pass decodes real pixels at the chosen sample size.
            Bitmap bitmap = loadInput(options);
            if (bitmap != null) {
                sourceBitmap = new ClipBitmap(bitmap, rotation);
                if (DebugConfig.Holder.INSTANCE.logEnabled) {
                    Logger.log("ClipImageActivity", "after loading");
                }
            }
        } catch (OutOfMemoryError e) {
            reportError("loadInput reading image: " + e.getLocalizedMessage());
        }
        if (sourceBitmap == null) {
            finish();
            return;
        }
        // reportError may already have finished the activity, so the view setup is skipped in that
        // case.
        if (!isFinishing()) {
            if (clipView != null) {
                clipView.setClipBitmap(sourceBitmap, true);
            }
			BackgroundExecutor.Holder.INSTANCE.execute(new AfterLoadTask(this));
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity; the callback is then told the crop was
        // cancelled.
        super.onBackPressed();
        ClipCallback cb = ClipManager.Holder.INSTANCE.clipCallback;
        if (cb != null) {
            cb.onCancel();
        }
    }

    /**
     * Always finishes the activity after notifying, so callers must treat the flow as ended.
     */
    public final void reportError(final String msg) {
        ClipCallback cb = ClipManager.Holder.INSTANCE.clipCallback;
        if (cb != null) {
            cb.onError(msg);
        }
        finish();
    }

    /**
     * Runs on the UI thread; an empty result, such as after an encoding failure, is reported as an
     * error. The view is cleared and the bitmap recycled only when a callback is registered.
     */
    private void deliverResult(final String result, final Bitmap bitmap) {
        ClipCallback cb = ClipManager.Holder.INSTANCE.clipCallback;
		if (cb == null) return;
		if (TextUtils.isEmpty(result)) {
			cb.onError("result is null");
		} else {
			cb.onSuccess(result);
		}
		clipView.setClipBitmap(new ClipBitmap(null, 0), true);
		bitmap.recycle();
    }

    /**
     * Size limit defaults to 1024 KB; at MINIMUM_LEVEL the config's own upper limit replaces it.
     */
    public final void encodeBitmap(final Bitmap bitmap) {
        int sizeLimitKb = 1024;
		OcrSDKConfig config = OcrSdkManager.Holder.INSTANCE.sdkConfig;
		if (config != null) {
			if (config.getCompressLevel() == OcrCompressLevel.MINIMUM_LEVEL) {
				sizeLimitKb = config.getMinCompressUpperLimitKb();
			}
		}
        String textResult;
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            int quality = 95;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // Lowers the quality by 5 from 95 while the output is over the limit; the lowest
            // quality tried is 5. Integer division means 1024.9 KB counts as 1024 and passes.
            while ((baos.toByteArray().length / 1024) > sizeLimitKb && quality > 5) {
                baos.reset();
                quality -= 5;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            // NO_WRAP yields a single-line string with no newlines.
            textResult = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            DebugConfig debugConfig = DebugConfig.Holder.INSTANCE;
            String errorMsg = "changeBitMapToString error: " + e.getLocalizedMessage();
            if (debugConfig.logEnabled) {
                Logger.log("ClipUtil", errorMsg);
            }
            textResult = "";
        }
        final String result = textResult;
        // encodeBitmap runs on the background executor, so the result is posted to the UI thread.
        runOnUiThread(() -> deliverResult(result, bitmap));
    }

    /**
     * Runs on the background executor; rect is in source pixels of the rotated frame, and width
     * and height are the target output size.
     */
    private void decodeRegion(Rect rect, int width, int height) {
        Bitmap bitmap = null;
        try {
            BitmapRegionDecoder decoder = null;
			ClipManager clipMgr = ClipManager.Holder.INSTANCE;
			if (!clipMgr.useUri) {
				byte[] bytes = clipMgr.imageData;
				decoder = BitmapRegionDecoder.newInstance(bytes, 0, bytes.length, false);
			} else {
				Uri uri = clipMgr.uri;
				try (InputStream is = getContentResolver().openInputStream(uri)) {
					decoder = BitmapRegionDecoder.newInstance(is, false);
				} catch (IOException e) {
					// If the Uri cannot be opened, decoder stays null and nothing is encoded.
					reportError("decodeRegionCrop error: " + e.getLocalizedMessage());
				}
			}
            if (decoder != null) {
                try {
                    int decoderWidth = decoder.getWidth();
                    int decoderHeight = decoder.getHeight();
                    if (rotation != 0) {
                        // map the crop rect back into the unrotated source image
                        Matrix m = new Matrix();
                        // Rotating by -rotation around the origin makes coordinates negative, and
                        // the offset by the full image size brings them back. Example: rotation 90
                        // on a 4000x3000 source maps (100,200,500,600) to (200,-500,600,-100),
                        // then adding 3000 to y gives (200,2500,600,2900).
                        m.setRotate(-rotation);
                        RectF originRect = new RectF();
                        m.mapRect(originRect, new RectF(rect));
                        float dx = originRect.left < 0 ? decoderWidth : 0;
                        float dy = originRect.top < 0 ? decoderHeight : 0;
                        originRect.offset( dx, dy);
                        rect = new Rect((int) originRect.left, (int) originRect.top, (int) originRect.right,
                                (int) originRect.bottom);
                        // For 90 or 270 degrees the target dimensions are swapped into the
                        // unrotated frame to match rect.
                        if (rotation % 180 != 0) {
                            int w = width;
                            width = height;
                            height = w;
                        }
                    }
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inPreferredConfig = Bitmap.Config.RGB_565;
                    // Only the selected area is decoded, at full resolution.
                    bitmap = decoder.decodeRegion(rect, opt);
                    OcrSDKConfig config = OcrSdkManager.Holder.INSTANCE.sdkConfig;
					if (config != null) {
						if (config.getCompressLevel() == OcrCompressLevel.MINIMUM_LEVEL) {
							Point point = config.getMinCompressSize();
							if (point == null) {
								// Without a configured size the default is 516x380; the pair is
								// oriented to match the region, so a portrait region gets 380 wide
								// by 516 tall.
								point = new Point(516, 380);
							}
							if (width < height) {
								width = point.y;
								height = point.x;
							} else {
								width = point.x;
								height = point.y;
							}
						}
					}
                    // Scaling happens only when the region exceeds the target. Using the larger
                    // ratio keeps both sides at or above the target. Example: 2000x1500 against
                    // 516x380 gives s=0.258, so the result is about 516x387. The rotation then
                    // restores the preview orientation.
                    if (bitmap != null && (rect.width() > width || rect.height() > height || rotation != 0)) {
                        Matrix m1 = new Matrix();
                        if (rect.width() > width || rect.height() > height) {
                            float s = Math.max((float) width / rect.width(), (float) height / rect.height());
                            m1.postScale(s, s);
                        }
                        if (rotation != 0) {
                            m1.postRotate(rotation);
                        }
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m1, true);
                    }
                } catch (IllegalArgumentException | OutOfMemoryError e) {
                    reportError("decodeRegionCrop error: " + e.getLocalizedMessage());
                    bitmap = null;
                } finally {
                    // Recycled in every case to release the decoder's native resources.
                    decoder.recycle();
                }
            }
        } catch (IllegalArgumentException | IOException | OutOfMemoryError e) {
            reportError("decodeRegionCrop error: " + e.getLocalizedMessage());
        }
        if (bitmap != null) {
            encodeBitmap(bitmap);
        }
    }

    public final void cropImage() {
        // Doing nothing without a selected box or after a first call makes the method safe to call
        // repeatedly.
        if (this.selectedBox == null || started) {
            return;
        }
        if (clipView != null) {
            clipView.cropBoxes.clear();
            clipView.setClipBitmap(new ClipBitmap(null, 0), true);
        }
        if (sourceBitmap != null) {
            Bitmap bitmap = sourceBitmap.bitmap;
            if (bitmap != null) {
                // The preview is freed before the full-resolution decode to lower peak memory use.
                bitmap.recycle();
                sourceBitmap.bitmap = null;
            }
        }
        System.gc();
        started = true;
        float scale = sampleSize;
        RectF cropRect = this.selectedBox.cropRect;
        // Example: a preview cropRect of (10.7,20,510,420) with sampleSize 4 becomes
        // (42,80,2040,1680), with fractions truncated.
        Rect rect = new Rect((int) (cropRect.left * scale), (int) (cropRect.top * scale),
                (int) (cropRect.right * scale), (int) (cropRect.bottom * scale));
        // The default target equals the region size, so decodeRegion downscales only when the
        // minimum-compress level sets a smaller target.
        int width = rect.width();
        int height = rect.height();
        try {
            ClipCallback cb = ClipManager.Holder.INSTANCE.clipCallback;
            if (cb != null) {
                cb.showLoading();
            }
            BackgroundExecutor.Holder.INSTANCE.execute(() -> decodeRegion(rect, width, height));
            // The activity finishes right away; decodeRegion keeps working in the background and
            // reaches the callback through runOnUiThread.
            this.finish();
        } catch (IllegalArgumentException e) {
            reportError("error：" + e.getLocalizedMessage());
        }
    }

    /**
     * Must run on the UI thread; selects the box automatically only when it is the sole one.
     */
    private void addCropBox() {
        if (sourceBitmap != null) {
            this.clipView.cropBoxes.add(createCropBox());
            this.clipView.invalidate();
        }
        if (clipView.cropBoxes.size() == 1) {
            this.selectedBox = clipView.cropBoxes.get(0);
            this.selectedBox.selected = true;
        }
    }

    @Override
    public void onReady() {
    }

    /**
     * Centres a box covering 85% of each preview dimension. Example: 1000x800 gives 850x680 at
     * left 75, top 60, using integer division.
     */
    public final CropBox createCropBox() {
        CropBox box = new CropBox(clipView);
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        Rect r = new Rect(0, 0, w, h);
        int cropWidth = w * 85 / 100;
        int cropHeight = h * 85 / 100;
        int left = (w - cropWidth) / 2;
        int top = (h - cropHeight) / 2;
        RectF cropRect = new RectF(left, top, left + cropWidth, top + cropHeight);
        Matrix originMatrix = this.clipView.getUnrotatedMatrix();
        // Copies the view's unrotated matrix so later changes to the view do not move the box.
        box.matrix = new Matrix(originMatrix);
        box.cropRect = cropRect;
        box.imageRect = new RectF(r);
        box.maintainAspectRatio = false;
        box.initialAspectRatio = box.cropRect.width() / box.cropRect.height();
        box.drawRect = box.computeLayout();
        box.outsidePaint.setARGB(125, 50, 50, 50);
        box.outlinePaint.setStyle(Paint.Style.STROKE);
        box.outlinePaint.setAntiAlias(true);
        // Outline width is 2dp and handle radius 7dp, both converted with the screen density.
        box.outlineWidth = box.view.getResources().getDisplayMetrics().density * 2.0F;
        box.handlePaint.setColor(box.highlightColor);
        box.handlePaint.setStyle(Paint.Style.FILL);
        box.handlePaint.setAntiAlias(true);
        box.handleRadius = box.view.getResources().getDisplayMetrics().density * 7.0F;
        box.modifyMode = CropBox.ModifyMode.None;
        return box;
    }

    /**
     * Safe to call from a background thread because it posts addCropBox to the UI thread.
     */
    public void addCropBoxOnUi() {
        final ClipImageActivity context = this;
        runOnUiThread(context::addCropBox);
    }

    /**
     * Frees the preview if cropImage has not already done so.
     */
    @Override
    public void onDestroy() {
		super.onDestroy();
		if (sourceBitmap != null) {
			Bitmap bitmap = sourceBitmap.bitmap;
			if (bitmap != null) {
				bitmap.recycle();
				sourceBitmap.bitmap = null;
			}
		}
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Returning false keeps the search UI from opening over the crop screen.
     */
    @Override
    public boolean onSearchRequested() {
        return false;
    }

}
