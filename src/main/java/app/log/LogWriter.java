/*
 * Holds a log file and its buffered writer; the context is weakly referenced so this object does
 * not keep it alive.
 */
package app.log;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.lang.ref.WeakReference;

public class LogWriter {
    public WeakReference<Context> contextRef;
    public File file;
    public volatile BufferedWriter writer;

    public LogWriter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Close errors are only logged, and finally always clears writer and file.
     */
    public void close() {
        try {
            if (writer != null) writer.close();
        } catch (Exception e) {
            Log.e("LogWriter", "close writer fail! e: " + e.getMessage());
        } finally {
            writer = null;
            file = null;
        }
    }
}
