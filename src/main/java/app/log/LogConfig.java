/*
 * Logging settings copied field by field from a Builder whose public fields carry the defaults.
 */
package app.log;

import android.util.Log;

/**
 * 日志配置（Builder 模式）
 */
public class LogConfig {
    public boolean consoleEnabled;
    public boolean fileEnabled;
    public String logDir;
    public String logName;
    public int logLevel;
    public long maxAgeMs;

    private LogConfig(Builder b) {
        logDir = b.logDir;
        consoleEnabled = b.consoleEnabled;
        fileEnabled = b.fileEnabled;
        maxAgeMs = b.maxAgeMs;
        logLevel = b.logLevel;
        logName = b.logName;
    }

    public static class Builder {
        public String name = "aiLog";
        public String logDir = "aiLog";
        public String logName = "aiLog";
        public boolean consoleEnabled = true;
        public boolean fileEnabled = true;

        public int logLevel = Log.VERBOSE;
        /**
         * Default retention is 72 hours: 72 * 60 * 60 * 1000 = 259,200,000 ms, computed as a long.
         */
        public long maxAgeMs = 72L * 60 * 60 * 1000;
    }
}
