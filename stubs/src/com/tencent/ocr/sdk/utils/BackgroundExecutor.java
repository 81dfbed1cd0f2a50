package com.tencent.ocr.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the OCR SDK's picture worker thread. */
public class BackgroundExecutor {
    public static class Holder {
        public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
