package app.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The background thread that file work of the share screen runs on. */
public final class AppExecutors {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    private AppExecutors() {
    }
}
