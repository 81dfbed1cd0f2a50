/*
 * Scans a CacheStore's directory once, summing file lengths and counting files. It records each
 * file's last-modified time in fileTimes, then sets totalSize and fileCount.
 */
package app.util;

import java.io.File;

public class CacheLoader implements Runnable {
    public final FileCache.CacheStore store;

    public CacheLoader(FileCache.CacheStore store) {
        this.store = store;
    }
    @Override
    public void run() {
        File[] files = store.dir.listFiles();
        // listFiles returns null when the directory is missing or unreadable; the counters then
        // keep their initial values.
        if (files != null) {
            int sizeTemp = 0;
            int count = 0;
            for (File child : files) {
                sizeTemp += child.length();
                count += 1;
                store.fileTimes.put(child, child.lastModified());
            }
            store.totalSize.set(sizeTemp);
            store.fileCount.set(count);
        }
    }
}
