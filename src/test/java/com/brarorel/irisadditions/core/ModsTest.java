/*
 * Checks Mods.isModAtLeast against a fake platform for four cases: a met version, an unmet one, an
 * absent mod, and unparseable versions.
 */
package com.brarorel.irisadditions.core;

import org.junit.jupiter.api.Test;

import java.util.NoSuchElementException;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModsTest {
	@Test
	void isModAtLeast() {
		Mods.setPlatform(TestPlatform.of(Mods.IRIS, "1.12.1", Mods.DISTANT_HORIZONS, "nightly"));
		assertTrue(Mods.isModAtLeast(Mods.IRIS, "1.12.1"));
		assertFalse(Mods.isModAtLeast(Mods.IRIS, "1.12.2"));
		assertFalse(Mods.isModAtLeast(Mods.EUPHORIA_PATCHER, "1.0.0"));
		// The installed version "nightly" is no version, so the check gives false rather than an
		// error.
		assertFalse(Mods.isModAtLeast(Mods.DISTANT_HORIZONS, "1.0.0"));
		// A required version that can't be parsed throws, unlike an installed one.
		assertThrows(NoSuchElementException.class, () -> Mods.isModAtLeast(Mods.IRIS, "latest"));
	}
}
