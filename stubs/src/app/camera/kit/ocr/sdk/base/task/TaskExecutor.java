package app.camera.kit.ocr.sdk.base.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the OCR SDK's background worker: one thread, tasks in order. */
public class TaskExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static class Holder {
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
