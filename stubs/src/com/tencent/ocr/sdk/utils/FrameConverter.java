package com.tencent.ocr.sdk.utils;

/** Stand-in for the OCR SDK's frame store: the last converted preview frame and the last full frame. */
public class FrameConverter {
    public static class Holder {
        public static final FrameConverter INSTANCE = new FrameConverter();
    }

    public byte[] lastFrame;
    public final FrameCache cache = new FrameCache();

    /** Keeps the newest full frame. */
    public static class FrameCache {
        public byte[] frame;

        public void put(byte[] frame) {
            this.frame = frame;
        }
    }
}
