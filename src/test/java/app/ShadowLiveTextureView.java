package app;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric draws no hardware layers, so a TextureView never gets its surface; on a device it
 * does once the view is shown. This hands the listener a surface as the device would.
 */
@Implements(TextureView.class)
public class ShadowLiveTextureView extends ShadowTextureView {
    @RealObject
    private TextureView view;

    @Implementation
    protected void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        ReflectionHelpers.setField(view, "mListener", listener);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight()));
        }
    }
}
