package com.tencent.ocr.sdk.common;

import android.graphics.Point;

/**
 * Stand-in for the OCR SDK's settings, which a host hands to the SDK with its cloud keys and
 * licence. Nothing in this app creates one.
 */
public class OcrSDKConfig {
    private final int modeType;

    public OcrSDKConfig(int modeType) {
        this.modeType = modeType;
    }

    public int getModeType() {
        return modeType;
    }

    public int getZoomLevel() {
        return 0;
    }

    public OcrCompressLevel getCompressLevel() {
        return OcrCompressLevel.NORMAL_LEVEL;
    }

    public Point getMinCompressSize() {
        return null;
    }

    public int getMinCompressUpperLimitKb() {
        return 1024;
    }

    public boolean isOpenClipImage() {
        return false;
    }

    public boolean isUseSystemClip() {
        return false;
    }

    public boolean isOpenGzip() {
        return false;
    }

    public boolean isCanCancelWaiting() {
        return false;
    }

    public String getLicenseFile() {
        return null;
    }

    public int getAutoTimeout() {
        return 20000;
    }
}
