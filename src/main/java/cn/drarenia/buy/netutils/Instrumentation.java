package cn.drarenia.buy.netutils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Tracks the state and timing of an image request and holds the paint used for a debug overlay.
 */
public class Instrumentation {

    public final Paint paint = new Paint();
    public final Rect bounds = new Rect();

    public final View view;
    /**
     * Starts at NOT_STARTED. Only a STARTED request can become CANCELLATION, and only through
     * cancel().
     */
    public ImageRequestState state;
    public long startTime;
    public long endTime;

    public Instrumentation(View view) {
        this.view = view;
        state = ImageRequestState.NOT_STARTED;
    }

    public enum ImageRequestState {
        NOT_STARTED,
        STARTED,
        SUCCESS,
        FAILURE,
        CANCELLATION
    }

    /**
     * Does nothing unless a request is in flight, so repeated calls leave the first result.
     */
    public void cancel() {
        if (state == ImageRequestState.STARTED) {
            state = ImageRequestState.CANCELLATION;
            endTime = System.currentTimeMillis();
        }
    }
}
