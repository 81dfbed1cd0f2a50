package app.log;

import android.content.Context;

/** A log manager's engine: the config it logs by, and its file writer when the config writes files. */
public class LogEngine {
    public final LogConfig config;
    public final LogWriter writer;

    public LogEngine(Context context, LogConfig config) {
        this.config = config;
        this.writer = config.fileEnabled ? new LogWriter(context) : null;
    }
}
