package com.tencent.ocr.sdk.activity;

import android.app.Activity;
import android.view.MotionEvent;

/** Stand-in for the OCR SDK's base screen: it hands touches to the detect fragment (tap to focus). */
public class BaseActivity extends Activity {
    public TouchListener touchListener;

    /** Receives the screen's touches. */
    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    /** Called once the screen's picture is ready. */
    public void onReady() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
