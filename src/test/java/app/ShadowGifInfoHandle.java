package app;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library decodes in native code built for Android, which the test JVM can't load: its
 * handle here reads the picture's size from the GIF header, and draws no frames.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private int width;
    private int height;

    @Implementation
    protected void __constructor__(AssetFileDescriptor gif) throws IOException {
        byte[] header = new byte[10];
        try (InputStream in = gif.createInputStream()) {
            in.read(header);
        }
        width = (header[6] & 255) | (header[7] & 255) << 8;
        height = (header[8] & 255) | (header[9] & 255) << 8;
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }
}
