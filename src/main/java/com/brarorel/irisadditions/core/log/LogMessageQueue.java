package com.brarorel.irisadditions.core.log;

import java.util.LinkedHashMap;
import java.util.function.LongSupplier;

/// Bounded record of recent log messages, used to suppress repeated spam.
final class LogMessageQueue {
    /// Suppress the same message if it repeats within this many milliseconds.
    static final long SPAM_TIME_WINDOW_MS = 300L;

    /// Log this many repeats max within the time window
    static final int MAX_REPEATS = 3;

    private static final class Entry {
        long timestamp;
        int occurrences = 1;

        Entry(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>();
    private final int maxSize;
    private final LongSupplier clock;

    LogMessageQueue(int maxSize) {
        this(maxSize, System::currentTimeMillis);
    }

    /// Package-private with injectable clock.
    LogMessageQueue(int maxSize, LongSupplier clock) {
        this.maxSize = maxSize;
        this.clock = clock;
    }

    /// Should this message be logged, or has it occurred too many times too recently?
    synchronized boolean shouldLog(String message) {
        long now = this.clock.getAsLong();
        Entry entry = this.entries.get(message);

        // Each repeat inside the window restarts it. Calls at 0, 100, 200 and 300 ms log the first
        // three and suppress the fourth, and suppression lasts until a gap of more than 300 ms.
        if (entry != null && (now - entry.timestamp) <= SPAM_TIME_WINDOW_MS) {
            entry.timestamp = now;
            return ++entry.occurrences <= MAX_REPEATS;
        }

        // Stale or unseen: drop expired entries, evict oldest at capacity, then re-admit.
        this.entries.remove(message);
        this.entries.values().removeIf(old -> (now - old.timestamp) > SPAM_TIME_WINDOW_MS);
        // Expired entries are already swept, so eviction drops a live entry only when all maxSize
        // entries are within the window. The oldest inserted entry goes first; refreshing a
        // timestamp does not reorder it.
        if (this.entries.size() >= this.maxSize) {
            this.entries.remove(this.entries.keySet().iterator().next());
        }
        this.entries.put(message, new Entry(now));
        return true;
    }
}
