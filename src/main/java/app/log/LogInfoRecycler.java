/*
 * Wipes LogInfo entries and hands them back to a shared object pool reached through
 * Holder.instance.
 */
package app.log;

import android.util.Log;

import app.pool.ObjectPool;

/**
 * LogInfo 池化管理
 */
public class LogInfoRecycler {
    public ObjectPool<LogInfo> pool = new ObjectPool<>(30, "LogInfoPool");

    /**
     * Clears every field first so a reused entry carries nothing from its last use; info must not
     * be null.
     */
    public void recycle(LogInfo info) {
        info.level = Log.VERBOSE;
        info.timestamp = 0;
        info.tag = "";
        info.message = "";
        info.extra = "";
		info.detail = "";

        // The lock is the class object, so releases from any instance are serialized.
        synchronized (LogInfoRecycler.class) {
            pool.release(info);
        }
    }

    public static final class Holder {
        public static final LogInfoRecycler instance = new LogInfoRecycler();
    }
}
