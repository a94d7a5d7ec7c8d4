/*
 * Static logging facade that prefixes every message, adds a request to report the problem to error
 * messages, and drops a message repeated too often within a short time. One shared recent-message
 * queue does that check for every level, and debug output is switched on or off at run time.
 */
package com.brarorel.irisadditions.core.log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class Log {
    private static final Logger LOGGER = LogManager.getLogger("iris_additions");

    private static final String PREFIX = "IrisAdditions: ";
    private static final String REPORT = "Report this issue on GitHub or Discord: https://issues.example/mod | https://community.example/chat: ";
    private static final int SPAM_PROTECTION_QUEUE_SIZE = 100;
    /**
     * One queue serves every level and is keyed by the message text alone, so an info and a warn
     * with the same text count as repeats of each other.
     */
    private static final LogMessageQueue RECENT = new LogMessageQueue(SPAM_PROTECTION_QUEUE_SIZE);
    /**
     * Volatile so a change made on one thread is seen by logging calls on other threads.
     */
    private static volatile boolean debugEnabled;

    private Log() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void info(String message) {
        if (RECENT.shouldLog(message)) {
            LOGGER.info(PREFIX + message);
        }
    }

    public static void warn(String message) {
        if (RECENT.shouldLog(message)) {
            LOGGER.warn(PREFIX + message);
        }
    }

    public static void error(String message) {
        if (RECENT.shouldLog(message)) {
            LOGGER.error(PREFIX + REPORT + message);
        }
    }

    public static void error(String message, Throwable cause) {
        if (RECENT.shouldLog(message)) {
            // Only the message is checked for repeats, so the same message with a different cause
            // can still be suppressed.
            LOGGER.error(PREFIX + REPORT + message, cause);
        }
    }

    public static void debug(String message) {
        if (debugEnabled) {
            // Debug messages go out at info level and pass the same spam check.
            info(message);
        }
    }
}
