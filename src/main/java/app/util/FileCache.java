/*
 * Manages a directory cache limited by total bytes and file count, evicting the file with the
 * oldest recorded time first. get keeps one FileCache per cache directory and process id, with a
 * 50,000,000-byte limit. The CacheStore constructor starts a CacheLoader thread that fills
 * fileTimes and the totals from files already on disk. put registers a written file and evicts
 * through evictOldest until both limits fit.
 */
package app.util;

import android.content.Context;
import android.os.Process;

import app.helper.TextHelper;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache {
    public CacheStore store;
    public static Map<String,FileCache>instances = new HashMap<>();
    public static FileCache get(Context ctx) {
        File f = new File(ctx.getCacheDir(), "ACache");
        FileCache manager =  instances.get(f.getAbsoluteFile() + "_" + Process.myPid());
        if (manager == null) {
            manager = new FileCache(f, 50 * 1000 * 1000, Integer.MAX_VALUE);
            instances.put(f.getAbsolutePath() + "_" + Process.myPid(), manager);
        }
        return manager;
    }


    public FileCache(File dir, long maxSize, int maxCount) {
        // The directory has to exist before the store scans it; if it can't be created,
        // construction fails with a RuntimeException.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException(TextHelper.newBuilderWith("can't make dirs in ").append(dir.getAbsolutePath()).toString());
        }

        store = new CacheStore(dir, maxSize, maxCount);
    }

    public static class CacheStore {
        public File dir;
        public final long maxSize;
        public final int maxCount;
        public final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        public final AtomicLong totalSize;
        public final AtomicInteger fileCount;

        public CacheStore(File dir, long maxSize, int maxCount) {
            this.dir = dir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            // The counters start at zero and are filled only by the CacheLoader thread started
            // below, so puts made before that scan finishes see zero size and count.
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            // calc exist files' size
            new Thread(new CacheLoader(this)).start();;

        }

        public static void put(CacheStore cacheStore, File target) {
            // 如果超出数量限制，删除一个
            if (cacheStore.fileTimes.remove(target) != null) {
                cacheStore.fileCount.addAndGet(-1);
            }
            int curCount = cacheStore.fileCount.get();
            // Evicts oldest files until one more file fits under maxCount, taking each freed size
            // off totalSize.
            while (curCount + 1 > cacheStore.maxCount) {
                long freedSize = cacheStore.evictOldest();
                cacheStore.totalSize.addAndGet(-freedSize);
                curCount = cacheStore.fileCount.addAndGet(-1);
            }
            cacheStore.fileCount.addAndGet(1);

            long valueSize = target.length();

            // 如果超出总大小限制，依次删除一些
            long curSize = cacheStore.totalSize.get();
            // Example with maxSize 50,000,000: a total of 49,990,000 plus a 20,000-byte file gives
            // 50,010,000, so the oldest file goes. If that frees 30,000 bytes, the total drops to
            // 49,960,000 and ends at 49,980,000. The empty-map check stops the loop when nothing
            // is left to evict.
            while (curSize + valueSize > cacheStore.maxSize && !cacheStore.fileTimes.isEmpty()) {
                long freedSize = cacheStore.evictOldest();
                curSize = cacheStore.totalSize.addAndGet(-freedSize);
            }
            cacheStore.totalSize.addAndGet(valueSize);

            // The same timestamp goes on the file and into fileTimes, so a later CacheLoader scan
            // rebuilds this eviction order.
            Long currentTime = System.currentTimeMillis();
            target.setLastModified(currentTime);
            cacheStore.fileTimes.put(target, currentTime);
        }

        /**
         * Finds the smallest recorded time by a linear scan, deletes that file and returns its
         * length measured before deletion, or 0 for an empty map. The entry leaves fileTimes only
         * when the delete succeeds.
         */
        public final long evictOldest() {
            if (fileTimes.isEmpty()) return 0;

            Entry<File, Long> leastRecent = null;
            File key = null;
            Long value = null;
            Entry<File, Long> item;

            Set<Entry<File, Long>> entries = fileTimes.entrySet();

            // synchronized to prevent ConcurrentModificationException while iterating
            synchronized (fileTimes) {
                Iterator<Entry<File, Long>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    if (leastRecent == null) {
                        leastRecent = iterator.next();
                        key = leastRecent.getKey();
                        value = leastRecent.getValue();
                        continue;
                    }
                    item = iterator.next();
                    Long time = item.getValue();
                    if (time < value) {
                        leastRecent = item;
                        key = item.getKey();
                        value = time;
                    }
                }
            }

            long valueSize = key.length();
            if (key.delete()) {
                fileTimes.remove(key);
            }
            return valueSize;
        }
    }
}
