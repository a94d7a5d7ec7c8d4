/*
 * Checks Versions.toNumber: numbers keep version order across two-digit parts, suffixes are
 * dropped, and malformed text or null gives empty.
 */
package com.brarorel.irisadditions.core;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VersionsTest {
	private static int number(String version) {
		return Versions.toNumber(version).orElseThrow();
	}

	@Test
	void numbersFollowVersionOrderAndIgnoreSuffixes() {
		// 1.9.9 becomes 10909 and 1.10.0 becomes 11000, so the order holds where plain text
		// comparison would fail.
		assertTrue(number("1.9.9") < number("1.10.0"));
		assertTrue(number("1.10.0") < number("1.12.1"));
		assertEquals(number("3.4.0"), number("3.4.0-b"));
		assertEquals(number("1.8.0"), number("1.8.0+mc1.21"));
	}

	@Test
	void textThatIsNoVersionIsEmpty() {
		for (String text : new String[] {"", "unknown", "v1.2", "1.2.3.4", "1.100.0", null}) {
			assertTrue(Versions.toNumber(text).isEmpty(), String.valueOf(text));
		}
	}
}
