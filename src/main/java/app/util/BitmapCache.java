/*
 * Class whose only constructor takes a map from string keys to soft references to bitmaps.
 */
package app.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Map;

public class BitmapCache {
    public BitmapCache(Map<String, SoftReference<Bitmap>> cache) {
    }
}
