/*
 * Draws a status header over a Fresco drawee view showing how the latest image load went and how
 * long it took. Each constructor calls init, which creates one Instrumentation for this view and a
 * controller listener that moves its state from STARTED to SUCCESS, FAILURE or CANCELLATION,
 * stamping start and end times and invalidating the view. setImageURI attaches that listener to
 * each controller it builds, and onDraw reads the same Instrumentation to render the header.
 */
package cn.drarenia.buy.netutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A demo implementation of DraweeView that renders a simple instrumentation overlay for
 * debugging. For your own code, adapt as needed
 */
public class InstrumentedDraweeView extends SimpleDraweeView {

    public Instrumentation mInstrumentation;
    public ControllerListener<Object> mListener;

    public InstrumentedDraweeView(Context context) {
        super(context);
        init();
    }

    public InstrumentedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InstrumentedDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Final so a subclass cannot override a method the constructors call before the subclass's own
     * fields are set up.
     */
    public final void init() {
        mInstrumentation = new Instrumentation(this);
        mListener = new BaseControllerListener<Object>() {

            @Override
            public void onSubmit(String id, Object callerContext) {
                Instrumentation instrumentation = mInstrumentation;
                Preconditions.checkNotNull(instrumentation);
                Preconditions.checkNotNull(instrumentation.view);
                // cancel acts only on a STARTED load; its CANCELLATION state is overwritten just
                // below, so a resubmit simply restarts timing for the new request.
                if (instrumentation.state == Instrumentation.ImageRequestState.STARTED) {
                    instrumentation.cancel();
                }
                instrumentation.startTime = System.currentTimeMillis();
                // Zero marks the load as unfinished; onDraw prints no duration while STARTED, so
                // this value is not subtracted.
                instrumentation.endTime = 0L;
                instrumentation.state = Instrumentation.ImageRequestState.STARTED;
                instrumentation.view.invalidate();
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                Instrumentation instrumentation = mInstrumentation;
                // checkState throws IllegalStateException if a result arrives without a preceding
                // onSubmit, or after onRelease already moved the state to CANCELLATION.
                Preconditions.checkState(instrumentation.state == Instrumentation.ImageRequestState.STARTED);
                instrumentation.state = Instrumentation.ImageRequestState.SUCCESS;
                instrumentation.endTime = System.currentTimeMillis();
                instrumentation.view.invalidate();
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                Instrumentation instrumentation = mInstrumentation;
                Preconditions.checkState(instrumentation.state == Instrumentation.ImageRequestState.STARTED);
                instrumentation.state = Instrumentation.ImageRequestState.FAILURE;
                instrumentation.endTime = System.currentTimeMillis();
                instrumentation.view.invalidate();
            }

            @Override
            public void onRelease(String id) {
                // A release mid-load records a cancellation and its end time; after success or
                // failure the state is left as is.
                mInstrumentation.cancel();
            }
        };
    }

    @Override
    @SuppressLint("WrongCall")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Instrumentation instrumentation = mInstrumentation;
        // translucent header bar with white status text
        instrumentation.paint.setColor(-1073741824);
        // Full view width and 35 pixels tall, enough to hold both text lines drawn at baselines 15
        // and 30.
        instrumentation.bounds.set(0, 0, instrumentation.view.getWidth(), 35);
        canvas.drawRect(instrumentation.bounds, instrumentation.paint);
        instrumentation.paint.setColor(-1);
        canvas.drawText("[null]", 10.0F, 15.0F, instrumentation.paint);
        String status;
        switch (instrumentation.state) {
            case STARTED:
                status = "Loading...";
                break;
            case SUCCESS:
                // For example, startTime 1000 and endTime 1250 display Loaded after 250ms.
                status = "Loaded after " + (instrumentation.endTime - instrumentation.startTime) + "ms";
                break;
            case FAILURE:
                status = "Failed after " + (instrumentation.endTime - instrumentation.startTime) + "ms";
                break;
            case CANCELLATION:
                status = "Cancelled after " + (instrumentation.endTime - instrumentation.startTime) + "ms";
                break;
            // Covers NOT_STARTED, the state set when the Instrumentation is created.
            default:
                status = "Not started";
                break;
        }
        canvas.drawText(status, 10.0F, 30.0F, instrumentation.paint);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        SimpleDraweeControllerBuilder controllerBuilder = getControllerBuilder();
        DraweeController oldController = getController();
        // Passing the current controller as the old one lets the builder reuse it instead of
        // creating a fresh controller each time.
        SimpleDraweeControllerBuilder builder = controllerBuilder
                .setUri(uri)
                .setCallerContext(callerContext)
                .setOldController(oldController);
        // The listener setter lives on AbstractDraweeControllerBuilder, not on the
        // SimpleDraweeControllerBuilder interface; with any other builder no listener is attached
        // and the header stays at Not started.
        if (builder instanceof AbstractDraweeControllerBuilder) {
            ((AbstractDraweeControllerBuilder) builder).setControllerListener(mListener);
        }
        setController(builder.build());
    }

    public ControllerListener<Object> getListener() {
        return mListener;
    }
}
