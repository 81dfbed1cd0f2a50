/*
 * Process-wide holder for the app context and cached device details, shared through
 * Holder.instance.
 */
package app.context;

import android.content.Context;

import java.lang.ref.WeakReference;

public class AppContext {
    public WeakReference<Context> contextRef;
    public static String deviceModel = "";
    public String deviceId = "";
    public ReportInfo reportInfo;

    public static final class Holder {
        public static final AppContext instance = new AppContext();
    }

    /**
     * Returns null when no reference was set or when the context has already been collected.
     */
    public Context getContext() {
        if (null == contextRef) return null;

        return contextRef.get();
    }
}
