package com.tencent.ocr.sdk.utils;

/** Stand-in for the OCR SDK's NV21 frame helpers. */
public class ImageUtils {
    /** Turns a landscape NV21 camera frame upright for the portrait screen (90 degrees clockwise). */
    public static byte[] toRgbBytes(byte[] nv21, int width, int height) {
        byte[] out = new byte[nv21.length];
        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                out[i++] = nv21[y * width + x];
            }
        }
        int frame = width * height;
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                out[i++] = nv21[frame + y * width + x];
                out[i++] = nv21[frame + y * width + x + 1];
            }
        }
        return out;
    }

    /** The NV21 region (left, top, w, h) of a width x height frame; edges are kept even. */
    public static byte[] cropRegion(byte[] nv21, int width, int height, int left, int top, int w, int h) {
        left &= ~1;
        top &= ~1;
        w &= ~1;
        h &= ~1;
        byte[] out = new byte[w * h * 3 / 2];
        for (int row = 0; row < h; row++) {
            System.arraycopy(nv21, (top + row) * width + left, out, row * w, w);
        }
        for (int row = 0; row < h / 2; row++) {
            System.arraycopy(nv21, width * height + (top / 2 + row) * width + left, out, w * h + row * w, w);
        }
        return out;
    }
}
