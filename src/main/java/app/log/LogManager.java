/*
 * Builds the log engine from a context and configuration on construction.
 */
package app.log;

import android.content.Context;

public class LogManager {
    public LogEngine engine;

    public LogManager(Context context, LogConfig config) {
        engine = new LogEngine(context, config);
    }
}
