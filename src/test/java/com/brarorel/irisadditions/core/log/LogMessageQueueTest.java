/*
 * Tests the repeat filter of LogMessageQueue against a clock the test controls. The queue reads
 * the field now through its supplier, and logAt sets now before a batch and returns each message,
 * or "-" where shouldLog refused it.
 */
package com.brarorel.irisadditions.core.log;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LogMessageQueueTest {
	private long now;

	/**
	 * Built with 2 and the clock. The eviction test bears out that only two distinct messages are
	 * kept: after a, b and c, a counts as new again.
	 */
	private final LogMessageQueue queue = new LogMessageQueue(2, () -> now);

	private String logAt(long time, String... messages) {
		now = time;
		StringBuilder logged = new StringBuilder();
		for (String message : messages) {
			logged.append(queue.shouldLog(message) ? message : "-");
		}
		return logged.toString();
	}

	@Test
	void repeatsWithinTheWindowAreCutAfterThree() {
		assertEquals("aaa-", logAt(0, "a") + logAt(100, "a") + logAt(200, "a") + logAt(300, "a"));
		// One millisecond past the window measured from the last a at 300, the count starts over.
		assertEquals("a", logAt(300 + LogMessageQueue.SPAM_TIME_WINDOW_MS + 1, "a"), "a gap restarts the count");
	}

	@Test
	void theOldestMessageIsEvictedAtCapacity() {
		assertEquals("aaabc", logAt(0, "a", "a", "a", "b", "c"));
		assertTrue(queue.shouldLog("a"), "a was evicted, so it counts as new");
	}
}
