package app.common.log;

import android.util.Log;

/** Stand-in for the OCR SDK's debug logger. */
public class Logger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
