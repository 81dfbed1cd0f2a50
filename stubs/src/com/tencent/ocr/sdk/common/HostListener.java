package com.tencent.ocr.sdk.common;

import android.view.View;

import java.util.HashMap;

/** Stand-in for the OCR SDK's hooks for a host that gives its own layouts. */
public interface HostListener {
    void onPreviewParams(HashMap<String, Object> params);

    void onLayoutAdded(View view);

    void onRelease();
}
