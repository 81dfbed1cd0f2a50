/*
 * Wraps Fresco's SimpleDraweeView with setters for rounding, scale type and fade that write
 * straight into the view's drawee hierarchy, and plain field holders for tap-to-retry,
 * auto-rotate, a controller listener and a postprocessor. Rounding changes go through
 * getRoundingParams, which returns the hierarchy's current params or a fresh RoundingParams when
 * none are set; setCornerRadius and setCircle edit that object and hand it back through
 * setRoundingParmas. The URL and request getters return null, and the stored flags, listener and
 * postprocessor are not read by any other method in this class.
 */
package cn.drarenia.buy.netutils;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

public class FrescoImageView extends SimpleDraweeView {

    public boolean tapToRetryEnabled = false;
    public boolean autoRotateEnabled = false;
    public ControllerListener controllerListener;
    public Postprocessor postProcessor;

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public int getDefaultResID(){return 0;}

    public void setCornerRadius(float radius){
        // Edits the current (or a fresh) RoundingParams and passes it back to the hierarchy so the
        // new radius is applied.
        setRoundingParmas(getRoundingParams().setCornersRadius(radius));
    }
    public void setAnim(boolean anim){
    }

    public void setCircle(int blankColor) {
        // OVERLAY_COLOR rounding paints blankColor over the area outside the circle instead of
        // clipping the bitmap, so blankColor should match whatever is drawn behind the view.
        setRoundingParmas(getRoundingParams().setRoundAsCircle(true).
                setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR).setOverlayColor(blankColor));
    }

    public void setTapToRetryEnabled(boolean enabled) {
        tapToRetryEnabled = enabled;
    }

    public boolean getTapToRetryEnabled() {
        return tapToRetryEnabled;
    }

    public String getLowThumbnailUrl() {
        return null;
    }

    public String getThumbnailUrl() {
        return null;
    }

    public String getThumbnailPath() {
        return null;
    }

    public void setAutoRotateEnabled(boolean enabled) {
        autoRotateEnabled = enabled;
    }

    public boolean getAutoRotateEnabled() {
        return autoRotateEnabled;
    }

    public ImageRequest getImageRequest() {
        return null;
    }
    public ImageRequest getLowImageRequest() {
        return null;
    }

    public void setControllerListener(ControllerListener listener) {
        controllerListener = listener;
    }

    public ControllerListener getControllerListener() {
        return controllerListener;
    }

    public void setPostProcessor(Postprocessor postProcessor) {
        this.postProcessor = postProcessor;
    }

    public Postprocessor getPostProcessor() {
        return postProcessor;
    }

    public DraweeController getDraweeController() {
        return getController();
    }

    public void setRoundingParmas(RoundingParams roundingParmas){
        getHierarchy().setRoundingParams(roundingParmas);
    }

    public RoundingParams getRoundingParams(){
        RoundingParams roundingParams = getHierarchy().getRoundingParams();
        // A hierarchy without rounding gives null; an empty RoundingParams lets callers chain
        // setters without a null check, and nothing changes until it is passed to
        // setRoundingParmas.
        if (roundingParams==null) {
            return new RoundingParams();
        }
        return roundingParams;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scalingType) {
        getHierarchy().setActualImageScaleType(scalingType);
    }

    public void setFadeTime(int fadeTime){
        // Duration in milliseconds of the fade from placeholder to final image.
        getHierarchy().setFadeDuration(fadeTime);
    }

    //--------------未实现-----------------
    public void setResize(Point point) {
    }
}
