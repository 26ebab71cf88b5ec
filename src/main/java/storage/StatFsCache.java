/*
 * Holds a shared instance slot, volatile internal and external StatFs slots, an initialized flag,
 * a lock, and a refresh interval of two minutes (120,000 ms). None of them are used by logic in
 * this class.
 */
package storage;

import android.os.StatFs;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class StatFsCache {
    public static StatFsCache INSTANCE;
    public static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(2);
    public volatile StatFs internalStatFs = null;
    public volatile StatFs externalStatFs = null;
    public volatile boolean initialized = false;
    public final ReentrantLock lock = new ReentrantLock();

}
